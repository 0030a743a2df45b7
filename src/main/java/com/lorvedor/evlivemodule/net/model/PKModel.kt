/*
 * Wraps the PK requests of PkRepository for the live-stream screen. Each method starts an Rx
 * request on the io scheduler, moves results to the main thread and turns the BaseResponse into
 * caller callbacks based on isSuccess. Several methods also move statusLiveData between NONE and
 * the waiting or inviting states, while permissionLiveData keeps the entity from the last
 * successful permission check. Status is only ever written with postValue, so observers see a
 * change after the current callback returns, and only the last of several quick posts may be
 * delivered.
 */
package com.lorvedor.evlivemodule.net.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lorvedor.evlivemodule.net.bean.pk.PKPermissionEntity
import com.lorvedor.evlivemodule.net.bean.pk.PKRulesItemEntity
import com.lorvedor.evlivemodule.net.bean.pk.PkDesignateAnchorListEntity
import com.lorvedor.evlivemodule.api.PkRepository
import com.lorvedor.sdk.network.response.BaseResponse

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

/**
 * A ViewModel whose only state is its two LiveData fields; callers that go through instance share
 * those fields, while any object made another way holds its own pair.
 */
class PKModel : ViewModel() {

    companion object {
        /**
         * Created on first access and reused afterwards; the lazy delegate's default synchronized
         * mode gives concurrent first readers the same object.
         */
        val instance by lazy { PKModel() }
    }

    /**
     * PK状态
     * 无状态、随机PK等待中、单向PK等待中、指定PK等待中、PK邀请中、PK连接/pk准备中、PK连接/PK准备中
     */
    enum class PKStatus {
        /**
         * This class itself only posts NONE, RANDOM_PK_WAITING, DESIGNATE_PK_WAITING and
         * PK_INVITING; the other states arrive only through updateStatus.
         */
        NONE, RANDOM_PK_WAITING, ONE_WAY_PK_WAITING, DESIGNATE_PK_WAITING,
        PK_INVITING, PK_CONNECTING, PK_CONNECTED
    }

    /**
     * Written only by isSupportPK, and only when a successful response carries data, so a null
     * data keeps the previous entity.
     */
    val permissionLiveData = MutableLiveData<PKPermissionEntity>()

    /**
     * Holds no value until the first post, so observers must cope with the unset state before any
     * request finishes.
     */
    val statusLiveData = MutableLiveData<PKStatus>()

