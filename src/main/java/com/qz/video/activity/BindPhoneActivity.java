package com.qz.video.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvedor.sdk.network.observer.NetworkObserver;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.BaseResponse;
import com.lorvedor.sdk.network.response.FailResponse;
import com.qz.video.base.BaseActivity;
import com.qz.video.utils.ToastUtils;
import com.qz.video.view.TimeButton;
import com.rose.lily.R;
import com.talteren.network.bean.SMSEntity;
import com.talteren.network.bean.SMSVerifyEntity;
import com.talteren.network.repository.appgw.AppgwRepository;
import com.talteren.network.repository.enums.SMSType;

import java.util.HashMap;
import java.util.Map;

import app.chat.service.LotusApi;

/**
 * Binds a phone number to the signed-in account: a code is sent to the number, and once it is
 * verified the number is bound ("phone" account). The screen then closes with RESULT_OK.
 */
public class BindPhoneActivity extends BaseActivity {

    private EditText phoneView;
    private EditText codeView;
    private TimeButton sendButton;
    private int smsId;
    private String smsPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_tel_from_login);
        ((TextView) findViewById(R.id.tv_common_title)).setText(R.string.bind_phone_title);
        phoneView = findViewById(R.id.phoneedt);
        codeView = findViewById(R.id.verification_et);
        sendButton = findViewById(R.id.new_time_btn);
        findViewById(R.id.iv_common_back).setOnClickListener(v -> finish());
        sendButton.setOnClickListener(v -> sendCode());
        findViewById(R.id.confirm_btn).setOnClickListener(v -> verifyAndBind());
    }

    private String phone() {
        return phoneView.getText().toString().trim();
    }

    private void sendCode() {
        if (TextUtils.isEmpty(phone())) {
            ToastUtils.showShort(this, R.string.huawei_not_bind_phone_tip);
            return;
        }
        String number = phone();
        sendButton.startCountdown();
        AppgwRepository.INSTANCE.sendSMS(null, number, SMSType.PHONE_BIND).subscribe(new NetworkObserver<SMSEntity>() {
            @Override
            public void onSuccess(@Nullable SMSEntity data) {
                smsId = data != null ? data.getSmsId() : 0;
                smsPhone = number;
                ToastUtils.showShort(BindPhoneActivity.this, R.string.verify_code_send);
            }

            @Override
            public void onFail(@Nullable BaseResponse<SMSEntity> response) {
                sendButton.stopTimer();
                sendButton.setText(R.string.get_verification);
                ToastUtils.showShort(BindPhoneActivity.this, R.string.msg_verify_failed);
            }

            @Override
            public void onOtherError(@NonNull Throwable e) {
                sendButton.stopTimer();
                sendButton.setText(R.string.get_verification);
                ToastUtils.showShort(BindPhoneActivity.this, R.string.msg_network_bad_check_retry);
            }
        });
    }

    private void verifyAndBind() {
        if (TextUtils.isEmpty(codeView.getText())) {
            ToastUtils.showShort(this, R.string.msg_verify_code_empty);
            return;
        }
        AppgwRepository.INSTANCE.verifySmsCodeByType(smsId, codeView.getText().toString().trim(), "phone")
                .subscribe(new NetworkObserver<SMSVerifyEntity>() {
                    @Override
                    public void onSuccess(@Nullable SMSVerifyEntity data) {
                        bind();
                    }

                    @Override
                    public void onFail(@Nullable BaseResponse<SMSVerifyEntity> response) {
                        ToastUtils.showShort(BindPhoneActivity.this, R.string.msg_verify_failed);
                    }

                    @Override
                    public void onOtherError(@NonNull Throwable e) {
                        ToastUtils.showShort(BindPhoneActivity.this, R.string.msg_network_bad_check_retry);
                    }
                });
    }

    private void bind() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "phone");
        params.put("token", smsPhone);
        LotusApi.postParams(params).subscribe(new ResponseObserver<Object, Object>() {
            @Override
            public void onSuccess(Object data) {
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFail(@Nullable FailResponse<Object> response) {
                ToastUtils.showToast(BindPhoneActivity.this, response != null ? response.getMessage() : null);
            }

            @Override
            public void onOtherError(@NonNull Throwable e) {
                ToastUtils.showShort(BindPhoneActivity.this, R.string.msg_network_bad_check_retry);
            }
        });
    }
}
