/*
 * Decides where the app goes after the splash screen and loads startup data on the way. start
 * checks the stored token. Without one it posts ENTER_LOGON at once; otherwise it calls the splash
 * endpoint, and unless the server answers with a failure it runs prepareWithEnter.
 * prepareWithEnter chains the app config request into the resources request on an io thread and
 * saves each result. It then posts the chosen action on the main thread, whether the chain
 * completes or errors. Alongside that chain it fires base-info and room-manager requests whose
 * results only go to local config and never hold up navigation.
 */
package com.qz.video.livedata.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import app.chat.StartupDataLoader
import com.lorvedor.module.livestudio.api.LiveStudioRepository
import com.lorvedor.module.livestudio.bean.message.RoomManager
import com.lorvedor.module.livestudio.model.FansGuardModel
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.lorvedor.sdk.network.session.UserSession
import com.brivatix.commen.util.LogHelper
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.AppConfig
import com.talteren.network.AppResources
import com.talteren.network.bean.NewBaseInfoEntity
import com.talteren.network.bean.SplashPosterEntity
import com.talteren.network.jetpackmvvm.BaseViewModel
import com.talteren.network.repository.AppResourcesRepository
import com.talteren.network.repository.SplashRepository
import com.qz.video.utils.AppConfigCache
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class SplashModel : BaseViewModel() {

    /**
     * The screen's only navigation output. Each run of start or onLoginSuccess sets it once,
     * through value, so these entry points must be called on the main thread.
     */
    val actionLiveData = MutableLiveData<SplashAction>()
    private val posterLiveData = MutableLiveData<SplashPosterEntity>()

    fun start() {
        // A null token and an empty token both count as signed out.
        val token = UserSession.token()
        if (token.isNullOrEmpty()) {
            actionLiveData.value = SplashAction.ENTER_LOGON
            LogHelper.log("jdoeerror","==================================未登录，进登录页")
        } else {
            fetchSplashAndEnter()
        }
    }

    /**
     * After a sign-in on the login screens: the config, resources and startup data are loaded as
     * for a signed-in start, then ENTER_MAIN is posted.
     */
    fun onLoginSuccess() {
        prepareWithEnter(SplashAction.ENTER_MAIN)
    }

    //已经登录：接口成功或出现其他异常时进入首页；接口返回失败时进入登录页
    private fun fetchSplashAndEnter() {
        // The response body is ignored: only whether the call succeeded, failed on the server or
        // errored decides the route.
        SplashRepository.fetchSplash().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<Any, Any>() {
                override fun onSuccess(response: Any) {
                    prepareWithEnter(SplashAction.ENTER_MAIN)
                }

                // A server-reported failure sends the user to login and skips all startup loading.
                override fun onFail(response: FailResponse<Any>?) {
                    actionLiveData.value = SplashAction.ENTER_LOGON
                }

                // Errors other than a server failure response take the same route as success.
                override fun onOtherError(e: Throwable) {
                    prepareWithEnter(SplashAction.ENTER_MAIN)
                }
            })
    }

    /**
     * enter is posted only when the chain ends, so the screen switches after config and resources
     * are saved or after the first error. An error stops the later steps. For example, if
     * getAppConfig errors, nothing is saved and StartupDataLoader is not called, yet enter is
     * still posted.
     */
    private fun prepareWithEnter(enter: SplashAction) {
        AppResourcesRepository.getAppConfig().subscribeOn(Schedulers.io())
            .doOnNext {
                AppConfig.saveAppConfig(it)
                AppConfigCache.persist()
            }
            // load app resource
            .flatMap { AppResourcesRepository.loadAppResources() }
            .doOnNext { AppResources.saveEntity(it) }
            .doOnNext {
                // Runs after both saves for the same emission, still off the main thread; if this
                // throws, onError still posts enter.
                StartupDataLoader.cacheAppConfig(EVBaseNetworkClient.context)
                StartupDataLoader.loadUserModel(EVBaseNetworkClient.context)
                StartupDataLoader.syncUserRemarks()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {},
                onError = {
                    it.printStackTrace()
                    actionLiveData.value = enter
                },
                onComplete = { actionLiveData.value = enter }
            )
        // Called right after subscribing, so these requests run beside the chain and their outcome
        // does not affect when enter is posted.
        loadStartupData()
    }

    /**
     * Fire-and-forget requests whose observers write results to local config and drop every
     * failure.
     */
    @SuppressLint("CheckResult")
    private fun loadStartupData() {
        // Load base info
        AppResourcesRepository.getBaseInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(BaseInfoObserver())
        // Gated on AppLocalConfig's login flag rather than the token. The model loads its list and
        // the repository call stores managers separately.
        if (AppLocalConfig.isLoggedIn()) {
            //缓存管理员信息
            FansGuardModel().loadRoomManagerList()
            LiveStudioRepository.fetchRoomManagers().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RoomManagerObserver())
        }


    }

    /**
     * Runs on an io thread because of observeOn. Failures leave the saved base info untouched.
     */
    private class BaseInfoObserver : ResponseObserver<NewBaseInfoEntity, Any>() {
        override fun onSuccess(t: NewBaseInfoEntity) {
            AppConfig.saveNewBaseInfo(t)
        }

        override fun onFail(response: FailResponse<Any>?) {
        }

        override fun onOtherError(e: Throwable) {
        }
    }

    /**
     * On success it stores the private and super manager lists. Errors are swallowed, so
     * previously cached lists stay.
     */
    private class RoomManagerObserver : Observer<RoomManager> {
        override fun onSubscribe(d: Disposable) {
        }

        override fun onNext(t: RoomManager) {
            AppLocalConfig.savePrivateManagers(t.managers)
            AppLocalConfig.setCachedManagers(t.superManagers)
        }

        override fun onError(e: Throwable) {
        }

        override fun onComplete() {
        }
    }
}
