/*
 * Drives a phone-number sign-up screen or a forgotten-password screen, chosen once in initViews
 * from the launching intent's action. The user types a number and taps send. A successful send
 * reply stores smsId, starts the TimeButton countdown and installs a watcher that verifies the
 * code as soon as four characters are typed. Next then checks the password and either forwards a
 * phone token, the ShareUtils.encryptPassword result and an optional invite code to
 * NewUserInfoFirstActivity, or calls the reset-password endpoint and closes. Fields carry state
 * between these steps, so a send must precede verification and verification must precede Next.
 */
package com.qz.video.activity_new.activity.password;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvedor.sdk.network.observer.NetworkObserver;
import com.lorvedor.sdk.network.response.BaseResponse;
import com.talteren.network.bean.SMSEntity;
import com.talteren.network.bean.SMSVerifyEntity;
import com.talteren.network.repository.enums.SMSType;
import com.talteren.network.repository.enums.SMSVerifyAuthType;
import com.qz.video.activity.list.CountryCodeListActivity;
import com.qz.video.activity_new.base.BaseInjectActivity;
import com.qz.video.bean.eventbus.EventBusMessage;
import com.qz.video.bean.user.InviteCodeEntity;
import com.qz.video.utils.ShareUtils;
import com.qz.video.utils.PhoneUtils;
import com.qz.video.utils.NetworkUtil;
import app.chat.ChatUrls;
import com.qz.video.utils.ToastUtils;
import com.qz.video.view.TimeButton;
import com.rose.lily.R;

