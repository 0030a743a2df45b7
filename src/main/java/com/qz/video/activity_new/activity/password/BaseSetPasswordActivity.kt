/*
 * Lets the user type a new password twice and sends it to the app gateway. initViews wires every
 * clickable view to onClick and attaches one text watcher to both fields. It also reads the
 * IS_FROM_SETTING extra to choose the header: a title and back arrow, or a "next step" skip link
 * with a first-time hint. onClick checks both entries, hands a valid pair to submitPassword, and
 * flips each field between masked and plain text. submitPassword sends the request on the IO
 * scheduler and handles the reply on the main thread, finishing on success. Leaving by the skip
 * link or the back key stores user_show_set_password as false.
 */
package com.qz.video.activity_new.activity.password

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.legacy.widget.Space

import com.brivatix.common.util.NumberUtils
import com.talteren.network.repository.appgw.AppgwRepository
import com.qz.video.activity_new.base.BaseInjectActivity
import com.qz.video.app.YZBApplication
import com.qz.video.bean.eventbus.EventBusMessage
import com.qz.video.utils.ToastUtils
import com.rose.lily.R

import app.chat.invite.AppPreferences

import io.reactivex.rxkotlin.subscribeBy

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The class is its own click listener, so every view registered in initViews reaches the single
 * onClick, which tells them apart by reference.
 */
open class BaseSetPasswordActivity : BaseInjectActivity(), View.OnClickListener {
    /**
     * Eye-toggle state, one flag per field; false means masked, and onClick flips it together with
     * the icon and the transformation method.
     */
    private var isNewPasswordVisible = false
    private var isConfirmPasswordVisible = false

    /**
     * Set once from the launch intent in initViews; only the header layout depends on it.
     */
    private var isFromSetting = false

    companion object {
        private val TAG = BaseSetPasswordActivity::class.java.simpleName
    }
    override fun getLayoutId() = R.layout.activity_setting_password

    /**
     * Each getter looks the view up again on every call and may return null, so callers use safe
     * calls and silently skip a view the layout lacks.
     */
    fun getBackView(): AppCompatImageView? {
        return findViewById(R.id.iv_common_back)
    }

    fun getTitleFunView(): AppCompatTextView? {
        return findViewById(R.id.tv_title_fun)
    }

    fun getTitleView(): AppCompatTextView? {
        return findViewById(R.id.tv_common_title)
    }

    fun getStatusSpace(): Space? {
        return findViewById(R.id.v_status_space)
    }

    fun getPasswordToggleView(): ImageView? {
        return findViewById(R.id.show_password_iv)
    }

    fun getConfirmToggleView(): ImageView? {
        return findViewById(R.id.show_confirm_password_iv)
    }

    fun getConfirmButton(): Button? {
        return findViewById(R.id.confirm_btn)
    }

    fun getPasswordInput(): EditText? {
        return findViewById(R.id.et_input)
    }

    fun getConfirmPasswordInput(): EditText? {
        return findViewById(R.id.et_input_agagin)
    }

    fun getFirstSetPasswordTextView(): TextView? {
        return findViewById(R.id.first_set_psd_tv)
    }


