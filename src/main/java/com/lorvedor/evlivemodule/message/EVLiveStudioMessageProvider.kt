/*
 * Polls a live-studio message endpoint separately for each caller-supplied key and fans the
 * results out to EVLiveStudioMessageMonitor. Each key maps to one LiveStudioMessageProviderInfo,
 * created or updated by createProviderInfo and switched on or off by setLoopEnabled. startLoop
 * fetches one raw payload, stores the lt, aid, cid, gid and hid read from it into the entry, and
 * dispatches the parsed parts on the main thread. It then schedules itself again after the
 * interval the server returned, or after 5 seconds on error. Polling begins only once an entry is
 * active and has both an ip and a port, whichever call supplies the last of these.
 */
package com.lorvedor.evlivemodule.message

import com.brivatix.common.util.Logger
import com.lorvedor.evlivemodule.log.StreamParamParser
import com.lorvedor.evlivemodule.message.bean.LiveStudioMessageInfo
import com.lorvedor.evlivemodule.message.bean.LiveStudioMessageProviderInfo
import com.lorvedor.evlivemodule.message.callback.EVLiveStudioMessageMonitor
import com.lorvedor.evlivemodule.api.LiveMessageApi
import com.brivatix.commen.util.GiftLogHelper
import com.brivatix.commen.util.NumberUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

open class EVLiveStudioMessageProvider {
    companion object {
        private val tag = EVLiveStudioMessageProvider::class.java.simpleName
        private val instance: EVLiveStudioMessageProvider by lazy {
            EVLiveStudioMessageProvider()
        }
    }

    /**
     * Every read and write happens inside a method or block synchronized on this instance,
     * including the update step that runs on a background thread in startLoop.
     */
    private val messageProviderInfoMap =
        hashMapOf<Any, LiveStudioMessageProviderInfo>()

    /**
     * Entries created by setLoopEnabled carry empty ip and port, so this stays false until
     * createProviderInfo fills both in.
     */
    @Synchronized
    private fun isInitialized(context: Any): Boolean {
        Logger.debug(tag, "isInit($context)")
        val messageProviderInfo = messageProviderInfoMap[context]
        return messageProviderInfo?.run {
            ip.isNotEmpty() && port.isNotEmpty()
        } ?: false
    }


    //***此方法加了Synchronized 不要在外面乱加***
    @Synchronized
    fun setLoopEnabled(any: Any, vid: String, isEnabled: Boolean) {
        // At most one entry is active after this branch: every other entry is flagged inactive.
        // Their pending chains are not disposed here; the next startLoop call for any of them
        // cancels it and stops at the isActive check.
        if (isEnabled) {
            //活跃的只有它
            messageProviderInfoMap.forEach { (key, value) ->
                value.isActive = key == any
            }
            (messageProviderInfoMap[any] ?: createProviderInfo(any, vid, "", ""))
                .isActive = true

            // When this is false, polling starts later from a start or setActive call that
            // supplies the ip and port.
            if (isInitialized(any)) {
                Logger.info(tag, "已经初始化，开始轮询")
                startLoop(any)
            } else {
                Logger.info(tag, "尚未初始化，等初始化完成以后开始轮询")
            }
        } else {
            Logger.info(tag, "【$any】结束轮询")
            // Disabling keeps the entry in the map; only the flag is cleared and the pending chain
            // is disposed.
            messageProviderInfoMap[any]?.apply {
                isActive = false
            }
            cancelHandlerMessages(any)
        }
    }

    //***此方法加了Synchronized 不要在外面乱加***
    @Synchronized
    private fun cancelHandlerMessages(context: Any) {
        Logger.debug(tag, "removeHandlerMessage($context)")
        messageProviderInfoMap[context]?.apply {
            // A null disposable or one already disposed is left alone.
            if (disposable?.isDisposed == false) {
                disposable?.dispose()
            }
        }
    }

    //***此方法加了Synchronized 不要在外面乱加***
    @Synchronized
    fun createProviderInfo(
        any: Any,
        vid: String,
        ip: String,
        port: String
    ): LiveStudioMessageProviderInfo {
        Logger.info(tag, "createMessageProvider($any, $vid, $ip, $port)")
        // An existing entry keeps its original vid; only ip and port are overwritten. Example: (k,
        // "v1", "a", "1") followed by (k, "v2", "b", "2") leaves vid "v1" with ip "b" and port
        // "2".
        var messageProviderInfo = messageProviderInfoMap[any]
        if (messageProviderInfo == null) {
            messageProviderInfo =
                LiveStudioMessageProviderInfo(vid, ip, port)
            messageProviderInfoMap[any] = messageProviderInfo
        } else {
            Logger.debug(
                tag,
                "createMessageProvider($any, $vid, $ip, $port)" +
                        "  messageProviderInfo.ip = ${messageProviderInfo.ip}" +
                        "  messageProviderInfo.port = ${messageProviderInfo.port}"
            )
            messageProviderInfo.run {
                this.ip = ip
                this.port = port
            }
        }

        return messageProviderInfo
    }

