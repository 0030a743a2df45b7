/*
 * Two taps drive the flow through onViewClick. The code button checks the number and calls
 * sendCode, which starts the countdown and keeps the returned smsId. The confirm button needs a
 * code and calls verifyAndSignIn, which checks the code against that smsId and, on success, calls
 * signIn with phoneToken. smsId is the only state the steps share, so a code must be sent before
 * confirming, or verification goes out with id 0. Every failure shows a toast and leaves the
 * screen open for another try.
 */
package com.qz.video.mvp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;

import com.lorvedor.sdk.network.observer.NetworkObserver;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.BaseResponse;
import com.lorvedor.sdk.network.response.FailResponse;
import com.qz.video.base.BaseActivity;
import com.qz.video.livedata.viewmodel.login.LoginByVerificationCodeViewModel;
import com.qz.video.utils.PhoneUtils;
import com.qz.video.utils.ToastUtils;
import com.qz.video.view.TimeButton;
import com.rose.lily.R;
import com.talteren.bridge.utils.AppLocalConfig;
import com.talteren.network.bean.LoginEntity;
import com.talteren.network.bean.SMSEntity;
import com.talteren.network.bean.SMSVerifyEntity;
import com.talteren.network.repository.UserRepository;
import com.talteren.network.repository.appgw.AppgwRepository;
import com.talteren.network.repository.enums.SMSType;

import java.util.HashMap;
import java.util.Map;

/**
 * Opened by the login screen when an SNS sign-in answers 19300 (the account has no phone): the
 * user binds a phone with an SMS code and the SNS account is signed in with it, the SMS-code
 * login's request with the SNS sign-in's auth fields; the user's info is then loaded, which takes
 * the login screen on to the home screen.
 * The SNS sign-in's parameters, its type under "authtype", come as the Bundle "data0".
 */
public class BindingTelFromLoginActivity extends BaseActivity {
    Space vStatusSpace;
    TextView commonTitle;
    TextView tv_report;
    AppCompatTextView countryCodeTv;
    AppCompatEditText phoneTv;
    EditText verifyCode;
    TimeButton verifyBtn;
    Button confirmBtn;
    View btinfo;
    AppCompatImageView clear_phone_number;

