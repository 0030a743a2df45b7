/*
 * Shows the login-method picker and routes each tap: quick phone login goes through
 * PhoneAuthManager, phone or ID password login swaps in a fragment on the host BaseLoginActivity,
 * and forget-password or register is handed to that activity. The quick path gets a token, and
 * loginByToken sends it through userLoginNew. On success it stores AppPreferences.loginWay as
 * last_login_way, and its completion lambda opens HomeTabActivity or posts a guest-change event
 * before finishing the activity. onViewCreated reads the stored way to mark the previous method
 * and fills quickPhone, which onClick relies on, so clicks assume onViewCreated has already run.
 */
package com.qz.video.fragment.login

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import app.chat.invite.AppPreferences
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.util.ToastUtil
import com.brivatix.social.auth.PhoneAuthManager
import com.talteren.bridge.livedata.LiveDataBusX
import com.talteren.network.bean.LoginEntity
import com.qz.flavor.activity.HomeTabActivity
import com.qz.video.activity_new.BaseLoginActivity
import com.qz.video.activity_new.utils.userLoginNew
import com.qz.video.app.YZBApplication
import com.qz.video.base.BaseFragment
import com.qz.video.livedata.viewmodel.SplashModel
import com.qz.video.mvp.activity.LoginByVerificationCodeActivity
import com.qz.video.activity_new.activity.password.RegisterOrRestPasswordActivity
import com.qz.video.utils.ChannelFlags
import com.qz.video.utils.PhoneNumberHelper
import com.qz.video.utils.ToastUtils
import com.rose.lily.R

class LoginTypeSelectorFragment : BaseFragment(), View.OnClickListener {
    companion object {
        @JvmStatic
        fun newInstance(callBack: (String) -> Unit): LoginTypeSelectorFragment {
            val fragment = LoginTypeSelectorFragment()
            // The callback receives the label text of whichever login button is tapped.
            fragment.mCallBack = callBack
            return fragment
        }
    }

    /**
     * Defaults to a no-op, so a fragment built without newInstance still handles clicks.
     */
    var mCallBack: (String) -> Unit = {}
    /**
     * Set in onViewCreated. Null or empty means there is no quick number, so the quick button
     * falls back to the verification-code screen.
     */
    private var quickPhone : String?=null
    override fun onClick(v: View?) {
        // Buttons are matched by comparing the clicked view with the view found by id. The
        // callback runs before any check, so it fires even when the method returns early.
        if (v == view?.findViewById<View>(R.id.btn_login_type_quick)) {
            mCallBack(requireView().findViewById<TextView>(R.id.tv_login_by_quick_hint).text.toString())
            // Only a BaseLoginActivity host whose shouldShowBottomTip returns false stops the
            // quick path here. Any other host continues.
            if (activity is BaseLoginActivity && !(activity as BaseLoginActivity).shouldShowBottomTip()) {
                return
            }
            if(quickPhone.isNullOrEmpty()){
                startActivity(Intent(context, LoginByVerificationCodeActivity::class.java))
                return
            }

            // The empty check above makes the !! hold here.
            PhoneAuthManager.getOrCreate(YZBApplication.getInstance(), quickPhone!!)
                .startLogin(object : PhoneAuthManager.AuthListener {
                    override fun onStart() {
                        // onFinish dismisses this loading dialog.
                        showLoadingById(R.string.loading_data, false, true)
                    }

                    override fun onToken(token: String) {
                        // Recorded before loginByToken, so a successful login persists it as
                        // last_login_way.
                        AppPreferences.loginWay = "login_by_quick"
                        loginByToken(token)
                    }

                    // Any failure falls back to the verification-code screen, showing the message
                    // first when one is given.
                    override fun onFailure(code: String?, message: String?) {
                        if(!message.isNullOrEmpty()){
                            ToastUtil.show(EVBaseNetworkClient.getContext(), message)
                        }
                        startActivity(Intent(context, LoginByVerificationCodeActivity::class.java))
                    }

                    override fun onFinish() {
                        dismissLoadingDialog()
                    }
                })
            return
        } else if (v == view?.findViewById<View>(R.id.btn_login_type_phone)) {
            // In this file, the way reaches last_login_way only from loginByToken's success
            // branch.
            AppPreferences.loginWay = "login_by_phone"
            mCallBack(requireView().findViewById<TextView>(R.id.tv_phone_login).text.toString())
            if (activity is BaseLoginActivity) {
                (activity as BaseLoginActivity).showFragment(LoginByPhonePassword.newInstance())
            }
        } else if (v == view?.findViewById<View>(R.id.btn_login_type_id)) {
            AppPreferences.loginWay = "login_by_id"
            mCallBack(requireView().findViewById<TextView>(R.id.tv_id_login).text.toString())
            if (activity is BaseLoginActivity) {
                (activity as BaseLoginActivity).showFragment(LoginByIDPassword.newInstance())
            }
        } else if (v == view?.findViewById<TextView>(R.id.tv_forgetPassword)) {
            // Forget password passes false to onLoginModeChanged. Register calls refreshLoginState
            // instead.
            if (activity is BaseLoginActivity) {
                (activity as BaseLoginActivity).onLoginModeChanged(false)
            }
        } else if (v == view?.findViewById<TextView>(R.id.tv_register)) {
            if (activity is BaseLoginActivity) {
                (activity as BaseLoginActivity).refreshLoginState()
            }
        }
    }

