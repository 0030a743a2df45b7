/*
 * Shows a phone-and-password login form, checks the entered values, and hands them to
 * loginWithParams from BaseLoginFragment. onViewCreated wires the click listeners and one shared
 * PhoneTextWatcher, fills in the country code and the last saved phone number, and starts with the
 * login button disabled until the watcher enables it. A tap on login, once any BaseLoginActivity
 * host allows it, runs submitLogin, which builds the auth map from the country code, number and
 * hashed password. Choosing a country goes through CountryCodeListActivity and onActivityResult,
 * which reads the chosen code back from preferences.
 */
package com.qz.video.fragment.login

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Selection
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.lorvedor.module.livestudio.util.isGuestLogin
import com.qz.video.activity.list.CountryCodeListActivity
import com.qz.video.activity_new.BaseLoginActivity
import com.qz.video.app.YZBApplication
import com.qz.video.utils.DistanceFormatter2
import com.qz.video.utils.password.toggle
import com.qz.video.utils.PhoneUtils
import com.qz.video.utils.ShareUtils
import com.qz.video.utils.ToastUtils
import com.rose.lily.R
import app.chat.invite.AppPreferences
import java.util.LinkedHashMap

class LoginByPhonePassword : BaseLoginFragment(), View.OnClickListener {
    /**
     * Lazy, so one instance is built on first use in bindViews and shared by both text fields.
     */
    private val textWatcher: PhoneTextWatcher by lazy { PhoneTextWatcher(this) }
    private fun bindViews() {
        requireView().findViewById<TextView>(R.id.tv_countryCode).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_clearNumber).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_show_password).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btn_login).setOnClickListener(this)
        requireView().findViewById<EditText>(R.id.et_phone).addTextChangedListener(textWatcher)
        requireView().findViewById<EditText>(R.id.et_password).addTextChangedListener(textWatcher)
        requireView().findViewById<TextView>(R.id.tv_forgetPassword).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_register).setOnClickListener(this)
    }

    /**
     * Validation stops at the first failing check with a toast, so only one message is shown per
     * tap.
     */
    private fun submitLogin() {
        val etPhone = requireView().findViewById<EditText>(R.id.et_phone)
        val phoneNumber = etPhone.text
        val context = etPhone.context
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.show(context, R.string.msg_phone_number_empty)
            return
        }
        if (!PhoneUtils.isPhoneNumberValid(phoneNumber.toString())) {
            ToastUtils.show(context, R.string.msg_phone_number_invalid)
            return
        }
        val etPassword = requireView().findViewById<EditText>(R.id.et_password)
        val password = etPassword.text
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(context, R.string.msg_password_empty)
            return
        }
        // Drop the leading "+" of the shown country code
        val countryCode =
            (requireView().findViewById<View>(R.id.tv_countryCode) as TextView).text.toString()
                .substring(1)
        // For example, a code shown as "+44" and the number 7700 give "44_7700", which is sent as
        // both phone and token.
        val putpnone = "${countryCode}_${phoneNumber}"

        val params: MutableMap<String, String> = LinkedHashMap()
        params["auth.authType"] = "PHONE"
        params["auth.phone"] = putpnone
        // The password is not sent as typed, only the result of ShareUtils.getMD5.
        params["auth.password"] = ShareUtils.getMD5(password.toString())
        params["auth.phoneAuthType"] = "PASSWORD"
        params["auth.token"] = putpnone
        loginWithParams(params)
    }

    /**
     * Looked up again from the view on each access rather than cached.
     */
    override val loginButton: View
        get() = requireView().findViewById(R.id.btn_login)

    /**
     * Request code 17 matches the launch of CountryCodeListActivity in onClick; other results and
     * cancelled picks leave the label unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                // Result of CountryCodeListActivity
                17 -> {
                    val countryCode: String =
                        YZBApplication.getPrefs().getString("countryCode", "+86")
                    (requireView().findViewById<View>(R.id.tv_countryCode) as TextView).text =
                        countryCode
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // Views are found again on every click and compared by identity with the clicked view.
        if (v == view?.findViewById<View>(R.id.tv_countryCode)) {
            if (v != null) {
                startActivityForResult(
                    Intent(
                        v.context,
                        CountryCodeListActivity::class.java
                    ), 17
                )
            }
        } else if (v == view?.findViewById<View>(R.id.iv_clearNumber)) {
            (requireView().findViewById<View>(R.id.et_phone) as EditText).setText("")
        } else if (v == view?.findViewById<View>(R.id.iv_show_password)) {
            requireView().findViewById<EditText>(R.id.et_password).toggle(
                requireView().findViewById<View>(R.id.iv_show_password) as ImageView
            )
        } else if (v == view?.findViewById<View>(R.id.btn_login)) {
            // When the host is a BaseLoginActivity, login goes ahead only if shouldShowBottomTip
            // returns true; any other host goes straight to submitLogin.
            if (getActivity() is BaseLoginActivity) {
                val activity = getActivity() as BaseLoginActivity
                if (!activity.shouldShowBottomTip()) return
            }
            submitLogin()
        } else if (v == view?.findViewById<View>(R.id.tv_forgetPassword)) {
            if (getActivity() is BaseLoginActivity) {
                val activity = getActivity() as BaseLoginActivity
                activity.onLoginModeChanged(false)
            }
        } else if (v == view?.findViewById<View>(R.id.tv_register)) {
            if (getActivity() is BaseLoginActivity) {
                val activity = getActivity() as BaseLoginActivity
                activity.refreshLoginState()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached before the saved number is restored below, so that setText
        // already runs the watcher and updates the clear icon.
        bindViews()
        ShareUtils.initCountryCode(
            view.context, null, requireView().findViewById(
                R.id.tv_countryCode
            )
        )
        // Restore the last used phone number
        val records = DistanceFormatter2.splitPhoneNumber(
            AppPreferences.getInstance().getString(
                "login_phone_number", ""
            )
        )
        // The saved value is used only when it splits into exactly two parts, the second being the
        // local number.
        if (records != null && records.size == 2) {
            val et_phone = requireView().findViewById<EditText>(R.id.et_phone)
            et_phone.setText(records[1])
            val editable = et_phone.text
            // Puts the cursor at the end of the restored number.
            Selection.setSelection(editable, editable.length)
        }
        // Forced off after the restore, since the watcher may have enabled it if the password
        // field already had text; later edits re-enable it.
        requireView().findViewById<Button>(R.id.btn_login).isEnabled = false
        if (context.isGuestLogin()) {
            requireView().findViewById<TextView>(R.id.tv_forgetPassword).setTextColor(
                Color.parseColor("#333333")
            )
            requireView().findViewById<TextView>(R.id.tv_register)
                .setTextColor(Color.parseColor("#333333"))
        }
    }

    override val layoutId: Int
        get() = R.layout.fragment_layout_login_by_phone

    companion object {
        @JvmStatic
        fun newInstance(): LoginByPhonePassword {
            return LoginByPhonePassword()
        }
    }
}
