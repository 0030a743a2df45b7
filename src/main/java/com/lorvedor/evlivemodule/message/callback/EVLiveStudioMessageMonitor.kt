/*
 * Routes live-room messages to methods of registered objects, with one post function per message
 * kind and every delivery made on the main thread. register asks AnnotationUtils for the object's
 * annotated callback records tied to a vid and stores them in a process-wide ConcurrentHashMap
 * keyed by that object, while unregister drops the whole entry. Each post function walks all
 * stored records and keeps those whose vid equals the given vid and whose clazz is that message
 * kind's annotation. For each record it keeps, it queues a reflective call carrying the payload on
 * the main Handler. A message posted when no record matches is simply dropped, because nothing is
 * kept for later delivery.
 */
package com.lorvedor.evlivemodule.message.callback

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ConcurrentHashMap

import com.brivatix.common.util.Logger
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioCommentInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioGiftInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioRealTimeInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioRedEnvelopeInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioSelfPermissionUpdateInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioTopicInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioUserInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioHistoryComment
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioLiveTitleChanged
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioRealTimeInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveComment
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveCustomMessage
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveFansGroupComment
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveGift
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioRedEnvelopeInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioSelfPermissionUpdate
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioShutUpListInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioTopicInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioUserJoinListInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioUserLeaveListInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioWatcherListInfo

/**
 * 直播间消息分发：按 vid 和注解把消息在主线程投递给已注册对象的方法
 */
class EVLiveStudioMessageMonitor private constructor() {
    /**
     * Bound to the main Looper, so queued calls run on the UI thread whichever thread called a
     * post function; Handler.post may itself be called from any thread.
     */
    private val mUiHandler = Handler(Looper.getMainLooper())

    /**
     * Both loops and both filters here are repeated in every post function below. Example: an
     * object registered with vid "100" that holds records for EVLiveStudioHistoryComment and
     * EVLiveStudioReceiveGift gets exactly one queued call from
     * postEVLiveStudioHistoryComment("100", list). It gets none when the vid is "200", even though
     * its annotation matches.
     */
    fun postEVLiveStudioHistoryComment(vid: String, commentList: java.util.ArrayList<LiveStudioCommentInfo>) {
        // ConcurrentHashMap iteration is weakly consistent, so a register or unregister on another
        // thread during this pass does not throw, and the pass may or may not see that change. The
        // order across objects is the map's own order, not the order of registration.
        for (callBackMethodMap in mEVIMChatMessageMonitorMethodMap) {
            for (methodInfo in callBackMethodMap.value) {
                if (methodInfo.vid == vid) {
                    if (methodInfo.clazz == EVLiveStudioHistoryComment::class) {
                        Logger.debug(TAG, "postEVLiveStudioHistoryComment vid = $vid")
                        // The queued call runs later, after this function has returned. methodInfo
                        // and commentList are captured now, so a call that is already queued still
                        // runs even if its object is unregistered before the main thread handles
                        // it.
                        mUiHandler.post {
                            // A null method is skipped silently. invoke passes the payload as the
                            // single argument, so the annotated method must take one parameter of
                            // a compatible type; otherwise reflection throws on the main thread,
                            // and nothing here catches it.
                            methodInfo.method?.invoke(methodInfo.any, commentList)
                        }
                    }
                }
            }
        }
    }

    /**
     * Passes only the new title string, using the same vid and annotation filtering.
     */
    fun postEVLiveStudioLiveTitleChanged(vid: String, title: String) {
        for (callBackMethodMap in mEVIMChatMessageMonitorMethodMap) {
            for (methodInfo in callBackMethodMap.value) {
                if (methodInfo.vid == vid) {
                    if (methodInfo.clazz == EVLiveStudioLiveTitleChanged::class) {
                        Logger.debug(TAG, "postEVLiveStudioLiveTitleChanged vid = $vid")
                        mUiHandler.post {
                            methodInfo.method?.invoke(methodInfo.any, title)
                        }
                    }
                }
            }
        }
    }

    /**
     * The same commentList instance goes to every matching method and no copy is made here, so any
     * change one receiver makes is visible to the other receivers and to the caller.
     */
    fun postEVLiveStudioReceiveComment(
        vid: String,
        commentList: java.util.ArrayList<LiveStudioCommentInfo>
    ) {
        for (callBackMethodMap in mEVIMChatMessageMonitorMethodMap) {
            for (methodInfo in callBackMethodMap.value) {
                if (methodInfo.vid == vid) {
                    if (methodInfo.clazz == EVLiveStudioReceiveComment::class) {
                        Logger.debug(TAG, "postEVLiveStudioReceiveComment vid = $vid")
                        mUiHandler.post {
                            methodInfo.method?.invoke(methodInfo.any, commentList)
                        }
                    }
                }
            }
        }
    }


