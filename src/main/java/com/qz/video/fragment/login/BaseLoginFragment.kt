/*
 * Runs a login that is sent again on a timer while a progress dialog shows how far it has got. A
 * subclass supplies the layout, the login button and the request fields. loginWithParams stores
 * the fields and restarts a 60-second countdown whose ticks call submitData, which passes the
 * stored fields to userLoginNew. Its callbacks stop the countdown, move the dialog to 70 and then
 * 100, and pass the user data to onUserInfoReceived. The countdown stops when the view is
 * destroyed, and again with the flags when the fragment is destroyed.
 */
package com.qz.video.fragment.login

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.collection.ArrayMap
import androidx.lifecycle.ViewModelProvider
import com.talteren.network.bean.LoginEntity
import com.talteren.network.response.UserInfoEntity
import com.qz.video.activity_new.utils.userLoginNew
import com.qz.video.base.BaseFragment
import com.qz.video.dialog.InitProgressDialog
import com.qz.video.livedata.viewmodel.SplashModel
import com.qz.video.utils.thread.runDelayed
import com.rose.lily.R
import app.chat.invite.AppPreferences

abstract class BaseLoginFragment : BaseFragment() {
    @get:LayoutRes
    abstract val layoutId: Int

    abstract val loginButton: View

    /**
     * Scoped to this fragment through ViewModelProvider(this), so onLoginSuccess goes to a model
     * kept for this fragment.
     */
    private val splashModel: SplashModel by lazy {
        ViewModelProvider(this).get(SplashModel::class.java)
    }

    private var progressDialog: InitProgressDialog? = null

    // 登录是否已经成功
    private var loginSucceeded = false

    // 用户数据是否已经加载完成
    private var userInfoLoaded = false

    private var submitStatus = 0

    private var countdownFinished = false

    private var countDownTimer: CountDownTimer? = null

    private fun stopCountdown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private fun startCountdown() {
        countDownTimer = object : CountDownTimer(60 * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val remaining = (millisUntilFinished / 1000).toString() + "秒"
                // Progress is elapsed whole seconds plus 10: with 45000 ms left, (60000 - 45000) /
                // 1000 + 10 = 25.
                progressDialog?.setProgress((60 * 1000 - millisUntilFinished).toInt() / 1000 + 10)
                // 时间过去15秒还未完成
                if ((60 * 1000 - millisUntilFinished).toInt() / 1000 % 15 == 0) {
                    submitData()
                }
            }

            // After the full minute, one last attempt is sent from here.
            override fun onFinish() {
                countdownFinished = true
                submitData()
            }
        }.start()
    }


    /**
     * Reads loginParams on every call, so each retry sends the fields last given to
     * loginWithParams. While submitStatus is 0, each call opens a new progress dialog and disables
     * the login button until the third callback enables it.
     */
    private fun submitData() {
        if (submitStatus == 0) {
            progressDialog = InitProgressDialog()
            progressDialog?.show(childFragmentManager, InitProgressDialog::class.java.name)
        }
        if (submitStatus == 0) {
            showLoadingById(R.string.loading_data, false, true)
            loginButton.isEnabled = false
        }


        userLoginNew(context, loginParams, true, { success: Boolean, _: Int, loginEntity: LoginEntity? ->
            if (success) {
                splashModel.onLoginSuccess()
                AppPreferences.getInstance().put("last_login_way", AppPreferences.LOGIN_WAY_ID)
                // A successful answer stops the countdown, so no more retries go out; the progress
                // jumps to 70 only if a LoginEntity came back.
                submitStatus = 0
                countdownFinished = false
                stopCountdown()
                if (loginEntity != null) {
                    loginSucceeded = true
                    progressDialog?.setProgress(70)
                }
            } else {
                // A failed answer also stops the countdown, so no retry follows it.
                resetLoginState()
            }
        }, { userFullEntity: UserInfoEntity? ->
            if (userFullEntity != null) {
                // 获得用户数据
                userInfoLoaded = true
                onUserInfoReceived(userFullEntity)
                progressDialog?.setProgress(100)

                runDelayed({ progressDialog?.dismiss() }, 800)
            } else {
                // If no user data came now or before, the dialog closes at once; otherwise it
                // shows 100 for 800 ms first.
                if (!userInfoLoaded) {
                    progressDialog?.dismiss()
                } else {
                    progressDialog?.setProgress(100)

                    runDelayed({ progressDialog?.dismiss() }, 800)
                }
            }
        }, {
            // Re-enables the button whatever the fields hold, and closes the dialog only if no
            // login has succeeded.
            dismissLoadingDialog()
            loginButton.isEnabled = true
            if (!loginSucceeded) {
                if (submitStatus == 0) {
                    progressDialog?.dismiss()
                }
            }
        })
    }

    private val loginParams: ArrayMap<String, String> = ArrayMap()
    /**
     * Copying the map means later changes by the caller don't reach the retries. Restarting the
     * countdown drops any run already going.
     */
    fun loginWithParams(map: Map<String, String>) {
        loginParams.clear()
        loginParams.putAll(map)
        // The countdown's first tick submits at once; later ticks retry every 15 seconds until an
        // answer stops it.
        stopCountdown()
        startCountdown()
    }

    fun resetLoginState() {
        submitStatus = 0
        countdownFinished = false
        stopCountdown()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(layoutId, container, false)
    }

    /**
     * Stops ticks from calling submitData, which touches loginButton, after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        stopCountdown()
    }

    override fun onDestroy() {
        super.onDestroy()
        resetLoginState()
    }

    private var preferenceHelper: AppPreferences? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        preferenceHelper = AppPreferences.getInstance(context)
    }

    protected open fun onUserInfoReceived(userFullEntity: UserInfoEntity) {}
}
