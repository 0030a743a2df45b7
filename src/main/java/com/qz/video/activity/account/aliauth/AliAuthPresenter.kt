/*
 * Drives one-tap phone-number login through the gateway auth SDK. initAuthHelper must run first:
 * it builds the token listener, creates authHelper with it and styles the SDK's login page. A
 * successful token closes that page and goes to login, which sends the token to userLoginNew. The
 * callbacks then either route specific error numbers to a register screen or a toast, or open the
 * home tab and finish the host activity. Loading and error state are reported through the
 * LoginView.
 */
package com.qz.video.activity.account.aliauth

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.qz.flavor.activity.HomeTabActivity
import com.qz.video.activity_new.utils.userLoginNew
import com.qz.video.bean.login.AliAuthEntity
import com.qz.video.activity_new.activity.password.RegisterOrRestPasswordActivity
import com.brivatix.common.util.JsonUtils
import com.brivatix.common.util.LogUtils
import com.qz.video.utils.ToastUtils
import app.chat.invite.AppPreferences
import com.rose.lily.R

/**
 * A source of -1 skips opening HomeTabActivity after login. The activity is still finished.
 */
class AliAuthPresenter(private val context: FragmentActivity, private val view: LoginView, private val source: Int) {
    /**
     * Assigned only in initAuthHelper, so the listener callbacks and login depend on that call
     * having run.
     */
    private lateinit var authHelper: PhoneNumberAuthHelper
    private var tokenListener: TokenResultListener? = null
    private val debugEnabled: Boolean = LogUtils.debugEnabled
    fun initAuthHelper() {
        tokenListener = object : TokenResultListener {
            override fun onTokenSuccess(s: String?) {
                if (context is Activity) {
                    // View and toast work is posted to the UI thread through runOnUiThread.
                    context.runOnUiThread {
                        view.hideLoadingDialog()
                        val entity = JsonUtils.fromJson(s, AliAuthEntity::class.java)
                        // Both conditions are needed. A code of "8000" with an empty token still
                        // takes the else branch and shows entity.msg as a toast.
                        if ("8000" == entity.code && !TextUtils.isEmpty(entity.token)) {
                            // 获取token成功
                            authHelper.quitLoginPage()
                            login(entity.token!!)
                        } else {
                            ToastUtils.showMessage(context, entity.msg)
                            view.showError()
                        }
                    }
                }
            }

            override fun onTokenFailed(tokenRet: String?) {
                authHelper.quitLoginPage()
                if (context is Activity) {
                    context.runOnUiThread {
                        view.hideLoadingDialog()
                        ToastUtils.show(context, R.string.aliauth_failed)
                        view.showError()
                    }
                }
            }
        }
        // The listener is passed in here, so it has to be built before this call.
        authHelper = PhoneNumberAuthHelper.getInstance(context, tokenListener)

        var authUIConfigBuilder= AuthUIConfig.Builder()
        // The status bar colour is set only on API 21 and later, and the light flag only on API 23
        // and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            authUIConfigBuilder.setStatusBarColor(ContextCompat.getColor(context, R.color.white))
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            authUIConfigBuilder.setLightColor(true)
        }

        authUIConfigBuilder
            .setNavColor(ContextCompat.getColor(context, R.color.white))
            .setNavText(context.resources.getString(R.string.one_key_login))
            .setNavReturnImgPath("ic_back_black")
            .setNavTextSize(18)
            .setNavTextColor(ContextCompat.getColor(context, R.color.black1))
            .setLogoImgPath("app_logo")
            .setLogoWidth(80)
            .setLogoHeight(80)
            .setLogBtnText(context.resources.getString(R.string.auth_login1))
            .setLogBtnBackgroundPath("btn_background_login")
            .setLogBtnTextSize(15)
            .setSwitchAccHidden(true)
            .setSwitchAccText(context.resources.getString(R.string.change_password_login))
            .setSwitchAccTextSize(12)
            .setSwitchAccTextColor(ContextCompat.getColor(context, R.color.app_primary_color))
            .setSloganTextSize(13)
            .setSloganOffsetY(10)
            .setPrivacyState(true)
        authHelper.setAuthUIConfig(authUIConfigBuilder.create())
    }

    private fun login(accessToken: String) {
        view.showLoading()
        val map = HashMap<String, String>()
        map["auth.authType"] = "PHONE"
        map["auth.phoneAuthType"] = "QUICK"
        map["auth.accessToken"] = accessToken
        // The map carries the phone-auth type and the access token. The first lambda gets a
        // success flag and an error number. The second hides loading, opens the home tab unless
        // source is -1, and finishes the activity.
        userLoginNew(context, map, false, { isSussed, errorNo, entity ->
            if (isSussed) {
                // Records the last login method in preferences.
                AppPreferences.getPreferences().put("last_login_way", AppPreferences.LAST_LOGIN_WAY);
            } else {
                view.hideLoadingDialog()
                // Only 19300, which opens the register screen with action "action_go_register",
                // and 19306, which shows a toast, get extra handling. Every other error number
                // only hides the dialog.
                when (errorNo) {
                    19300 -> {
                        if (context is Activity) {
                            val intent = Intent(context, RegisterOrRestPasswordActivity::class.java)
                            intent.action = "action_go_register"
                            context.startActivity(intent)
                        }
                    }
                    19306 -> ToastUtils.show(context, R.string.aliauth_failed_change_password)
                }
            }
        }, { entity ->
            view.hideLoadingDialog()
            if (source != -1) {
                val intent = Intent(context, HomeTabActivity::class.java)
                context.startActivity(intent)
            }
            context.finish()
        }, isWithParams = true)
    }

    fun release() {}
}