    /**
     * The json string is forwarded unparsed, and the annotated method must interpret it.
     */
    fun postEVLiveStudioReceiveCustomMessage(vid: String, json: String) {
        for (callBackMethodMap in mEVIMChatMessageMonitorMethodMap) {
            for (methodInfo in callBackMethodMap.value) {
                if (methodInfo.vid == vid) {
                    if (methodInfo.clazz == EVLiveStudioReceiveCustomMessage::class) {
                        Logger.debug(TAG, "postEVLiveStudioReceiveCustomMessage vid = $vid")
                        mUiHandler.post {
                            methodInfo.method?.invoke(methodInfo.any, json)
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes the same payload type as postEVLiveStudioReceiveComment but selects only records whose
     * clazz is EVLiveStudioReceiveFansGroupComment. A method annotated for ordinary comments
     * therefore never receives these.
     */
    fun postEVLiveStudioReceiveFansGroupComment(
        vid: String,
        commentList: java.util.ArrayList<LiveStudioCommentInfo>
    ) {
        for (callBackMethodMap in mEVIMChatMessageMonitorMethodMap) {
            for (methodInfo in callBackMethodMap.value) {
                if (methodInfo.vid == vid) {
                    if (methodInfo.clazz == EVLiveStudioReceiveFansGroupComment::class) {
                        Logger.debug(TAG, "postEVLiveStudioReceiveComment vid = $vid")
                        mUiHandler.post {
                            methodInfo.method?.invoke(methodInfo.any, commentList)
                        }
                    }
                }
            }
        }
    }



    /**
     * Each matching record gets its own queued call. An object holding two gift-annotated records
     * for the same vid has both invoked, in the order of its record list, and the Handler keeps
     * that post order.
     */
    fun postEVLiveStudioReceiveGift(vid: String, giftList: java.util.ArrayList<LiveStudioGiftInfo>) {
        for (callBackMethodMap in mEVIMChatMessageMonitorMethodMap) {
            for (methodInfo in callBackMethodMap.value) {
                if (methodInfo.vid == vid) {
                    if (methodInfo.clazz == EVLiveStudioReceiveGift::class) {
                        Logger.debug(TAG, "postEVLiveStudioReceiveGift vid = $vid")
                        mUiHandler.post {
                            methodInfo.method?.invoke(methodInfo.any, giftList)
                        }
                    }
                }
            }
        }
    }

    /**
     * Selects records annotated EVLiveStudioRedEnvelopeInfo and hands each one the same list.
     */
    fun postEVLiveStudioRedEnvelopeInfo(vid: String, giftList: java.util.ArrayList<LiveStudioRedEnvelopeInfo>) {
        for (callBackMethodMap in mEVIMChatMessageMonitorMethodMap) {
            for (methodInfo in callBackMethodMap.value) {
                if (methodInfo.vid == vid) {
                    if (methodInfo.clazz == EVLiveStudioRedEnvelopeInfo::class) {
                        Logger.debug(TAG, "postEVLiveStudioRedEnvelopeInfo vid = $vid")
                        mUiHandler.post {
                            methodInfo.method?.invoke(methodInfo.any, giftList)
                        }
                    }
                }
            }
        }
    }

    /**
     * Delivers the list of muted users to records annotated EVLiveStudioShutUpListInfo.
     */
    fun postEVLiveStudioShutUpListInfo(vid: String, shutUpUserList: java.util.ArrayList<LiveStudioUserInfo>) {
        for (callBackMethodMap in mEVIMChatMessageMonitorMethodMap) {
            for (methodInfo in callBackMethodMap.value) {
                if (methodInfo.vid == vid) {
                    if (methodInfo.clazz == EVLiveStudioShutUpListInfo::class) {
                        Logger.debug(TAG, "postEVLiveStudioShutUpListInfo vid = $vid")
                        mUiHandler.post {
                            methodInfo.method?.invoke(methodInfo.any, shutUpUserList)
                        }
                    }
                }
            }
        }
    }

    /**
     * Carries a single LiveStudioTopicInfo object rather than a list, so a receiving method must
     * take that type.
     */
    fun postEVLiveStudioTopicInfo(vid: String, liveStudioTopicInfo: LiveStudioTopicInfo) {
        for (callBackMethodMap in mEVIMChatMessageMonitorMethodMap) {
            for (methodInfo in callBackMethodMap.value) {
                if (methodInfo.vid == vid) {
                    if (methodInfo.clazz == EVLiveStudioTopicInfo::class) {
                        Logger.debug(TAG, "postEVLiveStudioTopicInfo vid = $vid")
                        mUiHandler.post {
                            methodInfo.method?.invoke(methodInfo.any, liveStudioTopicInfo)
                        }
                    }
                }
            }
        }
    }

    /**
     * Joined users go only to records annotated EVLiveStudioUserJoinListInfo, separate from the
     * leave and watcher lists.
     */
    fun postEVLiveStudioUserJoinListInfo(vid: String, userJoinList: java.util.ArrayList<LiveStudioUserInfo>) {
        for (callBackMethodMap in mEVIMChatMessageMonitorMethodMap) {
            for (methodInfo in callBackMethodMap.value) {
                if (methodInfo.vid == vid) {
                    if (methodInfo.clazz == EVLiveStudioUserJoinListInfo::class) {
                        Logger.debug(TAG, "postEVLiveStudioUserJoinListInfo vid = $vid")
                        mUiHandler.post {
                            methodInfo.method?.invoke(methodInfo.any, userJoinList)
                        }
                    }
                }
            }
        }
    }

    /**
     * Left users go only to records annotated EVLiveStudioUserLeaveListInfo.
     */
    fun postEVLiveStudioUserLeaveListInfo(vid: String, userLeaveList: java.util.ArrayList<LiveStudioUserInfo>) {
        for (callBackMethodMap in mEVIMChatMessageMonitorMethodMap) {
            for (methodInfo in callBackMethodMap.value) {
                if (methodInfo.vid == vid) {
                    if (methodInfo.clazz == EVLiveStudioUserLeaveListInfo::class) {
                        Logger.debug(TAG, "postEVLiveStudioUserLeaveListInfo vid = $vid")
                        mUiHandler.post {
                            methodInfo.method?.invoke(methodInfo.any, userLeaveList)
                        }
                    }
                }
            }
        }
    }

    /**
     * The watcher list goes only to records annotated EVLiveStudioWatcherListInfo.
     */
    fun postEVLiveStudioWatcherListInfo(vid: String, watchingUserList: java.util.ArrayList<LiveStudioUserInfo>) {
        for (callBackMethodMap in mEVIMChatMessageMonitorMethodMap) {
            for (methodInfo in callBackMethodMap.value) {
                if (methodInfo.vid == vid) {
                    if (methodInfo.clazz == EVLiveStudioWatcherListInfo::class) {
                        Logger.debug(TAG, "postEVLiveStudioWatcherListInfo vid = $vid")
                        mUiHandler.post {
                            methodInfo.method?.invoke(methodInfo.any, watchingUserList)
                        }
                    }
                }
            }
        }
    }

    /**
     * Delivers one LiveStudioRealTimeInfo object to records annotated EVLiveStudioRealTimeInfo.
     */
    fun postLiveStudioRealTimeInfo(vid: String, liveStudioRealTimeInfo: LiveStudioRealTimeInfo) {
        for (callBackMethodMap in mEVIMChatMessageMonitorMethodMap) {
            for (methodInfo in callBackMethodMap.value) {
                if (methodInfo.vid == vid) {
                    if (methodInfo.clazz == EVLiveStudioRealTimeInfo::class) {
                        Logger.debug(TAG, "postLiveStudioRealTimeInfo vid = $vid")
                        mUiHandler.post {
                            methodInfo.method?.invoke(methodInfo.any, liveStudioRealTimeInfo)
                        }
                    }
                }
            }
        }
    }

    fun postLiveStudioSelfPermissionUpdateInfo(
        vid: String,
        liveStudioSelfPermissionUpdateInfo: LiveStudioSelfPermissionUpdateInfo
    ) {
        // Logs the number of registered objects, not the number of callback records, and does so
        // before any filtering. A size of zero means nothing can be delivered.
        Logger.debug(
            TAG,
            "postLiveStudioSelfPermissionUpdateInfo mEVIMChatMessageMonitorMethodMap.size = ${mEVIMChatMessageMonitorMethodMap.size}"
        )
        for (callBackMethodMap in mEVIMChatMessageMonitorMethodMap) {
            for (methodInfo in callBackMethodMap.value) {
                if (methodInfo.vid == vid) {
                    if (methodInfo.clazz == EVLiveStudioSelfPermissionUpdate::class) {
                        Logger.debug(TAG, "postLiveStudioSelfPermissionUpdateInfo vid = $vid")
                        mUiHandler.post {
                            methodInfo.method?.invoke(
                                methodInfo.any,
                                liveStudioSelfPermissionUpdateInfo
                            )
                        }
                    }
                }
            }
        }
    }


    /**
     * A null object is ignored. Because the map holds one record list per object, registering the
     * same object again replaces the list from its first call. An object therefore keeps only the
     * records from its latest register, and those records are looked up with the vid passed here.
     */
    fun register(any: Any?, vid: String) {
        any?.let {
            val annotationMethodList = AnnotationUtils.findAnnotationMethod(any, vid)
            mEVIMChatMessageMonitorMethodMap[any] = annotationMethodList
        }
    }

    /**
     * Removes the object's entire record list, whichever vid it was registered with. A null object
     * is ignored, and calls already queued on the main Handler are not withdrawn.
     */
    fun unregister(any: Any?, vid: String) {
        any?.let {
            mEVIMChatMessageMonitorMethodMap.remove(any)
        }
    }


    companion object {
        private val TAG = EVLiveStudioMessageMonitor::class.java.simpleName
        /**
         * Lives in the companion, so every instance shares this one map. Keys compare with the
         * registered object's equals and hashCode, and each value is the list returned by
         * AnnotationUtils.findAnnotationMethod.
         */
        private val mEVIMChatMessageMonitorMethodMap = ConcurrentHashMap<Any, ArrayList<EVLiveStudioMessageMonitorMethod>>()

        /**
         * lazy is synchronized by default, so the first access from any thread creates the single
         * instance and later accesses return it. With a private constructor, this is the only way
         * to obtain one.
         */
        @JvmStatic
        val instance: EVLiveStudioMessageMonitor by lazy {
            EVLiveStudioMessageMonitor()
        }
    }
}
