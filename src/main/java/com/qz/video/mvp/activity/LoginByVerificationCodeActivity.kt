/*
 * Logs in with a phone number and an SMS code. Tapping get-code checks the number and asks
 * LoginByVerificationCodeViewModel to send a code; the view model drives the countdown and loading
 * callbacks set up when it is first created. smsLiveData stores the returned SMSEntity, whose
 * smsId must be positive before confirm will verify. After verification, any value on
 * resultLiveData calls the base viewModel.onLoginSuccess and closes the screen. The country code
 * comes from the "countryCode" preference and is re-read after CountryCodeListActivity returns
 * with request code 17.
 */
package com.qz.video.mvp.activity

import android.app.Dialog
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import com.lorvedor.module.livestudio.click.ClickDebounceListener
import com.gartelor.tree.databinding.ActivityLoginByVerificationCodeBinding
import com.talteren.bridge.activity.BaseActivity
import com.talteren.network.bean.SMSEntity
import com.qz.video.activity.list.CountryCodeListActivity
import com.qz.video.app.YZBApplication
import com.qz.video.livedata.viewmodel.SplashModel
import com.qz.video.livedata.viewmodel.login.LoginByVerificationCodeViewModel
import com.qz.video.utils.DialogUtils
import com.qz.video.utils.PhoneUtils
import com.qz.video.utils.ToastUtils
import com.rose.lily.R
import core.app.base.api.ApiConstants

class LoginByVerificationCodeActivity : BaseActivity<SplashModel, ActivityLoginByVerificationCodeBinding>() {

    /**
     * Null until a code request result arrives; onConfirmClick needs its smsId.
     */
    private var smsEntity: SMSEntity? = null
    /**
     * Created lazily, so the first access in observeViewModel also installs both callbacks;
     * ViewModelProvider scopes it to this activity.
     */
    private val mVerificationCodeViewModel: LoginByVerificationCodeViewModel by lazy {
        ViewModelProvider(this@LoginByVerificationCodeActivity)[LoginByVerificationCodeViewModel::class.java].apply {
            setCountdownCallback(object : LoginByVerificationCodeViewModel.CountdownCallback {
                override fun onCountdownTick(countDownTime: String) {
                    // A tick of "59" shows as "59s".
                    findViewById<AppCompatTextView>(R.id.tv_count_down_hint).text = "${countDownTime}s"
                }

                override fun onCountdownStart() {
                    findViewById<AppCompatTextView>(R.id.tv_count_down_hint).visibility = View.VISIBLE
                    // Get-code stays disabled until onCountdownFinish turns it back on.
                    findViewById<AppCompatTextView>(R.id.tv_get_verification_code).isEnabled = false
                }

                override fun onCountdownFinish() {
                    findViewById<AppCompatTextView>(R.id.tv_get_verification_code).isEnabled = true
                    findViewById<AppCompatTextView>(R.id.tv_count_down_hint).visibility = View.INVISIBLE
                }
            })

            setLoadingCallback(object : LoginByVerificationCodeViewModel.LoadingCallback {
                override fun showLoading() {
                    // Skips the dialog once the activity is finishing.
                    if (this@LoginByVerificationCodeActivity.isFinishing) return
                    mLoadingDialog.show()
                }

                override fun hideLoading() {
                    if (this@LoginByVerificationCodeActivity.isFinishing) return
                    mLoadingDialog.dismiss()
                }
            })
        }
    }
    private val mLoadingDialog: Dialog by lazy {
        DialogUtils.createLoadingDialog(this, "请稍后...")
    }

    /**
     * 检查手机号输入
     */
    private fun checkPhoneInput(): Pair<Boolean, String> {
        val phoneNumberText = findViewById<EditText>(R.id.et_phone).text

        if (TextUtils.isEmpty(phoneNumberText)) {
            ToastUtils.showShort(this, R.string.msg_phone_number_empty)
            return Pair(false, "")
        } else if (!PhoneUtils.isPhoneNumber(phoneNumberText.toString())) {
            ToastUtils.showShort(this, R.string.msg_phone_number_invalid)
            return Pair(false, "")
        }

        return Pair(true, phoneNumberText.toString())
    }