    override fun initViews() {
        getConfirmButton()?.setOnClickListener(this)
        getTitleFunView()?.setOnClickListener(this)
        getBackView()?.setOnClickListener(this)

        getPasswordToggleView()?.setOnClickListener(this)
        getConfirmToggleView()?.setOnClickListener(this)

        setStatusHeight(getStatusSpace())
        // Registering here is what lets onEventBusMessage receive events while the screen is
        // alive.
        registerEventBus()
        getTitleView()?.setText(R.string.msg_login_set_password)
        getTitleFunView()?.setText(R.string.splash_next_step)

        // The default is false when the extra is absent, so the first-time layout (skip link and
        // hint visible, back arrow hidden) is the fallback.
        isFromSetting = intent.getBooleanExtra("IS_FROM_SETTING", false)
        if (isFromSetting) {
            getTitleFunView()?.visibility = View.GONE
            getTitleView()?.visibility = View.VISIBLE
            getBackView()?.visibility = View.VISIBLE

            getFirstSetPasswordTextView()?.visibility = View.GONE
        } else {
            getTitleFunView()?.visibility = View.VISIBLE
            getTitleView()?.visibility = View.GONE
            getBackView()?.visibility = View.GONE

            getFirstSetPasswordTextView()?.visibility = View.VISIBLE
        }

        // One watcher is shared by both fields, so any edit in either field recomputes the button
        // state from both; for example, "  " in the first field and "abc" in the second leaves it
        // disabled because trimming empties the first.
        val watcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                getConfirmButton()?.isEnabled = isInputFilled()
            }
        }

        getPasswordInput()?.addTextChangedListener(watcher)
        getConfirmPasswordInput()?.addTextChangedListener(watcher)
    }



    /**
     * Trims every character at or below space (spaces, tabs, control characters) before the
     * emptiness check; the confirm field is read only when the first one is non-blank.
     */
    private fun isInputFilled(): Boolean {
        val newPassword = getPasswordInput()?.getText().toString().trim { it <= ' ' }
        if (!TextUtils.isEmpty(newPassword)) {
            val password = getConfirmPasswordInput()?.getText().toString().trim { it <= ' ' }
            if (!TextUtils.isEmpty(password)) {
                return true
            }
        }
        return false
    }

    override fun loadData() {
    }

    /**
     * A click on any view that matches none of the branches has no effect.
     */
    override fun onClick(v: View?) {
        if (v == getTitleFunView()) {
            finish()
            // Skipping stores the same flag as the back key in onKeyDown.
            AppPreferences.from(applicationContext).putBoolean("user_show_set_password", false)
        } else if (v == getConfirmButton()) {

            val newPwd = getPasswordInput()?.getText().toString().trim { it <= ' ' }
            val confirmPwd = getConfirmPasswordInput()?.getText().toString().trim { it <= ' ' }
            // The checks run in order (match, NumberUtils.isValidPassword, then length) and return
            // at the first failure, so only one toast is shown per tap.
            if (confirmPwd != newPwd) {
                ToastUtils.showToast(
                    applicationContext,
                    R.string.msg_inconsistent_password
                )
                return
            }

            if (!NumberUtils.isValidPassword(newPwd)) {
                ToastUtils.showToast(
                    applicationContext,
                    R.string.msg_password_invalid
                )
                return
            }

            // The two strings are already equal here, so both lengths are the same; for example,
            // "abc12" (5 chars) gets the length toast, while "abc123" is submitted if it passed
            // the validity check.
            if (newPwd.length >= 6 && confirmPwd.length >= 6) {
                submitPassword(newPwd)
            } else {
                ToastUtils.showToast(
                    applicationContext,
                    R.string.msg_password_length
                )
            }
        } else if (v == getBackView()) {
            finish()
        } else if(v == getPasswordToggleView()) {
            // Visible uses HideReturnsTransformationMethod to show plain text, and masked uses
            // PasswordTransformationMethod; setSelection then puts the cursor at the end of the
            // current text.
            if (!isNewPasswordVisible) {
                getPasswordToggleView()?.setImageResource(R.drawable.icon_show_psd)
                isNewPasswordVisible = true
                getPasswordInput()?.transformationMethod = HideReturnsTransformationMethod.getInstance()
                getPasswordInput()?.setSelection(getPasswordInput()?.getText().toString().length)
            } else {
                getPasswordToggleView()?.setImageResource(R.drawable.icon_close_psd)
                isNewPasswordVisible = false
                getPasswordInput()?.transformationMethod = PasswordTransformationMethod.getInstance()
                getPasswordInput()?.setSelection(getPasswordInput()?.getText().toString().length)
            }
        } else if (v == getConfirmToggleView()) {
            // Same toggle as above but with its own flag, so the confirm field is shown or hidden
            // independently of the first.
            if (!isConfirmPasswordVisible) {
                getConfirmToggleView()?.setImageResource(R.drawable.icon_show_psd)
                isConfirmPasswordVisible = true
                getConfirmPasswordInput()?.transformationMethod = HideReturnsTransformationMethod.getInstance()
                getConfirmPasswordInput()?.setSelection(getConfirmPasswordInput()?.getText().toString().length)
            } else {
                getConfirmToggleView()?.setImageResource(R.drawable.icon_close_psd)
                isConfirmPasswordVisible = false
                getConfirmPasswordInput()?.transformationMethod = PasswordTransformationMethod.getInstance()
                getConfirmPasswordInput()?.setSelection(getConfirmPasswordInput()?.getText().toString().length)
            }
        }
    }



    /**
     * The request is subscribed on the IO scheduler and observed on the main thread, so the toast
     * and finish calls in the callbacks run on the UI thread.
     */
    private fun submitPassword(psd: String) {
        AppgwRepository.initPassword(psd)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    if (isFinishing) {
                        // 生命周期结束 跳出提示
                        return@subscribeBy
                    }
                    // 网络错误提示
                    ToastUtils.showToast(
                        YZBApplication.getInstance(),
                        R.string.msg_network_bad_check_retry
                    )
                },
                onComplete = {
                },
                onNext = SetPasswordSecondCallback@{ result ->
                    if (result.isSuccess) {
                        // A success arriving after the screen is already finishing does nothing;
                        // user_set_password is written only on a successful result while the
                        // screen is still open.
                        if (!isFinishing) {
                            // 密码设置成功
                            finish()
                            AppPreferences.getInstance().putBoolean("user_set_password", true)
                        }
                    } else {
                        // A rejected result shows the server's message and keeps the screen open
                        // so the user can try again.
                        ToastUtils.showMessage(this, result.message)
                    }
                })

    }

    /**
     * Delivered on the main thread; messages are ignored once the screen is finishing or when the
     * message is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusMessage(message: EventBusMessage?) {
        if (isFinishing || message == null) {
            // 生命周期结束 直接返回
            return
        }

        when (message.what) {
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key is consumed on ACTION_DOWN in both launch modes, storing
        // user_show_set_password as false and finishing, so super never sees it; other keys go to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            AppPreferences.from(applicationContext).putBoolean("user_show_set_password", false)
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