import app.chat.invite.AppPreferences;
import app.chat.service.AppgwRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterOrRestPasswordActivity extends BaseInjectActivity  {
    @BindView(R.id.register_rest_psd_layout)
    View rootLayout;
    @BindView(R.id.v_status_space)
    View vStatusSpace;
    @BindView(R.id.common_title_layout)
    View commonTitleLayout;
    @BindView(R.id.iv_common_back)
    AppCompatImageView commonBackBtn;
    @BindView(R.id.leftTitle)
    AppCompatTextView tv_title;
    @BindView(R.id.register_rest_psd_line1)
    View line1;
    @BindView(R.id.register_rest_psd_line2)
    View line2;
    @BindView(R.id.register_rest_psd_line3)
    View line3;
    @BindView(R.id.register_rest_psd_line4)
    View line4;
    @BindView(R.id.register_rest_layout_1)
    View layout1;
    @BindView(R.id.register_rest_layout_2)
    View layout2;
    @BindView(R.id.register_rest_layout_3)
    View layout3;
    @BindView(R.id.iv_inviteTag)
    AppCompatImageView iv_inviteTag;
    @BindView(R.id.tv_countryCode)
    AppCompatTextView tv_countryCode;
    @BindView(R.id.inviteCode)
    AppCompatTextView inviteCodeLabel;
    @BindView(R.id.password)
    AppCompatTextView psdLabel;
    @BindView(R.id.code)
    AppCompatTextView verifyCodeLabel;
    @BindView(R.id.et_registerPhone)
    AppCompatEditText et_registerPhone;
    @BindView(R.id.et_password)
    AppCompatEditText et_password;
    @BindView(R.id.btn_next)
    AppCompatButton btn_next;
    /**
     * Countdown is started only from requestSmsCode's success branches, never on a failed or
     * rejected send.
     */
    @BindView(R.id.sendCode)
    TimeButton sendSms;
    @BindView(R.id.et_verify_code)
    AppCompatEditText et_verify_code;
    @BindView(R.id.iv_clearNumber)
    AppCompatImageView iv_clearNumber;
    @BindView(R.id.et_invite_code)
    AppCompatEditText et_invite_code;
    /**
     * Visible only in register mode; the invite code field inside it is ignored when resetting a
     * password.
     */
    @BindView(R.id.invite_layout)
    RelativeLayout inviteLayout;
    @BindView(R.id.iv_seePassword)
    AppCompatImageView ic_show_psd;
    /**
     * False means the password field is masked; flipped by the iv_seePassword click.
     */
    private boolean passwordVisible;
    /**
     * Static, so the 1000 ms send-click debounce is shared by every instance of this activity in
     * the process, including one recreated right after a click.
     */
    private static long lastSmsClickTime = 0L;
    private String password;
    /**
     * Set from the send reply; the default 0 means no code was requested yet, and verifySmsCode
     * refuses to call the server in that case.
     */
    private int smsId;

    /**
     * Cleared on every send request and set only when the verify reply's registered flag matches
     * the current mode; onNextClick does nothing while it is false.
     */
    private boolean verifyCodePassed;
    /**
     * Captured from the phone field at send-click time. Register and reset both prefix this saved
     * value, so edits to the field after sending are not picked up.
     */
    private String phoneNumber;

    /**
     * Country code without its first character, an underscore, then phoneNumber; only this form is
     * sent to sendSMS.
     */
    private String fullPhoneNumber;

    /**
     * True only when the intent action is "action_go_register". Every server reply branch below
     * uses it to decide whether the phone should or should not already be registered.
     */
    private boolean isRegisterAction;

    /**
     * Result of the most recent invite check. onNextClick also requires the field to still hold
     * exactly 8 characters before attaching the code.
     */
    private boolean inviteCodeValid;

    /**
     * Guards addVerifyCodeWatcher so it runs only once, and onNextClick requires it as proof that
     * a send succeeded.
     */
    private boolean smsCodeSent;

    /**
     * Uses the edit text's window token, so the view must be attached for the keyboard to close.
     */
    private void hideKeyboard(AppCompatEditText editText, Context mContext){
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 监听短信验证码
     */
    private void addVerifyCodeWatcher() {
        // A later successful send after the countdown would otherwise stack a second watcher and
        // verify twice per edit.
        if (smsCodeSent) return;
        smsCodeSent = true;
        et_verify_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an edit that leaves exactly 4 characters triggers verification. Typing a
                // fifth character does not call it again, and pasting a longer code in one edit
                // never triggers it.
                if(s.length() == 4) {
                    hideKeyboard(et_verify_code,RegisterOrRestPasswordActivity.this);
                    verifySmsCode();
                }
                // Runs on every edit, including the clear done by a failed verification, so Next
                // is disabled again once the field empties.
                updateNextButtonState();
            }
        });
    }

    /**
     * Asks the server to text a code to fullPhoneNumber. The SMS type follows the mode, and the
     * reply's registered flag decides whether the flow may continue.
     */
    private void requestSmsCode() {
        // A new send invalidates any earlier verification until the freshly sent code passes.
        verifyCodePassed = false;
        SMSType smsType = isRegisterAction? SMSType.REGISTER : SMSType.FORGET_PASSWORD;

        com.talteren.network.repository.appgw.AppgwRepository.INSTANCE.sendSMS(null, fullPhoneNumber, smsType)
                .subscribe(new NetworkObserver<SMSEntity>() {
                    @Override
                    public void onSuccess(@Nullable SMSEntity response) {
                        // Skipping finishing screens avoids touching views or showing toasts for
                        // an activity that is closing.
                        if (response != null && !isFinishing()) {
                            smsId = response.getSmsId();

                            if (!isFinishing()) {
                                smsId = response.getSmsId();
                                // Four cases follow. Registered while registering shows a toast
                                // only. Registered while resetting starts the countdown.
                                // Unregistered while registering starts the countdown.
                                // Unregistered while resetting shows a toast. smsId is stored in
                                // all four.
                                if (response.isRegistered()) {
                                    if (isRegisterAction) {
                                        ToastUtils.showToast(RegisterOrRestPasswordActivity.this, R.string.msg_phone_registered);
                                    } else {
                                        sendSms.startCountdown();  // send success and countdown
                                        addVerifyCodeWatcher();
                                    }
                                } else if (isRegisterAction) {
                                    sendSms.startCountdown();   // send success and countdown
                                    addVerifyCodeWatcher();
                                } else {
                                    ToastUtils.showToast(RegisterOrRestPasswordActivity.this, R.string.msg_phone_not_registered);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(@Nullable BaseResponse<SMSEntity> response) {
                        // Maps server error code strings to toasts. The two existence codes toast
                        // only in the mode where they block progress, and unrecognised codes show
                        // nothing.
                        if (isFinishing() || response == null) {
                            return;
                        }
                        String code = response.getCode();
                        if ("E_USER_EXISTS".equals(code)) {
                            if (isRegisterAction) {
                                ToastUtils.showToast(getApplicationContext(), R.string.msg_phone_registered);
                            }
                        } else if ("E_USER_NOT_EXISTS".equals(code)) {
                            if (!isRegisterAction) {
                                ToastUtils.showToast(getApplicationContext(), R.string.msg_phone_not_registered);
                            }
                        } else if ("E_SMS_INTERVAL".equals(code)) {
                            ToastUtils.showToast(getApplicationContext(), R.string.msg_get_sms_duration_too_short);
                        } else if ("E_SMS_SERVICE".equals(code)) {
                            ToastUtils.showToast(getApplicationContext(), R.string.msg_server_exception_retry);
                        }
                    }

                    @Override
                    public void onOtherError(@NonNull Throwable throwable) {
                        // Transport-level failures, as opposed to server-reported ones handled in
                        // onFail.
                        if (!isFinishing()) {
                            ToastUtils.showToast(getApplicationContext(), R.string.msg_network_bad_check_retry);
                        }

                    }
                });
    }

    /**
     * Runs the final step after checking the password; both outcomes need a passed verification
     * first.
     */
    private void onNextClick() {
        // Stored before the guard, so even an ignored click overwrites the password field value.
        password = et_password.getText().toString().trim();
        // Returns silently, so Next can be enabled by updateNextButtonState yet do nothing until
        // the server has accepted the code.
        if (!smsCodeSent || !verifyCodePassed) return;

        // Type codes 1, 2 and 3 map to the three content toasts below; any other value passes. The
        // checks run in order empty, type, length, so a five-character password with no type code
        // reaches the length toast.
        int passwordType = PhoneUtils.checkPasswordType(password);

        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast(this, R.string.msg_password_empty);
        } else if (1 == passwordType) {
            ToastUtils.showToast(this, R.string.msg_password_space);
        } else if (2 == passwordType) {
            ToastUtils.showToast(this, R.string.msg_password_chinese);
        } else if (3 == passwordType) {
            ToastUtils.showToast(this, R.string.msg_password_asterisk);
        } else if (password.length() < 6) {
            ToastUtils.showToast(this, R.string.msg_password_length);
        } else {
            if (isRegisterAction) {// register new user
                Bundle bundle = new Bundle();
                bundle.putString("authtype", "PHONE");
                // The invite code is optional. A non-empty code that was not validated or is not 8
                // characters long only shows a toast; registration still proceeds without
                // invite_code.
                if (!TextUtils.isEmpty(et_invite_code.getText().toString())) {
                    if (inviteCodeValid && et_invite_code.getText().length() == 8) {
                        bundle.putString("invite_code", et_invite_code.getText().toString());
                    } else {
                        ToastUtils.showToast(this, R.string.enter_correct_invite_code);
                    }
                }
                // The receiving screen gets the unprefixed number saved at send time, prefixed
                // with ChatUrls.urlPrefix, rather than fullPhoneNumber.
                bundle.putString("token", ChatUrls.urlPrefix + phoneNumber);
                // Always true here, because empty passwords were rejected above.
                if (!TextUtils.isEmpty(password)) {
                    bundle.putString("password", ShareUtils.encryptPassword(password));
                }
                Intent intent = new Intent(RegisterOrRestPasswordActivity.this, NewUserInfoFirstActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);

                // The form is cleared after launching the next screen. smsCodeSent,
                // verifyCodePassed and smsId keep their values.
                et_registerPhone.setText("");
                et_password.setText("");
                et_verify_code.setText("");
                et_invite_code.setText("");
            } else {// forget the password
                resetPassword();
            }
        }
    }
    /**
     * Validates the typed code locally, then asks the server to check it against smsId; only a
     * matching registered flag sets verifyCodePassed.
     */
    private void verifySmsCode() {
        if (!NetworkUtil.checkNetwork(this, true)) {
            return;
        }
        String verifyCode = et_verify_code.getText().toString();
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showToast(this, R.string.msg_verify_code_empty);
            return;
        } else if (verifyCode.length() < 4) {
            ToastUtils.showToast(this, R.string.msg_verify_code_invalid);
            return;
        }

        // Reached if the send reply carried no id or no send has completed yet.
        if (smsId == 0) {
            ToastUtils.showToast(this, R.string.msg_verify_failed);
            return;
        }

        com.talteren.network.repository.appgw.AppgwRepository.INSTANCE.verifySmsCodeByType(smsId, et_verify_code.getText().toString().trim(), SMSVerifyAuthType.PHONE)
                .subscribe(new NetworkObserver<SMSVerifyEntity>() {
                    @Override
                    public void onSuccess(@Nullable SMSVerifyEntity response) {
                        if (response != null && !isFinishing()) {
                            // Same four-way table as the send reply, but success here sets
                            // verifyCodePassed instead of starting the countdown.
                            if (response.isRegistered()) {
                                if (isRegisterAction) {
                                    ToastUtils.showToast(getApplicationContext(), R.string.msg_phone_registered);
                                } else {
                                    verifyCodePassed=true;
                                }
                            } else if (isRegisterAction) {
                                verifyCodePassed = true;
                            } else {
                                ToastUtils.showToast(getApplicationContext(), R.string.msg_phone_not_registered);
                            }
                        }
                    }

                    @Override
                    public void onFail(@Nullable BaseResponse<SMSVerifyEntity> response) {
                        // Clearing the field lets the user retype, and through the watcher it also
                        // disables Next.
                        if (response == null) return;
                        if (!isFinishing()) {
                            et_verify_code.setText("");
                            et_verify_code.requestFocus();
                            if (response.getMessage() == null) {
                                ToastUtils.showToast(getApplicationContext(), R.string.msg_verify_failed);
                                return;
                            }
                            try {
                                // The server message is treated as URL-encoded UTF-8, so "+"
                                // becomes a space. A malformed escape only prints a stack trace,
                                // and no toast is shown.
                                String tipText = URLDecoder.decode(response.getMessage(), "UTF-8");
                                ToastUtils.showToast(getApplicationContext(), tipText);
                            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onOtherError(@NonNull Throwable throwable) {
                        if (!isFinishing()) {
                            ToastUtils.showToast(getApplicationContext(), R.string.msg_verify_failed);
                        }

                    }
                });
    }

    private void updateNextButtonState() {
        // Next is enabled only when the code has at least 4 characters, the phone passes
        // PhoneUtils.isValidPhoneNumber and the password has at least 6. Every watcher calls this
        // after each edit.
        if (et_verify_code.getText().toString().length() >= 4 &&
        PhoneUtils.isValidPhoneNumber(et_registerPhone.getText().toString().trim()) &&
        et_password.getText().toString().length() >= 6) {
            btn_next.setEnabled(true);
        } else {
            btn_next.setEnabled(false);
        }
    }

    /**
     * Reset(retrieve) user password
     */
    private void resetPassword() {
        // Uses the same prefixed phone form as the register token, not the country-coded
        // fullPhoneNumber.
        String phone = ChatUrls.urlPrefix + phoneNumber;
        // Sent trimmed as typed; the register path instead passes the password through
        // ShareUtils.encryptPassword.
        String newPassword  = et_password.getText().toString().trim();

        // Unlike the other calls here, schedulers are set explicitly: network work on the io pool
        // and callbacks on the main thread.
        com.talteren.network.repository.appgw.AppgwRepository.INSTANCE.resetPassword(null, phone, newPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetworkObserver<Object>() {
                    @Override
                    public void onSuccess(@Nullable Object response) {
                        // Clears every field and closes the screen on success.
                        ToastUtils.showToast(getApplicationContext(), R.string.msg_reset_password_success);
                        et_registerPhone.setText("");
                        et_password.setText("");
                        et_verify_code.setText("");
                        et_invite_code.setText("");
                        finish();
                    }

                    @Override
                    public void onFail(@Nullable BaseResponse<Object> response) {
                        if (response == null) return;
                        if (!isFinishing()) {
                            ToastUtils.showToast(getApplicationContext(), R.string.msg_reset_password_failed);
                        }
                    }

                    @Override
                    public void onOtherError(@NonNull Throwable throwable) {
                        if (!isFinishing()) {
                            ToastUtils.showToast(getApplicationContext(), R.string.msg_network_bad_check_retry);
                        }
                    }

                    // Only delegates to the base observer.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    // Only delegates to the base observer.
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        super.onSubscribe(disposable);
                    }
                });
    }

    /**
     * Delivered on the main thread. The switch has only a default branch, so no message changes
     * any state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(EventBusMessage message) {
        if (isFinishing() || message == null) {
            return;
        }
        switch (message.getWhat()) {
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Placed in onStart so it reruns each time the screen comes back, for example after
        // CountryCodeListActivity closes.
        ShareUtils.applyStyle(this, tv_countryCode, tv_countryCode);
    }

    /**
     * Shows a pass or fail icon for an 8-character code. Failures set inviteCodeValid to false but
     * leave any earlier icon showing.
     */
    private void checkInviteCode(String inviteCode) {
        AppgwRepository.checkInviteCode(inviteCode).subscribe(new NetworkObserver<InviteCodeEntity>() {
            @Override
            public void onSuccess(@Nullable InviteCodeEntity response) {
                if (response != null && !isFinishing()) {
                    iv_inviteTag.setVisibility(View.VISIBLE);
                    inviteCodeValid = response.isCheck();
                    if (response.isCheck()) {
                        iv_inviteTag.setImageResource(R.drawable.login_icon_test_pass);
                    } else {
                        iv_inviteTag.setImageResource(R.drawable.ic_register_code_fail);
                    }
                }
            }

            @Override
            public void onFail(@Nullable BaseResponse<InviteCodeEntity> response) {
                inviteCodeValid = false;
            }

            @Override
            public void onOtherError(@NonNull Throwable throwable) {
                inviteCodeValid = false;
            }
        });
    }

    @Override
    @OnClick({R.id.iv_common_back, R.id.tv_countryCode, R.id.sendCode, R.id.btn_next, R.id.iv_clearNumber, R.id.iv_seePassword})
    public  void onViewClick(View view) {
        // The seePassword case has no break and falls into default, which only breaks.
        switch (view.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_countryCode: {
                Intent intent = new Intent(this, CountryCodeListActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.sendCode:
                // With accepted clicks at 5000 ms, a click at 5800 ms is ignored (800 ≤ 1000) and
                // one at 6100 ms is accepted (1100 > 1000). Ignored clicks do not move
                // lastSmsClickTime.
                long dtime = System.currentTimeMillis();
                if (dtime - lastSmsClickTime > 1000) {
                    lastSmsClickTime = dtime;
                    phoneNumber = et_registerPhone.getText().toString().trim();
                    // The stored country code falls back to the default_country_code_number string
                    // resource.
                    String countryCode = AppPreferences.getInstance(getApplicationContext())
                            .getString("countryCode", getString(R.string.default_country_code_number));
                    // Drops the first character of the code; for example "+44" with "7700900123"
                    // gives "44_7700900123".
                    fullPhoneNumber = new StringBuilder(countryCode.substring(1)).append("_")
                            .append(phoneNumber).toString();
                    // An empty number and a number rejected by PhoneUtils.isValidPhoneNumber get
                    // different toasts; neither calls the server.
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        if (!PhoneUtils.isValidPhoneNumber(phoneNumber)) {
                            ToastUtils.showToast(this, R.string.msg_phone_number_invalid);
                            return;
                        }
                        requestSmsCode();
                    } else {
                        ToastUtils.showToast(this, R.string.msg_phone_number_empty);
                    }
                }
                break;
            case R.id.btn_next:
                onNextClick();
                break;
            case R.id.iv_clearNumber: {
                et_registerPhone.setText("");
                et_registerPhone.requestFocus();
                break;
            }
            case R.id.iv_seePassword: {
                // Switching the transformation method changes how the text is shown; setSelection
                // moves the cursor back to the end afterwards.
                if (passwordVisible) {
                    ic_show_psd.setImageResource(R.drawable.icon_close_psd);
                    passwordVisible = false;
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et_password.setSelection(et_password.getText().toString().length());
                } else {
                    ic_show_psd.setImageResource(R.drawable.icon_show_psd);
                    passwordVisible = true;
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    et_password.setSelection(et_password.getText().toString().length());
                }
            }
            default:
                break;
        }
    }

    @Override
    protected void initViews() {
        setStatusHeight(vStatusSpace);

        // Any other action, including none, opens the forgotten-password form.
        isRegisterAction = "action_go_register".equals(getIntent().getAction());
        if (isRegisterAction) {
            tv_title.setText(R.string.register);
            inviteLayout.setVisibility(View.VISIBLE);
            btn_next.setText(R.string.next_step);
        } else {
            tv_title.setText(R.string.forget_password);
            // INVISIBLE rather than GONE, so the invite row still takes up its space in the
            // layout.
            inviteLayout.setVisibility(View.INVISIBLE);
            btn_next.setText(R.string.confirm);
        }

        et_registerPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only while the phone field has text.
                if (s.length() > 0) {
                    iv_clearNumber.setVisibility(View.VISIBLE);
                } else {
                    iv_clearNumber.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButtonState();
            }

        });

        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButtonState();
            }
        });

        et_invite_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit that leaves exactly 8 characters sends a new check. Other lengths
                // neither check nor reset inviteCodeValid, which is why onNextClick checks the
                // length again.
                String invite_code = s.toString();
                if (invite_code.length() == 8) {
                    checkInviteCode(invite_code);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Left empty: every server call starts from a user action.
     */
    @Override
    protected void loadData() {
    }

    @Override
    protected int getLayoutId() {
        // Supplies the layout whose ids the @BindView and @OnClick annotations refer to.
        return R.layout.activity_registe_rest_psd;
    }
}
