/*
 * Logs a user in and then loads and stores their full profile. userLoginNew sends the login map
 * through UserRepository on an IO thread and handles the reply on the main thread. A successful
 * login then either opens the screen for setting an ID and password or saves the account and calls
 * loadUserInfo. loadUserInfo fetches the full user info, stores it, and calls its callback with
 * the entity or with null. guestLogin is userLoginNew called with a fixed guest auth map.
 */
package com.qz.video.activity_new.utils

import android.content.Context
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.LogUtils
import com.brivatix.common.util.NumberUtils
import com.brivatix.common.util.ToastUtil
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.bean.LoginEntity
import com.talteren.network.repository.UserRepository
import com.talteren.network.response.UserInfoEntity
import com.qz.video.activity_new.activity.setting.SettingIDPasswordActivity
import com.qz.video.utils.UserDisplayHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.chat.service.LotusApi

fun userLoginNew(
    context: Context?,
    map: Map<String, String>,
    isShowErrorToast: Boolean,
    callback: (Boolean, Int, LoginEntity?) -> Unit,
    getUserInfoCallback: (UserInfoEntity?) -> Unit = {},
    onFinish: (() -> Unit)? = null,
    isWithParams: Boolean = false
) {
    // Both calls take the same map; isWithParams only chooses which repository endpoint is used.
    val value = if (isWithParams) UserRepository.loginWithParams(map)
    else UserRepository.login(map)
    value
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : ResponseObserver<LoginEntity?, Any?>() {
            override fun onError(e: Throwable) {
                super.onError(e)
            }

            // The optional onFinish hook runs after the base class's own finish handling, whatever
            // the outcome was.
            override fun onFinish() {
                super.onFinish()
                onFinish?.invoke()
            }

            override fun onSuccess(entity: LoginEntity?) {
                entity?.let {
                    // In this branch nothing is saved and user info is not loaded, so
                    // getUserInfoCallback is never called.
                    if (it.needNamePassword) {
                        //需要设置账号与密码， 跳转到设置界面
                        context?.let {
                            SettingIDPasswordActivity.startActivity(context, entity.name.orEmpty())
                        }
                    } else {
                        //登陆成功
                        AppLocalConfig.saveAccount(entity.name.orEmpty(), entity.sessionId ?: "")
                        // The session id is passed as loadUserInfo's account argument, and
                        // loadUserInfo later stores it through AppLocalConfig.login.
                        loadUserInfo(context,entity.sessionId, entity.name.orEmpty(), getUserInfoCallback)
                    }
                }
                // Success with code 0 is reported even when the entity is null or the setup screen
                // was opened. It is reported before the asynchronous user info request finishes.
                callback.invoke(true, 0, entity)
            }

            override fun onFail(response: FailResponse<Any?>?) {
                // The server's code is turned into an Int by NumberUtils.parseInt, and the entity
                // passed is always null.
                callback.invoke(false, NumberUtils.parseInt(response?.code), null)
                if (isShowErrorToast) {
                    ToastUtil.showToast(EVBaseNetworkClient.getAppContext(), "登录失败:${response?.message}")
                }
            }

            // The result callback is not called on this path; the only reaction is the optional
            // toast.
            override fun onOtherError(e: Throwable) {
                if (isShowErrorToast) {
                    ToastUtil.showToast(EVBaseNetworkClient.getAppContext(), "服务器异常，请稍后重试。")
                }
            }
        })
}

/**
 * name selects the user to fetch, and account is only stored; a null account is saved as "".
 */
fun loadUserInfo(context:Context?, account: String?, name: String, callback: (UserInfoEntity?) -> Unit) {
    LotusApi.getUserFullInfo(name)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : ResponseObserver<UserInfoEntity?, Any?>() {
            // Set only when a non-null entity has been handed to the callback, so that onFinish
            // can tell whether it must still report null.
            private var delivered = false

            override fun onSuccess(entity: UserInfoEntity?) {
                entity?.let {
                    delivered = true
                    // The callback runs before the entity is saved, so it should read the entity
                    // argument rather than the stored config.
                    callback.invoke(entity)
                    UserDisplayHelper.saveUserInfo(it)
                    AppLocalConfig.login(account ?: "", name, entity)
                }
            }

            // Failures are only logged here; the callback gets its null from onFinish.
            override fun onFail(response: FailResponse<Any?>?) {
                LogUtils.log("getUserInfo", response?.message)
            }

            override fun onFinish() {
                super.onFinish()
                // This runs after every outcome; the callback receives null only when no entity
                // was delivered.
                if (!delivered) {
                    callback.invoke(null)
                }
            }

            override fun onOtherError(e: Throwable) {
                LogUtils.log("getUserInfo", e.message)
            }
        })
}

/**
 * 游客登录
 */
fun guestLogin(context: Context?, callback: (Boolean, Int, LoginEntity?) -> Unit) {
    // Guest login always shows error toasts, uses the plain login endpoint and ignores the user
    // info result.
    userLoginNew(context, linkedMapOf("auth.authType" to "GUEST"), true, callback)
}