    /**
     * The id the verify request names. It stays 0 until a send succeeds, and a send whose answer
     * has no payload sets it back to 0.
     */
    private int smsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_tel_from_login);
        commonTitle.setText(R.string.bind_phone_title);
        // Only the number field is emptied; the country code stays as it is.
        clear_phone_number.setOnClickListener(v -> phoneTv.setText(""));
    }

    /** "86_13800000000": the country code without its "+", then the number. */
    private String phoneToken() {
        // Every "+" is stripped, not only a leading one, and only the number part is trimmed.
        String code = countryCodeTv.getText().toString().replace("+", "");
        return code + "_" + phoneTv.getText().toString().trim();
    }

    @Override
    public void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_common_back) {
            finish();
        } else if (id == R.id.new_time_btn) {
            // The check runs on the raw text, while sendCode sends the trimmed number.
            if (!PhoneUtils.isPhoneNumber(phoneTv.getText().toString())) {
                ToastUtils.showShort(this, R.string.msg_phone_number_invalid);
                return;
            }
            sendCode();
        } else if (id == R.id.confirm_btn) {
            // Only an empty field is rejected here. A code made only of spaces passes and is sent
            // trimmed to an empty string.
            if (TextUtils.isEmpty(verifyCode.getText())) {
                ToastUtils.showShort(this, R.string.msg_verify_code_empty);
                return;
            }
            verifyAndSignIn();
        }
    }

    private void sendCode() {
        // The countdown starts before the request answers. Both failure callbacks stop it and
        // restore the label, so another code can be requested at once.
        verifyBtn.startCountdown();
        AppgwRepository.INSTANCE.sendSMS(null, phoneTv.getText().toString().trim(), SMSType.PHONE_BIND)
                .subscribe(new NetworkObserver<SMSEntity>() {
                    @Override
                    public void onSuccess(@Nullable SMSEntity data) {
                        // A later send replaces the id, so confirming checks the code against the
                        // newest SMS.
                        smsId = data != null ? data.getSmsId() : 0;
                        ToastUtils.showShort(BindingTelFromLoginActivity.this, R.string.verify_code_send);
                    }

                    @Override
                    public void onFail(@Nullable BaseResponse<SMSEntity> response) {
                        verifyBtn.stopTimer();
                        verifyBtn.setText(R.string.get_verification);
                        ToastUtils.showShort(BindingTelFromLoginActivity.this, R.string.msg_verify_failed);
                    }

                    @Override
                    public void onOtherError(@NonNull Throwable e) {
                        verifyBtn.stopTimer();
                        verifyBtn.setText(R.string.get_verification);
                        ToastUtils.showShort(BindingTelFromLoginActivity.this, R.string.msg_network_bad_check_retry);
                    }
                });
    }

    private void verifyAndSignIn() {
        // The trimmed code is checked with the stored smsId under the type "phone".
        AppgwRepository.INSTANCE.verifySmsCodeByType(smsId, verifyCode.getText().toString().trim(), "phone")
                .subscribe(new NetworkObserver<SMSVerifyEntity>() {
                    @Override
                    public void onSuccess(@Nullable SMSVerifyEntity data) {
                        // The phone token is read from the fields when verification answers, not
                        // when the code was sent.
                        signIn(phoneToken());
                    }

                    @Override
                    public void onFail(@Nullable BaseResponse<SMSVerifyEntity> response) {
                        // smsId is kept, so the user can retype the code and confirm again without
                        // a new SMS.
                        ToastUtils.showShort(BindingTelFromLoginActivity.this, R.string.msg_verify_failed);
                    }

                    @Override
                    public void onOtherError(@NonNull Throwable e) {
                        ToastUtils.showShort(BindingTelFromLoginActivity.this, R.string.msg_network_bad_check_retry);
                    }
                });
    }

    private void signIn(String phone) {
        // The keys read here must match what the login screen put in "data0": authtype, openid,
        // accesstoken and refreshtoken.
        Bundle sns = getIntent().getBundleExtra("data0");
        Map<String, String> params = new HashMap<>();
        params.put("auth.authType", sns.getString("authtype"));
        params.put("auth.token", sns.getString("openid"));
        params.put("auth.accessToken", sns.getString("accesstoken"));
        // Only the refresh token falls back to "" when absent; any other missing key is put into
        // the map as null.
        params.put("auth.refreshToken", sns.getString("refreshtoken", ""));
        params.put("auth.phoneAuthType", "CODE");
        params.put("auth.phone", phone);
        UserRepository.INSTANCE.loginWithParams(params)
                .subscribe(new ResponseObserver<LoginEntity, Object>() {
                    @Override
                    public void onSuccess(LoginEntity entity) {
                        // A null session id or name becomes "", so saveAccount and loadUserInfo
                        // never receive null for them.
                        String sessionId = entity.getSessionId() != null ? entity.getSessionId() : "";
                        String name = entity.getName() != null ? entity.getName() : "";
                        AppLocalConfig.saveAccount(sessionId, name);
                        LoginByVerificationCodeViewModel.loadUserInfo(name, sessionId, null, null);
                        // RESULT_OK tells the login screen the sign-in went through. The failure
                        // paths set no result and keep the activity open.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFail(@Nullable FailResponse<Object> response) {
                        ToastUtils.showShort(BindingTelFromLoginActivity.this, R.string.request_failed);
                    }

                    @Override
                    public void onOtherError(@NonNull Throwable e) {
                        ToastUtils.showShort(BindingTelFromLoginActivity.this, R.string.msg_network_bad_check_retry);
                    }
                });
    }
}
