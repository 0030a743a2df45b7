/*
 * Lets a user confirm a withdrawal to a bound bank account with an SMS code. loadData reads the
 * bank account and amount from the launching Intent and the phone number from the current user,
 * and it finishes at once when no bank account was passed. The code button requests an SMS, and
 * the smsId it returns is later sent to CashRepository.withdraw with the typed code, bank id and
 * amount. Status 1 opens the success screen and anything else shows an error banner. The bank can
 * be swapped through SaveBlankActivity, whose result replaces bankInfo.
 */
package com.qz.video.activity_new.activity.tripartite;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvedor.sdk.network.observer.NetworkObserver;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.BaseResponse;
import com.lorvedor.sdk.network.response.FailResponse;
import com.talteren.network.bean.BindBankInfoEntity;
import com.talteren.network.bean.CashStatusEntity;
import com.talteren.network.bean.SMSEntity;
import com.talteren.network.repository.appgw.AppgwRepository;
import com.talteren.network.repository.content.CashRepository;
import com.talteren.network.repository.enums.SMSType;
import com.talteren.network.response.UserAuthEntity;
import com.talteren.network.response.UserInfoEntity;
import com.qz.video.activity_new.base.BaseInjectActivity;
import com.qz.video.app.YZBApplication;
import com.qz.video.bean.eventbus.EventBusMessage;
import com.qz.video.utils.DistanceFormatter2;
import com.qz.video.utils.ToastUtils;
import com.qz.video.view.TimeButton;
import com.qz.video.view.gift.listener.AnimatorEndListener;
import com.rose.lily.R;