    //***此方法加了Synchronized 不要在外面乱加***
    @Synchronized
    fun release(any: Any) {
        Logger.info(tag, "releaseMessageProvider($any)")
        // Removal happens only when the entry is missing or inactive; an active entry and its
        // running loop are left untouched.
        if (messageProviderInfoMap[any]?.isActive != true) {
            cancelHandlerMessages(any)

            messageProviderInfoMap.remove(any)
        }
    }

    //***此方法加了Synchronized 不要在外面乱加***
    @Synchronized
    protected fun startLoop(any: Any, delaySeconds: Long = 0) {
        Logger.debug(tag, "startLoop($any, $delaySeconds)")
        val messageProviderInfo =
            messageProviderInfoMap[any] ?: return

        // Cancelling before anything else means each entry has at most one pending chain, because
        // the new disposable replaces the old one.
        cancelHandlerMessages(any)

        if (!messageProviderInfo.isActive) return

        // Read before this round's fetch updates lt, so history comments are requested whenever
        // the previous round stored "0" or lt was "0" from the start.
        val isHistory = "0" == messageProviderInfo.lt
        Logger.debug(
            tag,
            "视频【$any】delay = $delaySeconds  lt = ${messageProviderInfo.lt}  aid = ${messageProviderInfo.aid}"
        )
        // After the delay, the raw payload is fetched on a background thread, stored into the
        // entry, and then handed to the main thread. There, onNext posts the parsed messages, may
        // fetch history, and calls startLoop again with the parsed delay, or "2" when it is
        // missing, passed through NumberUtil.parseLong with 1 as its second argument. onError logs
        // the failure and calls startLoop with a 5-second delay. Every reschedule goes back
        // through startLoop, which stops once the entry is removed or inactive.
        messageProviderInfo.disposable =
            Observable.just(messageProviderInfo)
                .delay(delaySeconds, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .map {
                    // A null response becomes an empty string and still goes through the update
                    // step and onNext.
                    LiveMessageApi.fetchMessagesRaw(it) ?: ""
                }
                .doOnNext {

                    // Uses the same monitor as the @Synchronized methods, so these writes cannot
                    // interleave with createProviderInfo, release or setLoopEnabled.
                    synchronized(this@EVLiveStudioMessageProvider) {
                        // An entry released while the request ran is left as it is.
                        if (messageProviderInfoMap[any] !== messageProviderInfo) return@doOnNext
                        val lt = StreamParamParser.parseLt(it)
                        // Missing values are stored as "0"; an lt of "0" therefore makes the next
                        // round fetch history comments again.
                        messageProviderInfo.lt = lt ?: "0"
                        val aid = StreamParamParser.parseAid(it)
                        messageProviderInfo.aid = aid ?: "0"
                        val cid = StreamParamParser.parseCid(it)
                        messageProviderInfo.cid = cid ?: "0"
                        val gid = StreamParamParser.parseGid(it)
                        messageProviderInfo.gid = gid ?: "0"

                        val hid = StreamParamParser.parseHid(it)
                        messageProviderInfo.hid = hid ?: "0"

                        // Stores the same object under the key again.
                        messageProviderInfoMap[any] = messageProviderInfo
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { e ->
                        e.printStackTrace()
                        Logger.debug(tag, "视频【$any】解析出错：${e.message}")
                        startLoop(any, 5)
                    },
                    onComplete = {

                    },
                    onNext = { json ->
                        parseMessage2(messageProviderInfo.vid, json)
                        val cid = StreamParamParser.parseCid(json) ?: "0"
                        val interval = StreamParamParser.parseDelay(json) ?: "2"

                        fetchHistoryComments(isHistory, messageProviderInfo, messageProviderInfo.vid, cid)

                        startLoop(any, NumberUtil.parseLong(interval, 1))
                    }
                )
    }

    /**
     * Runs only when isAtHead is true and posts the response's comment list to the monitor on the
     * main thread; errors are only logged. Its subscription is not stored, so
     * cancelHandlerMessages cannot stop it.
     */
    private fun fetchHistoryComments(isAtHead: Boolean, messageProviderInfo: LiveStudioMessageProviderInfo, vid: String, cid: String?) {
        if (!isAtHead) {
            Logger.debug(tag, "获取历史消息成功 已经获取过  mMessageProviderInfoMap = $messageProviderInfoMap")
            return
        }

        LiveMessageApi.fetchMessages(messageProviderInfo, vid, cid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Logger.debug(tag, "获取历史消息异常")
                },
                onComplete = {

                },
                onNext = {
                    it.data?.commentList?.let { list -> EVLiveStudioMessageMonitor.instance.postEVLiveStudioReceiveComment(vid, list) }
                }
            )
    }


    /**
     * Deserializes the whole payload with GiftLogHelper.fromJson and returns when data is null.
     * Each part that is present is then posted to the monitor on its own, in the order below, so
     * one payload can trigger several callbacks.
     */
    private fun parseMessage2(vid: String, message: String) {
        val messageInfo = GiftLogHelper.fromJson(
            message,
            LiveStudioMessageInfo::class.java
        )
        val messageEntity = messageInfo?.data
        Logger.debug(tag, "parseMessage($vid, $messageEntity)")
        messageEntity ?: return
        // The real-time info is posted even without sti; when sti is present, its videoType,
        // liveActionStatus and liveStatus overwrite the real-time info's fields first.
        messageEntity.liveStudioRealTimeInfo?.let {
            messageEntity.sti?.let { sti ->
                Logger.info("parseMessage", "收到直播间直播间实时信息")
                it.videoType = sti.videoType
                it.liveActionStatus = sti.liveActionStatus
                it.liveStatus = sti.liveStatus
            }

            EVLiveStudioMessageMonitor.instance.postLiveStudioRealTimeInfo(vid, it)
        }
        messageEntity.selfPermissionUpdateInfo?.let {
            Logger.info("parseMessage", "收到直播间个人权限变更（场控、禁言）")
            EVLiveStudioMessageMonitor.instance.postLiveStudioSelfPermissionUpdateInfo(
                vid,
                it
            )
        }

        // List parts are posted only when non-null and non-empty; an empty list produces no
        // callback.
        messageEntity.watchingUserList?.takeIf { it.isNotEmpty() }?.let {
            Logger.info("parseMessage", "收到观众席列表")
            EVLiveStudioMessageMonitor.instance.postEVLiveStudioWatcherListInfo(vid, it)
        }

        messageEntity.liveTitle?.let {
            Logger.info("parseMessage", "收到直播标题变化")
            EVLiveStudioMessageMonitor.instance.postEVLiveStudioLiveTitleChanged(
                vid,
                it
            )
        }

        messageEntity.topic?.let {
            Logger.info("parseMessage", "收到直播间话题")
            EVLiveStudioMessageMonitor.instance.postEVLiveStudioTopicInfo(vid, it)
        }

        messageEntity.joinUserList?.takeIf { it.isNotEmpty() }?.let {
            Logger.info("parseMessage", "收到进入直播间的用户列表")
            EVLiveStudioMessageMonitor.instance.postEVLiveStudioUserJoinListInfo(
                vid,
                it
            )
        }

        messageEntity.leaveUserList?.takeIf { it.isNotEmpty() }?.let {
            Logger.info("parseMessage", "收到离开直播间的用户列表")
            EVLiveStudioMessageMonitor.instance.postEVLiveStudioUserLeaveListInfo(
                vid,
                it
            )
        }

        messageEntity.commentList?.takeIf { it.isNotEmpty() }?.let {
            Logger.info("parseMessage", "收到评论")
            EVLiveStudioMessageMonitor.instance.postEVLiveStudioReceiveComment(vid, it)

        }

        messageEntity.giftList?.takeIf { it.isNotEmpty() }?.let {
            Logger.info("parseMessage", "收到礼物")
            EVLiveStudioMessageMonitor.instance.postEVLiveStudioReceiveGift(vid, it)

        }

        messageEntity.redEnvelopeList?.takeIf { it.isNotEmpty() }?.let {
            Logger.info("parseMessage", "收到红包🧧 size : ${it.size}")
            EVLiveStudioMessageMonitor.instance.postEVLiveStudioRedEnvelopeInfo(
                vid,
                it
            )
        }

        messageEntity.shutUpUserList?.takeIf { it.isNotEmpty() }?.let {
            Logger.info("parseMessage", "收到用户禁言列表")
            EVLiveStudioMessageMonitor.instance.postEVLiveStudioShutUpListInfo(
                vid,
                it
            )
        }


        // The customMessage field is only used as a presence check; the payload passed on is
        // re-read from the full raw message by StreamParamParser.parseCustomMessage and posted
        // only when that returns non-null.
        if (!messageEntity.customMessage.isNullOrEmpty()) {
            Logger.info("parseMessage", "透传appgate消息")
            StreamParamParser.parseCustomMessage(message)?.let { ml ->
                Logger.info("parseMessage", "ml = $ml")
                EVLiveStudioMessageMonitor.instance.postEVLiveStudioReceiveCustomMessage(
                    vid,
                    ml
                )
            }
        }

    }

}
