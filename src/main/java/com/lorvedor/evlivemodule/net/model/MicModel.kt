/*
 * Wraps the link-mic requests of LinkMicApi for a live room and holds the mic status and the
 * waiting-user list in LiveData. Every request method follows one pattern: it subscribes on io,
 * observes on the main thread, passes any stream error's message (empty if null) to failListener,
 * ignores completion, and calls successListener for each emitted value. The post methods can be
 * called from any thread because they use postValue.
 */
package com.lorvedor.evlivemodule.net.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvedor.evlivemodule.parser.mic.MicWaitingUser
import com.lorvedor.sdk.viewlibrary.view.studio.MicStatus
import com.lorvedor.evlivemodule.api.LinkMicApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * <pre>
 *     desc   : 连麦ViewModel
 * </pre>
 */
class MicModel : ViewModel() {

    /**
     * Private, and written only through postMicStatus and postWaitingUsers; postValue delivers on
     * the main thread, and if several posts arrive before delivery, only the last one is seen.
     */
    private val micStatusLiveData = MutableLiveData<MicStatus>()
    private val waitingUsersLiveData = MutableLiveData<ArrayList<MicWaitingUser>>()

    fun chooseUserToLinkMic(
        vid: String?,
        name: String?,
        successListener: (() -> Unit)?,
        failListener: ((String) -> Unit)?
    ) {
        // If the stream completes without emitting, neither listener is called, because the
        // completion handler is empty.
        LinkMicApi.micChoose(vid, name)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy({ failListener?.invoke(it.message.orEmpty()) }
                , {}
                , {
                    // An exception thrown by successListener is caught here and reported through
                    // failListener with its message, or an empty string, so it does not reach the
                    // stream's error handler.
                    try {
                        successListener?.invoke()
                    } catch (e: Exception) {
                        failListener?.invoke(e.message.orEmpty())
                    }
                })
    }

    fun micApply(vid: String?, successListener: (() -> Unit)?, failListener: ((String) -> Unit)?) {
        LinkMicApi.micApply(vid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy({ failListener?.invoke(it.message.orEmpty()) }
                , {}
                , {
                    try {
                        successListener?.invoke()
                    } catch (e: Exception) {
                        failListener?.invoke(e.message.orEmpty())
                    }
                })
    }

    /**
     * Cancels using vid only; callbacks are handled the same way as in micApply, including
     * catching listener exceptions.
     */
    fun micCancel(vid: String?, successListener: (() -> Unit)?, failListener: ((String) -> Unit)?) {
        LinkMicApi.micCancel(vid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy({ failListener?.invoke(it.message.orEmpty()) }
                , {}
                , {
                    try {
                        successListener?.invoke()
                    } catch (e: Exception) {
                        failListener?.invoke(e.message.orEmpty())
                    }
                })
    }

    /**
     * Same request pattern as micApply, with mid and type forwarded unchanged to
     * LinkMicApi.micStartConfirm.
     */
    fun micStartConfirm(
        vid: String?, mid: String?, type: String,
        successListener: (() -> Unit)?, failListener: ((String) -> Unit)?
    ) {
        LinkMicApi.micStartConfirm(vid, mid, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy({ failListener?.invoke(it.message.orEmpty()) }
                , {}
                , {
                    try {
                        successListener?.invoke()
                    } catch (e: Exception) {
                        failListener?.invoke(e.message.orEmpty())
                    }
                })
    }

    fun micUserConfirm(
        vid: String?, mid: String?,
        successListener: (() -> Unit)?, failListener: ((String) -> Unit)?
    ) {
        LinkMicApi.micUserConfirm(vid, mid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy({ failListener?.invoke(it.message.orEmpty()) }
                , {}
                , {
                    try {
                        successListener?.invoke()
                    } catch (e: Exception) {
                        failListener?.invoke(e.message.orEmpty())
                    }
                })
    }

    /**
     * Both listeners default to null, so callers may send the stop request without any callback;
     * any error is then ignored.
     */
    fun micStop(vid: String?, mid: String?,
                successListener: (() -> Unit)? = null, failListener: ((String) -> Unit)? = null) {
        LinkMicApi.micStop(vid, mid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy({ failListener?.invoke(it.message.orEmpty()) }
                , {}
                , {
                    try {
                        successListener?.invoke()
                    } catch (e: Exception) {
                        failListener?.invoke(e.message.orEmpty())
                    }
                })
    }

    fun postMicStatus(micStatus: MicStatus) {
        micStatusLiveData.postValue(micStatus)
    }

    /**
     * A null list is posted as-is, so observers must accept null as well as an empty list.
     */
    fun postWaitingUsers(list: ArrayList<MicWaitingUser>?) {
        waitingUsersLiveData.postValue(list)
    }
}
