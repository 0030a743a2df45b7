/*
 * Collects a bank card for withdrawals (card number, bank name, branch code and an SMS code) and
 * binds it through CashRepository.bindBankCard. loadData reads the phone number from local user
 * info, and the SMS button fetches an smsId that submission sends along. Picking a bank opens
 * BankSearchActivity for result 291, which fills the name and code fields. A text watcher keeps
 * the save button enabled only while all four inputs are non-empty. On success the screen returns
 * the card as "bank_info", broadcasts "cash_out_sucess" and finishes; when started with an
 * "extra_bank" card that has an account name, it prefills the form and sends that card's id.
 */
package com.qz.video.activity_new.activity.tripartite;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;

import butterknife.BindView;
import butterknife.OnClick;

import app.chat.ChatUrls;

import com.lorvedor.sdk.network.observer.NetworkObserver;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.BaseResponse;
import com.lorvedor.sdk.network.response.FailResponse;
import com.talteren.bridge.utils.AppLocalConfig;
import com.talteren.network.bean.BankBranchInfoEntity;
import com.talteren.network.bean.BindBankInfoEntity;
import com.talteren.network.bean.SMSEntity;
import com.talteren.network.repository.appgw.AppgwRepository;
import com.talteren.network.repository.content.CashRepository;
import com.talteren.network.repository.enums.SMSType;
import com.talteren.network.response.UserAuthEntity;
import com.talteren.network.response.UserInfoEntity;
import com.qz.video.activity_new.base.BaseInjectActivity;
import com.qz.video.bean.eventbus.EventBusMessage;
import com.qz.video.utils.DistanceFormatter2;
import com.qz.video.utils.ToastUtils;
import com.qz.video.view.TimeButton;
import com.rose.lily.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SaveBlankActivity extends BaseInjectActivity {
    @BindView(R.id.accountNameTv)
    TextView accountTv;
    @BindView(R.id.blank_num_et)
    EditText blankNumEt;
    @BindView(R.id.blank_name_et)
    TextView blankNameEt;
    @BindView(R.id.blank_type_code_et)
    TextView blankCodeEt;
    @BindView(R.id.verification_et)
    EditText verifyEt;
    @BindView(R.id.tv_common_title)
    AppCompatTextView commonTitle;
    @BindView(R.id.toast_content)
    TextView successTv;
    @BindView(R.id.save_blank)
    Button saveBtn;
    @BindView(R.id.new_time_btn)
    TimeButton verifyBtn;
    /**
     * Id returned by the SMS send call and submitted with the card; if no SMS was requested, the
     * int default 0 is sent.
     */
    private int smsId;
    /**
     * Stays null when the stored user info has no phone entry.
     */
    private String phoneNumber;
    @BindView(R.id.bank_code_layout)
    LinearLayout bankCodeLayout;
    @BindView(R.id.v_status_space)
    Space vStatusSpace;
    /**
     * Set only when editing an existing card; it stays null for a new card and is passed as is to
     * bindBankCard.
     */
    private String bankId;

    /**
     * Only the four editable fields are checked, not the account name; each is trimmed, so
     * whitespace alone counts as empty.
     */
    private boolean isInputComplete() {
        return !TextUtils.isEmpty(blankNumEt.getText().toString().trim())
                && !TextUtils.isEmpty(blankNameEt.getText().toString().trim())
                && !TextUtils.isEmpty(verifyEt.getText().toString().trim())
                && !TextUtils.isEmpty(blankCodeEt.getText().toString().trim());
    }

    private void requestSmsCode() {
        // The number is sent with ChatUrls.urlPrefix in front of it, and the request type is
        // PHONE_BIND.
        AppgwRepository.INSTANCE.sendSMS(null, ChatUrls.urlPrefix + phoneNumber, SMSType.PHONE_BIND).subscribe(new NetworkObserver<SMSEntity>() {
            @Override
            public void onOtherError(@NonNull Throwable e) {
                if (!isFinishing()) {
                    ToastUtils.showToast(SaveBlankActivity.this, R.string.msg_network_bad_check_retry);
                    // On a transport error the countdown is stopped and the label restored, so the
                    // user can ask again.
                    verifyBtn.stopTimer();
                    verifyBtn.setText(R.string.get_verification);
                }
            }

            @Override
            public void onSuccess(@Nullable SMSEntity smsSendResponse) {
                if (smsSendResponse != null && !isFinishing()) {
                    smsId = smsSendResponse.getSmsId();
                    // Masks the middle of the number: for an 11-character number, characters 0-2
                    // and 7-10 stay visible and characters 3-6 become "****".
                    successTv.setText(getResources().getString(R.string.verify_code_send) + phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7));
                    successTv.setVisibility(View.VISIBLE);
                    // The countdown starts only after the server has accepted the request.
                    verifyBtn.startCountdown();
                }
            }

            @Override
            public void onFail(@Nullable BaseResponse<SMSEntity> response) {
                if (!isFinishing() && response != null) {
                    String code = response.getCode();
                    // Only the interval and service codes show a message; any other failure code
                    // passes silently.
                    if ("E_SMS_INTERVAL".equals(code))
                        ToastUtils.showAppToast(getApplicationContext(), R.string.msg_get_sms_duration_too_short);
                    else if ("E_SMS_SERVICE".equals(code))
                        ToastUtils.showAppToast(getApplicationContext(), R.string.msg_server_exception_retry);
                }
            }
        });
    }

    private void submitBankInfo() {
        String cardNum = blankNumEt.getText().toString().trim();
        String bankName = blankNameEt.getText().toString().trim();
        String bankNumber = blankCodeEt.getText().toString().trim();
        String verifyNumber = verifyEt.getText().toString().trim();
        String accountName = accountTv.getText().toString().trim();
        showLoadingDialog(R.string.loading_data, false, true);
        // Sends the trimmed field values with the stored smsId and bankId; the loading dialog is
        // closed in onFinish on every outcome.
        CashRepository.bindBankCard(cardNum, bankName, bankNumber, verifyNumber, smsId, accountName, bankId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<BindBankInfoEntity, Object>() {
            @Override
            public void onOtherError(@NonNull Throwable e) {
                ToastUtils.showToast(SaveBlankActivity.this, R.string.msg_network_bad_check_retry);
            }

            @Override
            public void onSuccess(BindBankInfoEntity object) {
                if (object != null && !isFinishing()) {
                    // A response without an account name leaves the screen open and shows no
                    // message.
                    if (!TextUtils.isEmpty(object.getAccountName())) {
                        Intent intent = new Intent();
                        intent.putExtra("bank_info", object);
                        // The result carries the bound card back to the caller, and the broadcast
                        // lets MyTotalCashOutActivity set its done flag and reload.
                        setResult(RESULT_OK, intent);
                        sendBroadcast(new Intent("cash_out_sucess"));
                        finish();
                    }
                }
            }

            @Override
            public void onFail(@Nullable FailResponse<Object> response) {
                ToastUtils.showToastMessage(SaveBlankActivity.this, response.getMessage());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoadingDialog();
            }
        });
    }

    private void loadPhoneNumber(UserInfoEntity userInfoEntity) {
        if (userInfoEntity != null) {
            // Every auth entry is scanned, so if several have type "phone", the last one wins.
            for (UserAuthEntity bean : userInfoEntity.getAuth()) {
                if ("phone".equals(bean.getType())) {
                    String[] code = DistanceFormatter2.splitToken(bean.getToken());
                    // When splitToken yields more than one part, the second part is taken as the
                    // number; otherwise the whole token is used.
                    phoneNumber = code.length > 1 ? code[1] : bean.getToken();
                }
            }
        }
    }

    @Override
    protected void loadData() {
        loadPhoneNumber(AppLocalConfig.getUserInfo());
    }

    /**
     * Static, so the 2000 ms throttle spans all instances and survives this screen being
     * recreated.
     */
    private static long lastClickTime;

    @OnClick({R.id.new_time_btn, R.id.save_blank, R.id.iv_common_back, R.id.blankLayout})
    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.new_time_btn:
                long currentTime = System.currentTimeMillis();
                // Because the time starts from 0, the first click always passes; clicks at t,
                // t+1500 and t+2500 ms send requests at t and t+2500 only.
                if ((currentTime - lastClickTime) > 2000) {
                    lastClickTime = currentTime;
                    requestSmsCode();
                }
                break;
            case R.id.save_blank:
                submitBankInfo();
                break;
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.blankLayout:
                String bankNumber = blankNumEt.getText().toString();
                // The card number must be longer than 9 characters before a bank can be searched;
                // it is passed untrimmed to BankSearchActivity.
                if (!TextUtils.isEmpty(bankNumber) && bankNumber.length() > 9)
                    startActivityForResult(new Intent(this, BankSearchActivity.class).putExtra("bank_number", blankNumEt.getText().toString()), 291);
                else ToastUtils.showToast(this, R.string.input_bank_error);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read only for request 291 with RESULT_OK, which is when BankSearchActivity
        // returns "choose_bank".
        if (requestCode == 291 && resultCode == RESULT_OK) {
            BankBranchInfoEntity bankBranch = (BankBranchInfoEntity) data.getSerializableExtra("choose_bank");
            if (bankBranch != null) {
                // Setting these texts also fires the text watcher, so the save button state is
                // refreshed without user typing.
                blankCodeEt.setText(bankBranch.getNumber());
                // The branch name is used when it is non-empty; otherwise the bank name fills the
                // field.
                if (!TextUtils.isEmpty(bankBranch.getBranchname()))
                    blankNameEt.setText(bankBranch.getBranchname());
                else blankNameEt.setText(bankBranch.getBankname());
                blankNameEt.setTextColor(getResources().getColor(R.color.color_0));
                bankCodeLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_save_blank_card;
    }

    @Override
    protected void initViews() {
        setStatusHeight(vStatusSpace);
        registerEventBus();
        BindBankInfoEntity bankInfo = (BindBankInfoEntity) getIntent().getSerializableExtra("extra_bank");
        // Edit mode needs both the extra card and a non-empty account name; otherwise the form
        // starts empty with the code row hidden.
        if (bankInfo != null && !TextUtils.isEmpty(bankInfo.getAccountName())) {
            commonTitle.setText(R.string.change_blank);
            accountTv.setText(bankInfo.getAccountName());
            blankNumEt.setText(bankInfo.getAccountNo());
            blankNameEt.setText(bankInfo.getOpenBankName());
            blankNameEt.setTextColor(getResources().getColor(R.color.color_0));
            blankCodeEt.setText(bankInfo.getOpenBankNo());
            bankCodeLayout.setVisibility(View.VISIBLE);
            bankId = String.valueOf(bankInfo.getId());
        } else {
            commonTitle.setText(R.string.tripartite_cash_out);
            bankCodeLayout.setVisibility(View.GONE);
        }
        // Applied after the edit-mode branch, so this extra overrides the card's account name when
        // both are present.
        String accountName = getIntent().getStringExtra("third_account_name");
        if (!TextUtils.isEmpty(accountName)) accountTv.setText(accountName);
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each change to any of the four watched fields, so save is enabled
                // exactly while isInputComplete holds.
                if (isInputComplete())
                    saveBtn.setEnabled(true);
                else saveBtn.setEnabled(false);
            }
        };
        blankNumEt.addTextChangedListener(textWatcher);
        verifyEt.addTextChangedListener(textWatcher);
        blankCodeEt.addTextChangedListener(textWatcher);
        blankNameEt.addTextChangedListener(textWatcher);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(EventBusMessage eventBusMessage) {
        if (isFinishing() || eventBusMessage == null) {
            return;
        }
        eventBusMessage.getWhat();
    }
}