    private fun observeViewModel() {
        mVerificationCodeViewModel.apply {
            // 获取验证码结果
            smsLiveData.observe(this@LoginByVerificationCodeActivity) { smsEntity ->
                this@LoginByVerificationCodeActivity.smsEntity = smsEntity
            }
            // 验证码登录结果
            resultLiveData.observe(this@LoginByVerificationCodeActivity) {
                // Runs for any value emitted on resultLiveData and does not look at its content.
                viewModel.onLoginSuccess()
                this@LoginByVerificationCodeActivity.finish()
            }
        }
    }

    private fun getCountryCode(): String {
        // Falls back to "+86" when no preference is stored.
        return YZBApplication.getPrefs().getString("countryCode", "+86")
    }

    /**
     * Turns "+86" into "86"; any label without a leading "+" gives
     * ApiConstants.DEFAULT_VALUE_COUNTRY_CODE.
     */
    private fun getCountryCodeNumber(): String {
        val countryCode = findViewById<TextView>(R.id.tv_countryCode).text
        return if (countryCode.startsWith("+")) {
            countryCode.subSequence(1, countryCode.length).toString()
        } else {
            ApiConstants.DEFAULT_VALUE_COUNTRY_CODE
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onCountryCodeClick(view: View) {
        // Request code 17 is matched in onActivityResult.
        startActivityForResult(Intent(view.context, CountryCodeListActivity::class.java), 17)
    }

    private fun onGetCodeClick(view: View) {
        val (result, phoneNumber) = checkPhoneInput()
        if (!result) {
            return
        }
        val countryCode = getCountryCodeNumber()
        // The view model's countdown callbacks update the get-code button while waiting.
        mVerificationCodeViewModel.sendVerificationCode(phoneNumber, countryCode)
    }

    private fun onClearPhoneClick(view: View) {
        findViewById<EditText>(R.id.et_phone).setText("")
    }

    /**
     * Checks the phone number first, then the code, then that a code was requested.
     */
    private fun onConfirmClick(view: View) {
            val verificationCode = findViewById<EditText>(R.id.et_verification_code).text
            val (entered, phoneNumber) = checkPhoneInput()
            if (!entered) {
                return
            }

            if (TextUtils.isEmpty(verificationCode)) {
                ToastUtils.showShort(this, R.string.prompt_verification_input)
                return
            }

            val smsId = smsEntity?.smsId
            // The account key is "<country digits>_<phone>"; with "+86" and phone P it becomes
            // "86_P".
            if (smsId != null && smsId > 0) {
                mVerificationCodeViewModel.verifySmsCode(
                    smsId,
                    findViewById<EditText>(R.id.et_verification_code).text.toString(),
                    "${getCountryCodeNumber()}_$phoneNumber")
            } else {
                // 提示使用方获取最新验证码
                ToastUtils.showMessage(this, "请获取最新验证码...")
            }
    }

    override fun initView() {
        // Must run first so the observers and view-model callbacks exist before any click.
        observeViewModel()

        // 返回
        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener { onBackClick(it) }

        // 国家代码
        findViewById<TextView>(R.id.tv_countryCode).apply {
            // Label starts from the stored preference; getCountryCodeNumber later reads it back
            // from this view.
            text = getCountryCode()
            setOnClickListener { onCountryCodeClick(it) }
        }

        // 获取验证码
        findViewById<AppCompatTextView>(R.id.tv_get_verification_code).setOnClickListener(ClickDebounceListener { onGetCodeClick(it) })

        // 电话号码
        findViewById<EditText>(R.id.et_phone).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The clear icon is visible only while the phone field has text.
            override fun afterTextChanged(s: Editable?) {
                if (!TextUtils.isEmpty(s)) {
                    if (findViewById<ImageView>(R.id.iv_clearNumber).visibility != View.VISIBLE) {
                        findViewById<ImageView>(R.id.iv_clearNumber).visibility = View.VISIBLE
                    }
                } else {
                    if (findViewById<ImageView>(R.id.iv_clearNumber).visibility != View.INVISIBLE) {
                        findViewById<ImageView>(R.id.iv_clearNumber).visibility = View.INVISIBLE
                    }
                }
            }

        })

        // 清除电话号码
        findViewById<ImageView>(R.id.iv_clearNumber).setOnClickListener { onClearPhoneClick(it) }

        // 确认登录
        findViewById<Button>(R.id.btn_confirm).setOnClickListener { onConfirmClick(it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Ignores canceled results; on success it re-reads the stored preference, not the returned
        // Intent.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                17 -> {
                    findViewById<TextView>(R.id.tv_countryCode).text = getCountryCode()
                }
                else -> {}
            }
        }
    }

    companion object
}
