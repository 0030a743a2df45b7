/*
 * One shared instance keyed by owner object. joinRoom stores an owner's room address in
 * senderInfoMap; sendComment, mute and leave look it up, run a LiveMessageApi request on the io
 * scheduler and call the owner's callbacks on the main thread. Every request's Disposable goes
 * into the owner's CompositeDisposable, so cancel stops them all at once. release only removes the
 * address, so call cancel first to stop pending requests.
 */
package com.lorvedor.evlivemodule.message

import com.brivatix.common.util.Logger
import com.lorvedor.evlivemodule.api.LiveMessageApi
import com.lorvedor.evlivemodule.message.bean.LiveStudioMessageSenderInfo
import com.lorvedor.evlivemodule.message.callback.ISendMessageListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * Sends to a room's message server: comments, mute switches and leaving. Each owner (a screen or
 * manager) joins one room with [joinRoom], which keeps the server's address; the other calls use
 * the room of their owner and do nothing for an owner that joined none. Answers come on the main
 * thread; [cancel] drops the owner's pending requests, [release] forgets its room.
 */
class EVLiveStudioMessageSender private constructor() {

    companion object {
        private val TAG = EVLiveStudioMessageSender::class.java.simpleName
        /**
         * by lazy is synchronized by default, so concurrent first calls still get one instance.
         */
        private val sender: EVLiveStudioMessageSender by lazy { EVLiveStudioMessageSender() }

        @JvmStatic
        fun getInstance(): EVLiveStudioMessageSender = sender
    }

    /**
     * Owners are matched by equals and hashCode; joining again with the same owner replaces its
     * room.
     */
    private val senderInfoMap = HashMap<Any, LiveStudioMessageSenderInfo>()
    private val requests = HashMap<Any, CompositeDisposable>()

    @Synchronized
    fun joinRoom(any: Any, vid: String, ip: String, port: String) {
        Logger.debug(TAG, "joinRoom($any, $vid, $ip, $port)")
        senderInfoMap[any] = LiveStudioMessageSenderInfo(vid, ip, port)
    }

    /**
     * After cancel has removed and disposed an owner's composite, getOrPut makes a fresh one for
     * the next request. Reusing the disposed one would dispose each new request as soon as it was
     * added.
     */
    @Synchronized
    private fun track(any: Any) = requests.getOrPut(any) { CompositeDisposable() }

    fun sendComment(
        any: Any, comment: String, replyName: String?, replyNickname: String?, replyCommentId: String?,
        commentType: Int, listener: ISendMessageListener?
    ) {
        // Without a joined room for this owner, nothing is sent and no listener is called; mute
        // and leave behave the same way.
        val info = senderInfoMap[any] ?: return
        track(any).add(
            LiveMessageApi.sendComment(info, comment, replyName, replyNickname, replyCommentId, commentType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { listener?.onSendFail(it) },
                    onNext = { listener?.onSendSuccess(it.data?.commentList?.firstOrNull()) }
                )
        )
    }

    fun mute(
        any: Any, name: String, isShutUp: Boolean,
        successListener: ((mid: String, name: String, isShutUp: Boolean) -> Unit)?,
        failListener: ((mid: String, name: String, isShutUp: Boolean, msg: String, throwable: Throwable?) -> Unit)?
    ) {
        val info = senderInfoMap[any] ?: return
        track(any).add(
            LiveMessageApi.setUserShutUp(info, info.vid, name, isShutUp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { failListener?.invoke(info.vid, name, isShutUp, it.message ?: "", it) },
                    onNext = { successListener?.invoke(info.vid, name, isShutUp) }
                )
        )
    }

    fun leave(any: Any, successListener: (() -> Unit)?, failListener: ((vid: String, throwable: Throwable?) -> Unit)?) {
        val info = senderInfoMap[any] ?: return
        track(any).add(
            LiveMessageApi.leaveLiveRoom(info, info.vid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { failListener?.invoke(info.vid, it) },
                    onNext = { successListener?.invoke() }
                )
        )
    }

    @Synchronized
    fun cancel(any: Any) {
        requests.remove(any)?.dispose()
    }

    @Synchronized
    fun release(any: Any) {
        senderInfoMap.remove(any)
    }
}
