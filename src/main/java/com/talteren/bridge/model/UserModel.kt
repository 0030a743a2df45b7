/*
 * A ViewModel that runs user-related repository requests on the io scheduler and delivers their
 * results on the main thread. Asset, identification and profession results go through their own
 * observer classes, which cache data and call back. Recharge options and user info are handled
 * inline, filling RechargeCache, AppLocalConfig and the LiveData fields the UI observes. Loading
 * user info can show a LoadingDialog from subscription until the request finishes, and the current
 * dialog is kept in a field.
 */
package com.talteren.bridge.model

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.view.LoadingDialog
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.bean.MyAssetEntity
import com.talteren.network.bean.RechargeInfo
import com.talteren.network.repository.UserRepository
import com.talteren.network.response.IdentifyEntity
import com.talteren.network.response.UserInfoEntity
import com.talteren.network.util.RechargeCache

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class UserModel: ViewModel() {
    val userInfoLiveData:MutableLiveData<UserInfoEntity?> = MutableLiveData<UserInfoEntity?>()
    private val assetLiveData:MutableLiveData<MyAssetEntity?> = MutableLiveData<MyAssetEntity?>()
    /**
     * Holds the dialog of the latest loadUserInfo call; it is cleared only when that same call
     * finishes, so an older call ending does not drop a newer call's dialog.
     */
    private var loadingDialog: LoadingDialog? = null
    val rechargeLiveData:MutableLiveData<ArrayList<RechargeInfo>?> = MutableLiveData<ArrayList<RechargeInfo>?>()
    /**
     * Each successful user-info load sets this to the requested user name paired with that user's
     * followed flag.
     */
    val followStateLiveData:MutableLiveData<FollowState?> = MutableLiveData<FollowState?>()
    /**
     * Sends the same asset request as loadMyAsset but caches nothing; callBack only learns whether
     * the request succeeded.
     */
    fun checkVerified(callBack:((Boolean)->Unit)?){
        UserRepository.getMyAssets().subscribeOn(Schedulers.io())//发布
            .observeOn(AndroidSchedulers.mainThread())//调度
            .subscribe(BooleanObserver(callBack))
    }

    fun loadMyAsset(callBack:(()->Unit)?){
        UserRepository.getMyAssets().subscribeOn(Schedulers.io())//发布
            .observeOn(AndroidSchedulers.mainThread())//调度
            .subscribe(AssetObserver(callBack))
    }

    fun identifyUser(name: String,vid: String, callBack: (IdentifyEntity)->Unit) {
        UserRepository.identify(name,vid).subscribeOn(Schedulers.io())//发布
            .observeOn(AndroidSchedulers.mainThread())//调度
            .subscribe(IdentifyObserver(callBack))
    }
    fun loadProfessions(call: (() -> Unit)?) {
        UserRepository.getProfessionInfo().subscribeOn(Schedulers.io())//发布
            .observeOn(AndroidSchedulers.mainThread())//调度
            .subscribe(ProfessionObserver(call))
    }

    fun loadRechargeInfo() {
         UserRepository.getRechargeInfo().subscribeOn(Schedulers.io())
             .observeOn(AndroidSchedulers.mainThread())
             .subscribe(object :Observer<ArrayList<RechargeInfo>> {
                 override fun onSubscribe(disposable: Disposable) {
                 }

                 override fun onNext(rechargeInfos: ArrayList<RechargeInfo>) {
                     // The list is cached globally before it is posted, so RechargeCache already
                     // holds it when LiveData observers run; on error neither the cache nor
                     // rechargeLiveData changes.
                     RechargeCache.getInstance().rechargeInfos = rechargeInfos
                     rechargeLiveData.postValue(rechargeInfos)
                 }

                 override fun onError(e: Throwable) {
                     e.printStackTrace()
                 }

                 override fun onComplete() {
                 }

             })
    }

    class FollowState( val anchorName:String?,val followed:Boolean)

    fun loadUserInfo(context:Context?,
                     userName:String?,
                     anchorName: String?=null,
                     successListener:((UserInfoEntity)->Unit)?=null,
                     failListener:((message:String?)->Unit)?=null){
        /**
         * A new dialog is created for each call with a context. Without a context, as from
         * loadUserInfoByName, no dialog is shown.
         */
        val dialog = context?.let { LoadingDialog(it) }
        loadingDialog = dialog
        UserRepository.getUserInfoByAnchor(userName,anchorName).subscribeOn(Schedulers.io())//发布
            .observeOn(AndroidSchedulers.mainThread())//调度
            .subscribe(object : ResponseObserver<UserInfoEntity, Any?>() {
                override fun onSuccess(userInfoEntity: UserInfoEntity) {
                    AppLocalConfig.saveUserInfo(userInfoEntity)
                    userInfoLiveData.postValue(userInfoEntity)
                    // This runs on the main thread, so setValue updates the follow state at once,
                    // while the user info is posted; the name paired with followed is the
                    // requested userName, not a name from the response.
                    followStateLiveData.setValue(FollowState(userName,userInfoEntity.followed))
                    successListener?.invoke(userInfoEntity)
                }

                override fun onFail(errResponse: FailResponse<Any?>?) {
                    failListener?.invoke(errResponse?.message)
                }

                override fun onSubscribe(disposable: Disposable) {
                    super.onSubscribe(disposable)
                    // The dialog appears as soon as the subscription starts, before the request
                    // runs, and is dismissed in onFinish.
                    dialog?.show()
                }

                override fun onOtherError(e: Throwable) {
                    e.printStackTrace()
                    failListener?.invoke(e.message)
                }

                override fun onFinish() {
                    super.onFinish()
                    dialog?.dismiss()
                    // This is an identity check: if a newer call has replaced loadingDialog in the
                    // meantime, the field keeps that newer dialog.
                    if (loadingDialog === dialog) loadingDialog = null
                }

            })
    }
    fun loadUserInfoByName(name:String?,
                     successListener:((UserInfoEntity)->Unit)?=null,
                     failListener:((message:String?)->Unit)?=null){
        // A null context means no loading dialog, and anchorName is passed as null.
        this.loadUserInfo(null,name,null,successListener,failListener)
    }

}