import app.chat.ChatUrls;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ComfirmBlankActivity extends BaseInjectActivity {
    @BindView(R.id.new_time_btn)
    TimeButton verifyBtn;
    @BindView(R.id.verification_et)
    EditText verifyEt;
    @BindView(R.id.tv_common_title)
    AppCompatTextView commonTitle;
    @BindView(R.id.blank_number_tv)
    TextView blankNumTv;
    @BindView(R.id.blank_name_tv)
    TextView blankNameTv;
    @BindView(R.id.comfirm_btn)
    Button comfirmBtn;
    @BindView(R.id.toast_error_tv)
    TextView ErrorTv;
    @BindView(R.id.v_status_space)
    Space vStatusSpace;
    @BindView(R.id.cash_out_tv)
    TextView cashAmount;
    @BindView(R.id.toast_content)
    TextView successTv;
    /**
     * Replaced in loadData by the Intent extra, and again by each accepted SaveBlankActivity
     * result. Its id is what submitCashOut sends.
     */
    private BindBankInfoEntity bankInfo = new BindBankInfoEntity();
    /**
     * Read from the "available_amount" extra with a default of 0. It is shown divided by 100 and
     * sent unchanged to withdraw.
     */
    private long availableAmount;
    /**
     * Stays null when the user has no "phone" auth entry.
     */
    private String phoneNumber;
    /**
     * Stays 0 until an SMS request succeeds, so a submit made before that sends 0.
     */
    private int smsId;

    /**
     * A null or unrecognised failure code is ignored silently. A network error resets the code
     * button. A success stores smsId, shows the masked number and starts the countdown.
     */
    private void requestSmsCode() {
        // The number is sent with ChatUrls.urlPrefix in front. phoneNumber is set only by
        // loadPhoneNumber.
        AppgwRepository.INSTANCE.sendSMS(null, ChatUrls.urlPrefix + phoneNumber, SMSType.WITHDRAWAL)
                .subscribe(new NetworkObserver<SMSEntity>() {
                    @Override
                    public void onFail(@androidx.annotation.Nullable BaseResponse<SMSEntity> response) {
                        if (isFinishing()) {
                            return;
                        }
                        if (response != null) {
                            String code = response.getCode();
                            // Only these two server codes produce a toast. Any other failure
                            // leaves the countdown unstarted without telling the user.
                            if ("E_SMS_INTERVAL".equals(code)) {
                                ToastUtils.showShort(getApplicationContext(), R.string.msg_get_sms_duration_too_short);
                            } else if ("E_SMS_SERVICE".equals(code)) {
                                ToastUtils.showShort(getApplicationContext(), R.string.msg_server_exception_retry);
                            }
                        }
                    }

                    @Override
                    public void onOtherError(@NonNull Throwable throwable) {
                        if (isFinishing()) {
                            return;
                        }
                        ToastUtils.showMessage(ComfirmBlankActivity.this, R.string.msg_network_bad_check_retry);
                        // Stopping the timer and restoring the label lets the user ask for a code
                        // again straight away.
                        verifyBtn.stopTimer();
                        verifyBtn.setText(R.string.get_verification);
                    }

                    @Override
                    public void onSuccess(@androidx.annotation.Nullable SMSEntity entity) {
                        if (entity == null || isFinishing()) {
                            return;
                        }
                        // Kept for submitCashOut, which sends it with the typed code.
                        smsId = entity.getSmsId();
                        // Masks characters four to seven, so "12345678901" shows as "123****8901".
                        // This needs phoneNumber to have at least seven characters.
                        successTv.setText(getResources().getString(R.string.verify_code_send) + phoneNumber.substring(0,3) + "****" + phoneNumber.substring(7));
                        successTv.setVisibility(View.VISIBLE);
                        verifyBtn.startCountdown();
                    }
                });
    }

    /**
     * Static, so the two-second window is shared by every instance of this activity.
     */
    private static long lastClickTime = 0;


    @OnClick({R.id.changeBlank_rl, R.id.comfirm_btn, R.id.iv_common_back, R.id.new_time_btn})
    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.changeBlank_rl:
                // Request code 35 must match the check in onActivityResult. The current account
                // goes out under "extra_bank", but the result is read back under "bank_info".
                startActivityForResult(new Intent(this, SaveBlankActivity.class).putExtra("extra_bank", bankInfo), 35);
                break;
            case R.id.new_time_btn:
                long xTime = System.currentTimeMillis();
                // Only clicks more than 2000 ms after the last accepted one go through, and only
                // accepted clicks move lastClickTime. With clicks at 10000, 11500 and 12100 ms,
                // the first and third request a code and the second is dropped.
                if (xTime - lastClickTime > 2000) {
                    lastClickTime = xTime;
                    /**
                     * 请求获取验证码
                     */
                    requestSmsCode();
                }
                break;
            case R.id.comfirm_btn:
                submitCashOut();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the view, then restores full alpha and hides it when the 3000 ms animator ends, so
     * each error banner disappears on its own.
     */
    private void flashView(View view) {
        view.setVisibility(View.VISIBLE);
        ObjectAnimator fadeOutAnimation = ObjectAnimator.ofPropertyValuesHolder(view);
        fadeOutAnimation.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setAlpha(1.0f);
                view.setVisibility(View.GONE);
            }
        });
        fadeOutAnimation.setDuration(3000);
        fadeOutAnimation.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_out_new;
    }

    @Override
    protected void initViews() {
        setStatusHeight(vStatusSpace);
        // Registration is what lets onEventBusMessage receive posts.
        registerEventBus();
        commonTitle.setText(R.string.tripartite_cash_out);
        verifyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The check uses the untrimmed length: "123" keeps confirm disabled and "1234"
                // enables it. Deleting back below four characters disables it again.
                if (editable.length() >= 4) {
                    comfirmBtn.setEnabled(true);
                } else {
                    comfirmBtn.setEnabled(false);
                }
            }
        });
    }

    /**
     * Sends the bank id, amount, smsId and trimmed code. The request runs on the io scheduler,
     * results arrive on the main thread, and onFinish closes the loading dialog opened here.
     */
    private void submitCashOut() {
        showLoadingDialog(R.string.loading_data, false, true);
        CashRepository.withdraw(bankInfo.getId(), availableAmount, smsId, verifyEt.getText().toString().trim())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<CashStatusEntity, Object>() {
                    @Override
                    public void onSuccess(CashStatusEntity response) {
                        if (response == null || isFinishing()) {
                            return;
                        }
                        int status = response.getStatus();
                        String message = response.getMessage();
                        // Only status 1 counts as success, and this screen then finishes. Any
                        // other status puts the server's message in the error banner.
                        if (status == 1) {
                            Intent intent = new Intent(getApplicationContext(), SucCashOutActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            ErrorTv.setText(message);
                            flashView(ErrorTv);
                        }
                    }

                    @Override
                    public void onFail(@Nullable FailResponse<Object> response) {
                        if (isFinishing()) {
                            return;
                        }
                        // Falls back to a generic retry message when no failure response was
                        // delivered.
                        ErrorTv.setText(response != null ? response.getMessage() : getString(R.string.msg_server_exception_retry));
                        flashView(ErrorTv);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (isFinishing()) {
                            return;
                        }
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onOtherError(@NonNull Throwable throwable) {
                        if (isFinishing()) {
                            return;
                        }
                        // Unlike onFail, this only shows a toast and leaves the error banner
                        // hidden.
                        ToastUtils.showMessage(ComfirmBlankActivity.this, R.string.msg_network_bad_check_retry);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(EventBusMessage message) {
        if (isFinishing()) {
            return;
        }

        if (message == null) {
            return;
        }

        message.getWhat();
    }

    private void loadPhoneNumber(UserInfoEntity userInfo) {
        if (userInfo != null) {
            // Every "phone" entry is processed, so when there are several the last one wins. A
            // token that splitAccount breaks into more than one part gives its second part;
            // otherwise the whole token is used.
            for (UserAuthEntity it : userInfo.getAuth()) {
                if ("phone".equals(it.getType())) {
                    String[] account = DistanceFormatter2.splitAccount(it.getToken());
                    phoneNumber = account.length > 1 ? account[1] : it.getToken();
                }
            }
        }
    }

    @Override
    protected void loadData() {
        loadPhoneNumber(YZBApplication.getUserInfo());
        // A missing extra leaves bankInfo null, and the else branch then closes the screen.
        bankInfo = (BindBankInfoEntity) getIntent().getSerializableExtra("bank_info");
        availableAmount = getIntent().getLongExtra("available_amount", 0);
        if (bankInfo != null) {
            DecimalFormat df = new DecimalFormat("#0.00");
            // Divides by 100 and formats with two decimals: 12345 shows as "123.45" and 5 as
            // "0.05".
            cashAmount.setText(getResources().getString(R.string.crash_limit_amount) + df.format(availableAmount / 100d));
            blankNameTv.setText(bankInfo.getOpenBankName());
            blankNumTv.setText(bankInfo.getDisplayBankNo());
        }else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 35 swaps the account and refreshes both bank labels.
        // Cancelling keeps the previous account.
        if (35 == requestCode && RESULT_OK == resultCode) {
            bankInfo = (BindBankInfoEntity) data.getSerializableExtra("bank_info");
            blankNameTv.setText(bankInfo.getOpenBankName());
            blankNumTv.setText(bankInfo.getDisplayBankNo());
        }
    }
}
