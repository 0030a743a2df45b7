/*
 * Drives a phone login by SMS code. sendVerificationCode asks the gateway for a login code; on
 * success it starts a sixty-second countdown and publishes the returned SMSEntity in smsLiveData.
 * verifySmsCode checks the typed code against an sms id, and a non-null result leads to
 * requestLogin, which logs in by phone, saves the account and calls loadUserInfo to fetch the full
 * profile. The three network calls in the class share one LoadingListener that forwards to the
 * optional LoadingCallback, and failures at any step end as toasts rather than LiveData values.
 */
package com.qz.video.livedata.viewmodel.login

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvedor.sdk.im.EVIMClient
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.listener.LoadingListener
import com.lorvedor.sdk.network.session.UserSession
import com.lorvedor.sdk.network.observer.NetworkObserver
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.DelaySchedulerUtil
import com.brivatix.common.util.JsonUtils
import com.brivatix.common.util.ToastUtil
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.bean.LoginEntity
import com.talteren.network.bean.SMSEntity
import com.talteren.network.bean.SMSVerifyEntity
import com.talteren.network.repository.appgw.AppgwRepository
import com.talteren.network.repository.UserRepository
import com.talteren.network.repository.enums.SMSType
import com.talteren.network.response.UserInfoEntity
import com.qz.video.utils.UserDisplayHelper
import com.rose.lily.R
import app.chat.service.LotusApi
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class LoginByVerificationCodeViewModel : ViewModel() {

    val smsLiveData = MutableLiveData<SMSEntity>()
    /**
     * Carries no data: loadUserInfo posts a fresh Any() only when the profile fetch succeeds, so
     * any emission means the whole login chain has finished.
     */
    val resultLiveData = MutableLiveData<Any>()
    /**
     * Both callbacks stay null until their setters are called, and every use goes through ?. so
     * events before that are silently dropped.
     */
    private var loadingCallback: LoadingCallback? = null
    private var countdownCallback: CountdownCallback? = null

    /**
     * Holds only the countdown subscription so onCleared can stop the ticks; network subscriptions
     * are not kept here.
     */
    private var disposable: Disposable? = null

    interface LoadingCallback {
        fun showLoading()
        fun hideLoading()
    }

    /**
     * The tick text is the Long emitted by DelaySchedulerUtil.countDown, converted with toString,
     * so its exact sequence comes from that utility.
     */
    interface CountdownCallback {
        /** 倒计时进行 */
        fun onCountdownTick(countdown: String);
        /** 倒计时开始 */
        fun onCountdownStart();
        /** 倒计时结束 */
        fun onCountdownFinish();
    }

    /**
     * The same listener is handed to the send, verify and login observers, so each request pairs
     * one showLoading with one hideLoading on the registered callback.
     */
    private val loadingListener = object : LoadingListener {
        override fun onStart() {
            loadingCallback?.showLoading()
        }

        override fun onFinish() {
            loadingCallback?.hideLoading()
        }
    }

    /**
     * Send verification code.
     */
    fun sendVerificationCode(phone: String, countryCode: String) {
        if (!isInputValid()) return

        // SMSType.LOGIN_BY_VERIFICATION_CODE marks the code as one for logging in, and countryCode
        // is passed separately from the bare phone number.
        val observable = AppgwRepository.sendSMS(countryCode, phone, SMSType.LOGIN_BY_VERIFICATION_CODE)
        observable.subscribe(object : NetworkObserver<SMSEntity>(loadingListener) {
            // A null response and an unknown code with an empty message both fall back to the same
            // generic toast; the two known codes map to string resources instead of the server
            // text.
            override fun onFail(response: BaseResponse<SMSEntity>?) {
                if (response != null) {
                    when {
                        response.code == "E_SMS_INTERVAL" -> {
                            // 短信验证码间隔太短
                            ToastUtil.showToast(
                                EVBaseNetworkClient.getAppContext(),
                                R.string.msg_get_sms_duration_too_short
                            )
                        }
                        response.code == "E_SMS_SERVICE" -> {
                            // SMS 服务异常，请重试
                            ToastUtil.showToast(
                                EVBaseNetworkClient.getAppContext(),
                                R.string.msg_server_exception_retry
                            )
                        }
                        else -> {
                            val error = response.message
                            if (error.isNullOrEmpty()) {
                                ToastUtil.showToast(
                                    EVBaseNetworkClient.getAppContext(),
                                    "获取验证码失败，请稍后重试"
                                )
                            } else {
                                ToastUtil.showToast(
                                    EVBaseNetworkClient.getAppContext(),
                                    response.message
                                )
                            }
                        }
                    }
                } else {
                    ToastUtil.showToast(
                        EVBaseNetworkClient.getAppContext(),
                        "获取验证码失败，请稍后重试"
                    )
                }
            }

            override fun onOtherError(e: Throwable) {
                ToastUtil.showToast(
                    EVBaseNetworkClient.getAppContext(),
                    "获取验证码失败，请稍后重试"
                )
            }

            // The countdown and smsLiveData update happen only for a non-null body; the toast is
            // the verify_code_send text followed directly by the phone, with no separator added
            // here.
            override fun onSuccess(result: SMSEntity?) {
                if (result != null) {
                    startCountdown()
                    val sentText = EVBaseNetworkClient.getAppContext().getString(R.string.verify_code_send)
                    ToastUtil.showToast(
                        EVBaseNetworkClient.getAppContext(),
                        sentText + phone
                    )
                    // Uses value rather than postValue, which LiveData only allows on the main
                    // thread, so this relies on the observer delivering results there.
                    smsLiveData.value = result
                } else {
                    ToastUtil.showToast(
                        EVBaseNetworkClient.getAppContext(),
                        "获取验证码失败，请稍后重试"
                    )
                }
            }
        })
    }

    /**
     * Verify sms code.
     */
    fun verifySmsCode(smsId: Int, smsCode: String, phoneNumber: String) {
        if (!isInputValid()) return

        // The literal "phone" is sent as the verification type for every call from this class.
        val observable = AppgwRepository.verifySmsCodeByType(smsId, smsCode, "phone")
        observable.subscribe(object : NetworkObserver<SMSVerifyEntity>(loadingListener) {
            override fun onFail(response: BaseResponse<SMSVerifyEntity>?) {
                // A null response and a null or empty message both lead to msg_verify_failed; only
                // a non-empty server message is shown as is.
                val error = response?.message
                if (error.isNullOrEmpty()) {
                    ToastUtil.showToast(
                        EVBaseNetworkClient.getAppContext(),
                        R.string.msg_verify_failed
                    )
                } else {
                    ToastUtil.showToast(
                        EVBaseNetworkClient.getAppContext(),
                        error
                    )
                }
            }

            override fun onOtherError(e: Throwable) {
                ToastUtil.showToast(
                    EVBaseNetworkClient.getAppContext(),
                    "请求失败，请稍后重试"
                )
            }

            override fun onSuccess(result: SMSVerifyEntity?) {
                if (result != null) {
                    // Login uses the phoneNumber given to this call, not the number used in
                    // sendVerificationCode, so the caller must pass the same number to both.
                    requestLogin(phoneNumber)
                } else {
                    ToastUtil.showToast(
                        EVBaseNetworkClient.getAppContext(),
                        R.string.msg_verify_failed
                    )
                }
            }
        })
    }

    /**
     * Request login.
     */
    private fun requestLogin(phoneNumber: String) {
        UserRepository
            .loginByPhone(
                phoneNumber,
                "PHONE",
                "CODE",
                phoneNumber
            ).subscribe(object : ResponseObserver<LoginEntity, Any>(loadingListener) {
                override fun onSuccess(result: LoginEntity) {
                    saveLoginInfo(result)
                }

                // Shows the server message when present; a null response or null message falls
                // back to the fixed login-failed text.
                override fun onFail(response: FailResponse<Any>?) {
                    ToastUtil.showToast(
                        EVBaseNetworkClient.getAppContext(),
                        response?.message ?: "登陆失败，请稍后重试"
                    )
                }

                override fun onOtherError(e: Throwable) {
                    ToastUtil.showToast(
                        EVBaseNetworkClient.getAppContext(),
                        "登陆失败，请稍后重试"
                    )
                }
            })
    }

    private fun saveLoginInfo(result: LoginEntity) {
        // Null sessionId or name become empty strings, so saveAccount and loadUserInfo still run
        // even with a partial login body.
        val sessionId = result.sessionId ?: ""
        val name = result.name ?: ""
        AppLocalConfig.saveAccount(sessionId, name)
        // No LoadingListener is passed, so the profile fetch does not drive the loading UI; only
        // resultLiveData reports its success.
        loadUserInfo(name, sessionId, data = resultLiveData)
    }

    private fun isInputValid(): Boolean {
        return true
    }

    private fun startCountdown() {
        // Arguments 60 and 1 with SECONDS give a sixty-second run stepping once per second;
        // onSubscribe stores the Disposable before announcing the start.
        DelaySchedulerUtil.countDown(60L, 1L, TimeUnit.SECONDS, object : Observer<Long> {
            override fun onComplete() {
                countdownCallback?.onCountdownFinish()
            }

            override fun onSubscribe(d: Disposable) {
                disposable = d
                countdownCallback?.onCountdownStart()
            }

            override fun onNext(t: Long) {
                countdownCallback?.onCountdownTick(t.toString())
            }

            override fun onError(e: Throwable) {
                // do nothing
            }

        })
    }

    fun setLoadingCallback(loadingCallback: LoadingCallback) {
        this.loadingCallback = loadingCallback
    }

    fun setCountdownCallback(callback: CountdownCallback) {
        countdownCallback = callback
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing stops further ticks and the finish callback after the screen is gone; the
        // network requests started here are not cancelled.
        disposable?.dispose()
    }

    companion object {
        @SuppressLint("CheckResult")
        @JvmStatic
        fun loadUserInfo(
            name: String, sessionId: String, callback: LoadingListener? = null,
            data: MutableLiveData<Any>? = null
        ) {
            val context = EVBaseNetworkClient.getAppContext()
            DelaySchedulerUtil.applySchedulers(LotusApi.getUserFullInfo(name))
                .subscribe(object : ResponseObserver<UserInfoEntity, Any>() {

                    override fun onSuccess(result: UserInfoEntity) {
                        // postValue queues delivery to the main thread, so observers are notified
                        // after this call rather than inside it.
                        data?.postValue(Any())
                        UserDisplayHelper.saveUserInfo(result)
                        // The IM login takes the session id from UserSession, not the sessionId
                        // parameter, and uses an empty string if that is null.
                        EVIMClient.instance
                            .login(UserSession.getSessionId() ?: "", result.imUser!!)
                        AppLocalConfig.login(
                            sessionId,
                            name,
                            JsonUtils.fromJson(JsonUtils.toJson(result), UserInfoEntity::class.java)!!
                        )
                    }

                    override fun onFail(response: FailResponse<Any>?) {
                        ToastUtil.showToast(context, response?.message ?: "登陆失败，请稍后重试")
                    }

                    override fun onOtherError(e: Throwable) {
                        ToastUtil.showToast(context, "登陆失败，请稍后重试")
                    }

                    // super runs first to keep the base observer's own handling, then the optional
                    // callback is told the request ended.
                    override fun onFinish() {
                        super.onFinish()
                        callback?.onFinish()
                    }

                    // The optional callback's onStart fires only after the base observer has
                    // handled the subscription.
                    override fun onSubscribe(disposable: Disposable) {
                        super.onSubscribe(disposable)
                        callback?.onStart()
                    }
                })
        }
    }
}