    /**
     * Scoped to this fragment and created lazily on the first successful quick login.
     */
    private val mSplashModel by lazy {
        ViewModelProvider(this)[SplashModel::class.java]
    }

    /**
     * Filled from last_login_way in onViewCreated. The value GUEST changes the button styling
     * there and the post-login step in loginByToken.
     */
    var lastLoginWay = ""


    private fun loginByToken(token: String) {
        // Every failure branch and the completion lambda dismiss this dialog.
        showLoadingById(R.string.loading_data, false, true)
        val params = HashMap<String, String>()
        // These params mark a quick phone login that carries the token from PhoneAuthManager.
        params["auth.authType"] = "PHONE"
        params["auth.phoneAuthType"] = "QUICK"
        params["auth.accessToken"] = token
        userLoginNew(mActivity, params, true, callback = { isSuccess, errCode: Int, message: LoginEntity? ->
            if (isSuccess) {
                mSplashModel.onLoginSuccess()
                AppPreferences.getInstance().putString("last_login_way", AppPreferences.loginWay)
            } else {
                dismissLoadingDialog()
                // Example: errCode 19300 opens RegisterOrRestPasswordActivity with
                // action_go_register, 19306 shows the change-password failure text, and any other
                // code, such as 500, shows the generic failure text.
                when (errCode) {
                    // Number not registered yet: continue with registration
                    19300 -> {
                        val intent = Intent(mActivity, RegisterOrRestPasswordActivity::class.java)
                        intent.action = "action_go_register"
                        mActivity.startActivity(intent)
                    }
                    19306 -> {
                        ToastUtils.show(mActivity, R.string.aliauth_failed_change_password)
                    }
                    else -> {
                        ToastUtils.show(mActivity, R.string.aliauth_failed)
                    }
                }
            }
        }, {
            // The second lambda given to userLoginNew sends a user whose last way was GUEST the
            // USER_CHANGE_GUEST_LOGIN event instead of starting HomeTabActivity. In both cases the
            // host activity then finishes.
            dismissLoadingDialog()
            if(lastLoginWay != "GUEST"){
                mActivity.startActivity(Intent(mActivity, HomeTabActivity::class.java))
            }else{
                LiveDataBusX.getInstance().with("USER_CHANGE_GUEST_LOGIN", Any::class.java).postValue(Any())
            }
            mActivity.finish()
        }, isWithParams = true)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_layout_login_type_selector, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lastLoginWay = AppPreferences.getInstance().getString("last_login_way", "")
        // At most one marker is shown, the one matching the stored way. An empty or GUEST value
        // hides all three.
        requireView().findViewById<AppCompatTextView>(R.id.login_type_phone_way).visibility = if(lastLoginWay == "login_by_phone") View.VISIBLE else View.GONE
        requireView().findViewById<AppCompatTextView>(R.id.login_by_quick_way).visibility = if(lastLoginWay == "login_by_quick") View.VISIBLE else View.GONE
        requireView().findViewById<AppCompatTextView>(R.id.login_by_type_id_way).visibility = if(lastLoginWay == "login_by_id") View.VISIBLE else View.GONE

        // A previous guest login gets the guest backgrounds and dark link text.
        if(lastLoginWay ==  "GUEST"){
            requireView().findViewById<FrameLayout>(R.id.bg_login_type_quick).setBackgroundResource(R.drawable.bg_login_by_quick_guest)
            requireView().findViewById<FrameLayout>(R.id.bg_login_type_id).setBackgroundResource(R.drawable.bg_login_by_id_guest)
            requireView().findViewById<TextView>(R.id.tv_forgetPassword).setTextColor(Color.parseColor("#333333"))
            requireView().findViewById<TextView>(R.id.tv_register).setTextColor(Color.parseColor("#333333"))
        }

        requireView().findViewById<FrameLayout>(R.id.btn_login_type_quick).setOnClickListener(this)
        requireView().findViewById<FrameLayout>(R.id.btn_login_type_phone).setOnClickListener(this)
        requireView().findViewById<FrameLayout>(R.id.btn_login_type_id).setOnClickListener(this)
        // INVISIBLE keeps the hidden buttons' layout space, so the quick button stays where it was
        // while being relabelled.
        if(ChannelFlags.isQuickLoginOnlyFlavor() || ChannelFlags.isQuickLoginOnlyChannel()){
            requireView().findViewById<FrameLayout>(R.id.btn_login_type_phone).visibility = View.INVISIBLE
            requireView().findViewById<FrameLayout>(R.id.btn_login_type_id).visibility = View.INVISIBLE
            requireView().findViewById<TextView>(R.id.tv_login_by_quick_hint).setText(R.string.local_phone_login)
        }
        // This runs after the quick-only relabel, so an empty number replaces that label with the
        // verification-code hint.
        quickPhone = PhoneNumberHelper.getQuickPhone()
        if(quickPhone.isNullOrEmpty()){
            requireView().findViewById<TextView>(R.id.tv_login_by_quick_hint).setText(R.string.login_by_verification_code_hint)
        }

        // These are registered last but go through the same onClick, reaching the host activity
        // only when it is a BaseLoginActivity.
        requireView().findViewById<TextView>(R.id.tv_forgetPassword).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_register).setOnClickListener(this)


    }
}
