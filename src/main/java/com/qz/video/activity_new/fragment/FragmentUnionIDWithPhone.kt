/*
 * Drives a password reset for a phone number passed in through newInstance: the user requests an
 * SMS code, types it with a new password twice, and submits. onViewCreated reads the number and
 * wires one click listener and one shared text watcher, and onClick dispatches by comparing the
 * clicked view with each control. sendSmsCode stores the server's smsId, which verifyCodeAndSubmit
 * later sends with the typed code, so a code must be requested before submit or smsId stays 0.
 * Only when verification succeeds does resetPassword post the new password, and its success opens
 * SettingActivity.
 */
package com.qz.video.activity_new.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.NetworkObserver
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.ToastUtil
import com.talteren.network.bean.SMSEntity
import com.talteren.network.bean.SMSVerifyEntity
import com.talteren.network.repository.appgw.AppgwRepository
import com.talteren.network.repository.enums.SMSType
import com.talteren.network.repository.enums.SMSVerifyAuthType
import com.qz.video.activity.SettingActivity
import com.qz.video.app.YZBApplication
import com.qz.video.utils.PhoneUtils
import com.qz.video.utils.ShareUtils
import com.qz.video.utils.ToastUtils
import com.qz.video.utils.PasswordToggleUtils
import com.qz.video.view.TimeButton
import com.rose.lily.R
import app.chat.service.LotusApi
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.net.URLDecoder
import kotlin.properties.Delegates

class FragmentUnionIDWithPhone : Fragment(), View.OnClickListener {