    //同意随机pk邀请
    fun acceptRandomInvite(
        success: (() -> Unit)?,
        fail: ((String) -> Unit)?
    ) {
        // Leaves statusLiveData untouched, so the caller decides the next state. A thrown error
        // passes its message to fail, or an empty string when the throwable has none.
        PkRepository.accept()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    fail?.invoke(it.message.orEmpty())
                },
                onComplete = {},
                onNext = {
                    if (it.isSuccess) {
                        success?.invoke()
                    } else {
                        fail?.invoke(it.message ?: "")
                    }
                }
            )
    }

    //申请随机ok
    fun applyRandomPK(
        vid: String?, type: String,
        applySuccessListener: (() -> Unit)?,
        applyFailListener: ((String) -> Unit)?
    ) {
        // A successful response sets RANDOM_PK_WAITING; a failed response or an error falls back
        // to NONE. On error the listener gets a fixed text rather than the exception message.
        PkRepository.apply(vid, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    statusLiveData.postValue(PKStatus.NONE)
                    applyFailListener?.invoke("申请随机PK异常")

                },
                onComplete = {},
                onNext = {
                    if (it.isSuccess) {
                        // The post is delivered on a later main-thread pass, so
                        // applySuccessListener still reads the old value from
                        // statusLiveData.value.
                        statusLiveData.postValue(PKStatus.RANDOM_PK_WAITING)
                        applySuccessListener?.invoke()
                    } else {
                        statusLiveData.postValue(PKStatus.NONE)
                        applyFailListener?.invoke(it.message ?: "")
                    }
                }
            )

    }

    //同意指定pk邀请
    fun assignAccept(
        success: (() -> Unit)?,
        fail: ((String) -> Unit)?
    ) {
        // Like acceptRandomInvite, this leaves the status unchanged and reports only through the
        // callbacks.
        PkRepository.assignAccept()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    fail?.invoke(it.message.orEmpty())
                },
                onComplete = {},
                onNext = {
                    if (it.isSuccess) {
                        success?.invoke()
                    } else {
                        fail?.invoke(it.message ?: "")
                    }
                }
            )
    }

    fun assignInvite(
        name: String?,
        success: (() -> Unit)?,
        fail: ((String) -> Unit)?
    ) {
        // Only a successful response moves status to PK_INVITING; a failed response or an error
        // leaves the status as it was.
        PkRepository.assignInvite(name)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    fail?.invoke(it.message.orEmpty())
                },
                onComplete = {},
                onNext = {
                    if (it.isSuccess) {
                        statusLiveData.postValue(PKStatus.PK_INVITING)
                        success?.invoke()
                    } else {
                        fail?.invoke(it.message ?: "")
                    }
                }
            )
    }

    //申请指定pk
    fun assignJoin(
        vid: String?,
        successListener: (() -> Unit)?,
        failListener: ((String) -> Unit)?
    ) {
        // Two answers count as joined: isSuccess, or the code E_PK_ASSIGN_APPLY_IN_QUEUE. Both set
        // DESIGNATE_PK_WAITING and call successListener, and anything else, including an error,
        // resets the status to NONE.
        PkRepository.assignJoin(vid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    statusLiveData.postValue(PKStatus.NONE)
                    failListener?.invoke("进入队列异常")
                },
                onComplete = {},
                onNext = {
                    if (it.isSuccess) {
                        statusLiveData.postValue(PKStatus.DESIGNATE_PK_WAITING)
                        successListener?.invoke()
                    } else if ("E_PK_ASSIGN_APPLY_IN_QUEUE" == it.code) {//加入队列中，不做过多的种种判断
                        // The code is compared with == on strings, so a null code fails the match
                        // and falls through to the else branch.
                        statusLiveData.postValue(PKStatus.DESIGNATE_PK_WAITING)
                        successListener?.invoke()
                    } else {
                        statusLiveData.postValue(PKStatus.NONE)
                        failListener?.invoke(it.message ?: "")
                    }
                }
            )
    }

    //查询指定pk主播列表
    fun queryDesignateAnchors(name: String?): Observable<BaseResponse<PkDesignateAnchorListEntity>> = PkRepository.assignAnchorList(name)

    //退出指定匹
    fun assignQuit(
        successListener: (() -> Unit)?,
        failListener: ((String) -> Unit)?
    ) {
        // Only a successful response resets the status to NONE; a failed response or an error
        // keeps whatever waiting state was set before.
        PkRepository.assignQuit()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    failListener?.invoke("退出指定PK失败")
                },
                onComplete = {},
                onNext = {
                    if (it.isSuccess) {
                        statusLiveData.postValue(PKStatus.NONE)
                        successListener?.invoke()
                    } else {
                        failListener?.invoke(it.message ?: "")
                    }
                }
            )
    }

    //拒绝指定pk邀请
    fun assignReject(
        success: (() -> Unit)?,
        fail: ((String) -> Unit)?
    ) {
        // The status is left unchanged, and only the callbacks report the outcome.
        PkRepository.assignReject()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    fail?.invoke(it.message.orEmpty())
                },
                onComplete = {},
                onNext = {
                    if (it.isSuccess) {
                        success?.invoke()
                    } else {
                        fail?.invoke(it.message ?: "")
                    }
                }
            )
    }

    //取消匹配
    fun cancelRandomPKApply(success: (() -> Unit)?, fail: ((String) -> Unit)?) {
        // NONE is posted from onComplete, which runs after onNext whatever isSuccess was. A
        // rejected cancel therefore still ends in NONE once the stream completes, and an error
        // posts NONE as well.
        PkRepository.applyCancel()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    statusLiveData.postValue(PKStatus.NONE)
                    fail?.invoke("取消申请随机PK异常")
                },
                onComplete = {
                    statusLiveData.postValue(PKStatus.NONE)
                },
                onNext = {
                    if (it.isSuccess) {
                        success?.invoke()
                    } else {
                        fail?.invoke(it.message ?: "")
                    }
                }
            )
    }

    //关闭本次pk
    fun closePkLost(listener: ((Boolean) -> Unit)) {
        // The listener receives isSuccess from a response and true when the request throws, so to
        // the caller an error looks the same as a successful close.
        PkRepository.closePkLost()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    listener.invoke(true)
                },
                onComplete = {
                },
                onNext = {
                    listener.invoke(it.isSuccess)
                }
            )
    }

    //确认进入PK
    fun enterPkSuccess(pkId: String?, success: (() -> Unit)?, errorCallback: ((String, Throwable) -> Unit)?) {
        // errorCallback always receives a Throwable. On error it is the real one; when isSuccess
        // is false it is a new Exception holding the response message.
        PkRepository.enterPkSuccess(pkId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    errorCallback?.invoke(it.message.orEmpty(), it)
                },
                onComplete = {},
                onNext = {
                    if (it.isSuccess) {
                        success?.invoke()
                    } else {
                        errorCallback?.invoke(it.message ?: "", Exception(it.message))
                    }
                }
            )
    }

    //获取pk规则
    fun getPkRules(isSimple: Boolean,
        pkRulesListener: ((ArrayList<PKRulesItemEntity>) -> Unit),
        pkRulesFailListener: ((String, Throwable) -> Unit)) {
        // isSimple only picks the endpoint. Both results go into one value and share one
        // subscription, so they must yield the same response shape.
        val observable = if (isSimple) {
            PkRepository.simplePkRules()
        } else {
            PkRepository.pkRules()
        }
        // On error the fail listener gets an empty message together with the thrown cause.
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    pkRulesFailListener.invoke("", it)
                }, onComplete = {},
                onNext = {
                    if (it.isSuccess && it.data != null &&
                        it.data!!.isNotEmpty()) {
                        // Here data has been checked to be non-null and non-empty, so the listener
                        // never sees an empty list; an empty or missing list goes to the fail
                        // listener instead.
                        pkRulesListener.invoke(it.data!!)
                    } else {
                        pkRulesFailListener.invoke(it.message ?: "", Exception(it.message))
                    }
                }
            )
    }

    //是否支持pk
    fun isSupportPK(vid: String, successListener: ((Boolean) -> Unit)?, failListener: ((String) -> Unit)?) {
        // On success, data is first stored in permissionLiveData, and then data.isShow is
        // reported, or false when data is null.
        PkRepository.checkPermission(vid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    failListener?.invoke(it.message.orEmpty())
                },
                onComplete = {},
                onNext = {
                    if (it.isSuccess) {
                        // Skipped when data is null, so permissionLiveData keeps its earlier
                        // value.
                        it.data?.let { permissionLiveData.postValue(it) }
                        successListener?.invoke(it.data?.isShow ?: false)
                    } else {
                        failListener?.invoke(it.message ?: "")
                    }
                }
            )
    }

    //拒绝随机pk邀请
    fun rejectRandomInvite(
        success: (() -> Unit)?,
        fail: ((String) -> Unit)?
    ) {
        // The status is left unchanged; only the callbacks report the outcome.
        PkRepository.reject()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    fail?.invoke(it.message.orEmpty())
                },
                onComplete = {},
                onNext = {
                    if (it.isSuccess) {
                        success?.invoke()
                    } else {
                        fail?.invoke(it.message ?: "")
                    }
                }
            )
    }

    //回应复仇pk
    fun revengeAccept(
        success: (() -> Unit)? = null,
        errorCallback: ((String, Throwable) -> Unit)? = null
    ) {
        // On a failed response errorCallback gets a bare Exception() with no message, so the
        // response text is only in the first argument.
        PkRepository.revengeAccept()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    errorCallback?.invoke("请求复仇异常", it)
                },
                onComplete = {},
                onNext = {
                    if (it.isSuccess) {
                        success?.invoke()
                    } else {
                        errorCallback?.invoke(it.message ?: "", Exception())
                    }
                }
            )
    }

    //请求复仇pk
    fun revengeApply(
        pkId: String?,
        success: (() -> Unit)? = null,
        errorCallback: ((String, Throwable) -> Unit)? = null
    ) {
        // pkId is forwarded as given, null included. A failed response gives the response message
        // with a message-less Exception, and an error gives a fixed text with the real throwable.
        PkRepository.revengeApply(pkId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    errorCallback?.invoke("请求复仇异常", it)
                },
                onComplete = {},
                onNext = {
                    if (it.isSuccess) {
                        success?.invoke()
                    } else {
                        errorCallback?.invoke(it.message ?: "", Exception())
                    }
                }
            )
    }

    //拒绝复仇pk
    fun revengeReject(
        success: (() -> Unit)? = null,
        errorCallback: ((String, Throwable) -> Unit)? = null
    ) {
        // On error this passes its own fixed text, which differs from the one shared by
        // revengeAccept and revengeApply.
        PkRepository.revengeReject()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    errorCallback?.invoke("拒绝复仇异常", it)
                },
                onComplete = {},
                onNext = {
                    if (it.isSuccess) {
                        success?.invoke()
                    } else {
                        errorCallback?.invoke(it.message ?: "", Exception())
                    }
                }
            )
    }

    //切换单向pk
    fun toggleMode(mode: String?, listener: ((Boolean) -> Unit)) {
        // mode is forwarded as given. The listener receives isSuccess, or false on error, and the
        // status is not changed.
        PkRepository.toggleMode(mode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    listener.invoke(false)
                },
                onComplete = {},
                onNext = {
                    listener.invoke(it.isSuccess)
                }
            )
    }

    // 更新PK状态
    fun updateStatus(pkStatus: PKStatus) {
        // The only entry point for ONE_WAY_PK_WAITING, PK_CONNECTING or PK_CONNECTED. Like every
        // other write it posts, so the value lands on a later main-thread pass.
        statusLiveData.postValue(pkStatus)
    }

    //更新PK状态
    fun updatePKStatus(vid: String) {
        // Reuses the permission check only to read pkStatus. permissionLiveData is not updated
        // here, and errors or failed responses are dropped without changing the status.
        PkRepository.checkPermission(vid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {},
                onComplete = {},
                onNext = {
                    if (it.isSuccess) {
                        // Worked cases: "0" posts NONE, while "1" and "2" both post
                        // DESIGNATE_PK_WAITING. Any other value, or a null data, leaves
                        // statusLiveData as it was.
                        when (it.data?.pkStatus) {
                            "0" -> {
                                statusLiveData.postValue(PKStatus.NONE)
                            }

                            "1" -> {
                                statusLiveData.postValue(PKStatus.DESIGNATE_PK_WAITING)
                            }

                            "2" -> {
                                statusLiveData.postValue(PKStatus.DESIGNATE_PK_WAITING)
                            }

                            else -> {
                            }
                        }
                    }
                }
            )
    }
}
