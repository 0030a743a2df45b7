/*
 * Wraps the PhoneNumberAuthHelper one-tap login flow. startLogin sets the helper up with the
 * stored key and a styled auth page, records the caller's AuthListener, and starts an environment
 * check. Every result comes back to the single TokenListener, which parses the JSON into a
 * TokenRet and branches on its code. 600024 requests the login token, 600001 leaves the page open,
 * 600000 delivers the token, and other codes report a failure. Caller callbacks go through
 * mainHandler to the main thread. The helper and listener live in fields, so later results use
 * whatever the latest startLogin stored.
 */
package com.brivatix.social.auth

import android.app.Application
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import com.brivatix.common.util.LogUtils
import com.google.gson.Gson
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import kotlin.jvm.JvmStatic

/**
 * 描述  封装号码认证SDK的获取token功能
 */
class PhoneAuthManager constructor(context: Application, token: String) {

    companion object {

        /**
         * Shared instance handed out by getOrCreate; it stays null until the first call.
         */
        private var instance: PhoneAuthManager? = null

        @JvmStatic
        fun getOrCreate(context: Application, token: String): PhoneAuthManager {
            if (instance == null) {
                synchronized(this) {
                    instance = PhoneAuthManager(context, token)
                }
            }
            return instance!!
        }

        /**
         * Log tag used by both TokenListener callbacks.
         */
        private val TAG: String = PhoneAuthManager::class.java.simpleName

    }

    private var application: Application = context
    /**
     * Passed to setAuthSDKInfo on every startLogin call.
     */
    private val token: String = token
    /**
     * Set by startLogin and read by TokenListener to request the token and close the page; while
     * null, those calls are skipped.
     */
    private var authHelper: PhoneNumberAuthHelper? = null
    /**
     * Replaced on each startLogin; posted callbacks read it when they run, so a newer startLogin
     * receives results that are still pending.
     */
    private var listener: AuthListener? = null
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    private val gson: Gson = Gson()
    /**
     * One instance is registered both through getInstance and through setAuthListener, so the
     * environment check and the token request report to the same object.
     */
    private val tokenListener: TokenListener = TokenListener(application)

    /**
     * A null helper leaves the page unstyled, because of the safe call.
     */
    private fun configureAuthUi(authHelper: PhoneNumberAuthHelper?) {
        //授权界面自定义
        authHelper?.setAuthUIConfig(
            AuthUIConfig.Builder()
                //导航栏修改文案
                .setNavText("一键登录")
                .setNavReturnImgPath("ic_back_black")
                .setNavTextColor(Color.parseColor("#201F22"))
                .setNavTextSize(18)
                //logo修改显示
                .setLogoImgPath("app_logo")
                .setLogoWidth(80)
                .setLogoHeight(80)
                .setSloganText(" ")
                .setStatusBarColor(Color.WHITE)
                .setNavColor(Color.WHITE)
                .setNavTextColor(Color.BLACK)
                .setLightColor(true)
                //登录按钮修改
                .setLogBtnBackgroundPath("btn_background_login")
                .setLogBtnText("授权登录")
                .setLogBtnHeight(50)
                //隐藏切换账户按钮
                .setSwitchAccHidden(true)
                //隐藏复选框
                .setCheckboxHidden(true)
                .setPrivacyState(true)
                .setAppPrivacyColor(Color.parseColor("#333333"), Color.parseColor("#fff394ff")) //协议文字颜色
                .create()
        )
    }

    /**
     * The helper is fully set up before the fields are stored and the check starts, so the first
     * result finds authHelper and listener already set.
     */
    fun startLogin(listener: AuthListener) {
        val authHelper = PhoneNumberAuthHelper.getInstance(application, tokenListener)
            .apply {
                setAuthSDKInfo(token)
                setAuthListener(tokenListener)
                configureAuthUi(this)
            }
        this.authHelper = authHelper
        this.listener = listener
        // Runs on the caller's thread before the check is started, so it comes before every posted
        // callback.
        listener?.onStart()
        //检测当前环境是否支持运营商移动网络认证
        authHelper?.checkEnvAvailable(2)
    }


    /**
     * onStart runs synchronously in startLogin. onToken and onFailure are posted to the main
     * thread. onFinish is posted to the main thread too.
     */
    interface AuthListener {

        /**
         * Called only for code 600000, and always followed by onFinish in the same posted block.
         */
        fun onToken(token: String)

        fun onFinish()

        /**
         * code may be null. From onTokenSuccess, message is the raw JSON; from onTokenFailed, it
         * is a fixed user-facing text, or null for unlisted codes.
         */
        fun onFailure(code: String?, message: String?)

        fun onStart()

    }

    /**
     * Inner, so it reads the outer listener, authHelper and mainHandler; context is only used for
     * getLoginToken.
     */
    inner class TokenListener constructor(private val context: Context) :
        TokenResultListener {

        /**
         * Receives both the environment check result and the final token. Every path except the
         * 600001 and 600024 returns closes the login page.
         */
        override fun onTokenSuccess(msg: String?) {
            LogUtils.debug(
                TAG, "TokenResultListener onTokenSuccess($msg)"
            )
            try {
                // If msg is null or malformed, the code lookup throws into the catch block, and
                // the page is then closed with no listener callback.
                val tokenRet = gson.fromJson(msg, TokenRet::class.java)
                val code = tokenRet.code
                when (code) {
                    "600000" -> {
                        val token = tokenRet.token
                        // Token and finish are posted together, so onFinish always runs right
                        // after onToken.
                        mainHandler.post {
                            listener?.onToken(token)
                            listener?.onFinish()
                        }
                    }
                    // 授权页已唤起，保持登录页
                    "600001" -> return
                    "600024" -> {
                        // The token result re-enters this listener, which closes the page then.
                        authHelper?.getLoginToken(context, 5000)
                        // Returning skips quitLoginPage, so the page stays open while the 5000 ms
                        // token request is pending.
                        return
                    }
                    else -> {
                        // The raw result JSON goes to the caller as the message.
                        mainHandler.post {
                            listener?.onFailure(code, msg)
                            listener?.onFinish()
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            // Reached after 600000, after unlisted codes and after a parse exception.
            authHelper?.quitLoginPage()
        }

        override fun onTokenFailed(msg: String?) {
            LogUtils.debug(
                TAG, "TokenResultListener onTokenFailed(" + msg + ")"
            )
            try {
                val tokenRet = gson.fromJson(msg, TokenRet::class.java)
                val code = tokenRet.code
                // Stays null for a null code or an unlisted code; the code itself is passed on
                // unchanged.
                var message: String? = null
                if (code != null) {
                    message = when (code) {
                        "600002", "600011", "600021" -> "一键登录失败，请尝试其他登录方式。"
                        "600005" -> "手机终端不安全，请尝试其他登录方式。"
                        "600007" -> "未检测到SIM卡，请检查后重试。"
                        "600008" -> "蜂窝网络未开启，请开启后重试。"
                        "600015" -> "接口超时,请切换其他登录方式"
                        else -> null
                    }
                }
                // For example, code "600008" gives onFailure("600008", the cellular-network text).
                mainHandler.post {
                    listener?.onFailure(code, message)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            // Closes the page on every failure, including parse errors.
            authHelper?.quitLoginPage()
            // Posted after onFailure, so it runs on the main thread after it. It still runs when
            // parsing throws, without any onFailure.
            mainHandler.post {
                listener?.onFinish()
            }
        }
    }


}