    companion object {
        /**
         * Stores the number under "bind_phone_number", the key onViewCreated reads back, so the
         * value travels in the fragment's arguments and survives the system recreating the
         * fragment.
         */
        @JvmStatic
        fun newInstance(phoneNumber: String): Fragment {
            val args = Bundle()
            args.putString("bind_phone_number", phoneNumber)
            val fragment = FragmentUnionIDWithPhone()
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * Delegates.notNull throws if this is read before onViewCreated assigns it, so the click
     * handlers that use it only work once the view exists.
     */
    private var phone: String by Delegates.notNull()
    /**
     * Holds the id returned by the last successful SMS send; it is 0 until then, and also when an
     * "ok" response carries no data.
     */
    private var smsId: Int = 0
    /**
     * Lazy, so one watcher is created on first use and shared by all three input fields.
     */
    private val textWatcher by lazy { ButtonEnableWatcher(this) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_layout_union_id_with_phone, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        phone = arguments?.getString("bind_phone_number").toString()
        view.findViewById<TextView>(R.id.tv_phone).text = phone

        view.findViewById<TimeButton>(R.id.new_time_btn).apply {
            setOnClickListener(this@FragmentUnionIDWithPhone)
        }

        view.findViewById<ImageView>(R.id.show_password_iv).setOnClickListener(
            this@FragmentUnionIDWithPhone
        )

        view.findViewById<ImageView>(R.id.show_confirm_password_iv).setOnClickListener(
            this@FragmentUnionIDWithPhone
        )

        view.findViewById<Button>(R.id.submit_btn).setOnClickListener(this@FragmentUnionIDWithPhone)

        // The watcher only runs once one of these fields is edited, so until then submit keeps
        // whatever enabled state the layout gives it.
        view.findViewById<EditText>(R.id.verification_et).addTextChangedListener(textWatcher)

        view.findViewById<EditText>(R.id.password_et).addTextChangedListener(textWatcher)


        view.findViewById<EditText>(R.id.et_input_agagin).addTextChangedListener(textWatcher)

    }

    /**
     * Dispatches by identity against views looked up from the current view on each click; a click
     * on any other view does nothing.
     */
    override fun onClick(v: View) {
        if (v == requireView().findViewById<TimeButton>(R.id.new_time_btn)) {
            sendSmsCode()
        } else if (v == requireView().findViewById<ImageView>(R.id.show_password_iv)) {
            PasswordToggleUtils.toggle(
                requireView().findViewById<EditText>(
                    R.id.password_et
                ), requireView().findViewById<ImageView>(R.id.show_password_iv)
            )
        } else if (v == requireView().findViewById<ImageView>(R.id.show_confirm_password_iv)) {
            PasswordToggleUtils.toggle(
                requireView().findViewById<EditText>(
                    R.id.et_input_agagin
                ), requireView().findViewById<ImageView>(R.id.show_confirm_password_iv)
            )
        } else if (v == requireView().findViewById<Button>(R.id.submit_btn)) {
            verifyCodeAndSubmit()
        }
    }

    /**
     * Checks that both password fields are filled and match first; the SMS code is only sent for
     * verification when they pass.
     */
    private fun verifyCodeAndSubmit() {
        val context = requireView().findViewById<EditText>(R.id.password_et).context

        val pwd = requireView().findViewById<EditText>(R.id.password_et).text
        val pwdConfirm = requireView().findViewById<EditText>(R.id.et_input_agagin).text


        // `or` does not short-circuit, so both checkNotEmpty calls run even when the first one
        // fails.
        if (!PhoneUtils.checkNotEmpty(
                context,
                pwd.toString(),
                R.string.msg_new_password_empty
            )
            or !PhoneUtils.checkNotEmpty(
                context,
                pwdConfirm.toString(),
                R.string.msg_new_password_again_empty
            )

        ) {
            return
        }
        // TextUtils.equals compares the two Editables by content, e.g. "abc1" and "abc1" pass,
        // while "abc1" and "abc2" show the mismatch toast.
        if (!TextUtils.equals(pwd, pwdConfirm)) {
            ToastUtils.showToast(
                context, R.string.msg_inconsistent_password
            )
            return
        }

        // The typed code is trimmed, so " 1234 " is sent as "1234", alongside the smsId recorded
        // by the last send.
        AppgwRepository.verifySmsCodeByType(
            smsId,
            requireView().findViewById<EditText>(R.id.verification_et).text.toString().trim(),
            SMSVerifyAuthType.PHONE
        )
            .subscribe(object : NetworkObserver<SMSVerifyEntity>() {
                override fun onOtherError(e: Throwable) {
                    ToastUtils.showToast(
                        YZBApplication.getInstance(), R.string.msg_verify_failed
                    )
                }

                // Appending "" turns the message into a String before it is URL-decoded as UTF-8,
                // e.g. "a%20b" is shown as "a b".
                override fun onFail(response: BaseResponse<SMSVerifyEntity>?) {
                    ToastUtils.showToast(
                        YZBApplication.getInstance(), URLDecoder.decode(
                            response?.message + "", "UTF-8"
                        )
                    )
                }

                override fun onSuccess(entity: SMSVerifyEntity?) {
                    // The response may arrive after the view is destroyed, and resetPassword calls
                    // requireView, which would throw at that point.
                    if (view == null) {
                        return
                    }
                    resetPassword()
                }

            })

    }

    /**
     * Reads the fields again at this point, so edits made while verification was pending are what
     * gets checked and sent.
     */
    private fun resetPassword() {
        val context = requireView().findViewById<EditText>(R.id.password_et).context

        val pwd = requireView().findViewById<EditText>(R.id.password_et).text
        val pwdConfirm = requireView().findViewById<EditText>(R.id.et_input_agagin).text

        if (!PhoneUtils.checkNotEmpty(
                context, pwd.toString(), R.string.msg_new_password_empty
            )

            or !PhoneUtils.checkNotEmpty(
                context, pwdConfirm.toString(), R.string.msg_new_password_again_empty
            )
        ) {
            return
        }

        if (!TextUtils.equals(pwd, pwdConfirm)) {
            ToastUtils.showToast(
                context, R.string.msg_inconsistent_password
            )
            return
        }

        // Form fields sent to LotusApi: fixed auth.authType and auth.nameAuthType values,
        // passwordNew taken from ShareUtils.getMD5 of the typed text rather than the text itself,
        // and the bound phone number.
        val map = HashMap<String, String>()
        map["auth.authType"] = "NAME"
        map["auth.nameAuthType"] = "PASSWORD"
        val pwdMD5 = ShareUtils.getMD5(pwd.toString())
        map["passwordNew"] = pwdMD5
        map["phone"] = phone!!

        // The request is subscribed on the io scheduler and its results are observed on the main
        // thread, so the toasts and startActivity in the callbacks run on the UI thread.
        LotusApi.postFormFields(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<Any, Any>() {
                override fun onFail(response: FailResponse<Any>?) {
                    ToastUtils.showToast(
                        YZBApplication.getInstance(), R.string.msg_server_exception_retry
                    )
                }

                override fun onOtherError(e: Throwable) {
                    ToastUtils.showToast(
                        YZBApplication.getInstance(), R.string.msg_server_exception_retry
                    )
                }

                override fun onSuccess(t: Any) {
                    ToastUtils.showToast(
                        YZBApplication.getInstance(),
                        R.string.msg_reset_password_success
                    )
                    // activity is null once the fragment is detached, and in that case only the
                    // toast is shown.
                    if (activity != null) {
                        val intent = Intent(activity, SettingActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        // OR-ing keeps FLAG_ACTIVITY_NEW_TASK, and CLEAR_TOP finishes the
                        // activities above an existing SettingActivity in its task.
                        intent.flags = intent.flags or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        startActivity(intent)
                    }
                }
            })
    }

    /**
     * Requests a FORGET_PASSWORD code for phone; the response's code string picks the outcome, and
     * only "ok" starts the countdown and records smsId.
     */
    private fun sendSmsCode() {

        AppgwRepository.sendSMS(
            "",
            phone,
            SMSType.FORGET_PASSWORD
        )
            .subscribe(object : Observer<BaseResponse<SMSEntity?>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(entityBaseResponse: BaseResponse<SMSEntity?>) {
                    val data = entityBaseResponse.data
                    when (entityBaseResponse.code) {
                        "ok" -> {
                            // requireView and resources both throw once the fragment is detached,
                            // so a late reply is dropped here.
                            if (!isAdded) {
                                return
                            }
                            requireView().findViewById<TimeButton>(R.id.new_time_btn).startCountdown()
                            // A response without data sets smsId to 0 even on "ok".
                            smsId = data?.smsId ?: 0
                            // The number is shown masked: first three digits, "****", then everything from index 7
                            ToastUtils.showToast(
                                YZBApplication.getInstance(),
                                resources.getString(R.string.verify_code_send) + phone!!.substring(
                                    0,
                                    3
                                ) + "****" + phone!!.substring(7)
                            )
                        }
                        "E_SMS_SERVICE" -> ToastUtils.showToast(
                            EVBaseNetworkClient.getContext(),
                            R.string.msg_server_exception_retry
                        )
                        "E_SMS_INTERVAL" -> ToastUtils.showToast(
                            EVBaseNetworkClient.getContext(),
                            R.string.msg_get_sms_duration_too_short
                        )
                        "E_USER_EXISTS" -> ToastUtils.showToast(
                            EVBaseNetworkClient.getContext(),
                            R.string.msg_phone_registered
                        )
                        else -> ToastUtil.show(EVBaseNetworkClient.getContext(), entityBaseResponse.message)
                    }
                }

                // Stream errors, as opposed to error codes carried inside a response, show the
                // generic retry message.
                override fun onError(e: Throwable) {
                    ToastUtils.showToast(
                        EVBaseNetworkClient.getContext(),
                        R.string.msg_server_exception_retry
                    )
                }

                override fun onComplete() {
                }
            })
    }

}
