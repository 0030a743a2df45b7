/*
 * Screen for sending an e-coin red envelope in chat, kept open only for chatType 1. The amount
 * field switches alignment and enables the submit button as the user types. Submit checks the
 * amount for format, stored balance and a 99999 cap, then sends it with a people count of 1 and
 * the entered or default message. On success the user model is reloaded and the server response is
 * returned to the caller as the "redBean" result before the screen closes.
 */
package com.qz.video.activity_new;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvedor.module.immodule.bean.SendEnvelopeResponse;
import com.lorvedor.sdk.network.observer.NetworkObserver;
import com.lorvedor.sdk.network.response.BaseResponse;
import com.qz.video.activity_new.base.BaseInjectActivity;
import com.qz.video.utils.ToastUtils;
import com.qz.video.utils.DialogUtils;
import com.rose.lily.R;

import app.chat.StartupDataLoader;
import app.chat.invite.AppPreferences;

public class CreateRedEnvelopActivity extends BaseInjectActivity {

    @BindView(R.id.tv_common_title)
    TextView mTvTitle;
    @BindView(R.id.et_ecoin_amount_edit)
    EditText mEtEcoinNumber;
    @BindView(R.id.btn_submit)
    Button mButtonSubmit;
    @BindView(R.id.tv_red_pack_title)
    TextView mTvRedPackTitle;

    private int chatType;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // A missing extra reads -1, so any launch without chatType 1 closes the screen.
        chatType = intent.getIntExtra("chatType", -1);

        if (chatType != 1) {
            finish();
        }
    }


    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        setupStatusBar();
        mTvTitle.setText(R.string.red_pack);
        mEtEcoinNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String txt;
                if (editable == null) {
                    txt = "";
                } else {
                    txt = editable.toString();
                }

                // 有内容时靠左显示，无内容时靠右显示
                if (TextUtils.isEmpty(txt)) {
                    mEtEcoinNumber.setGravity(Gravity.END);
                } else {
                    mEtEcoinNumber.setGravity(Gravity.START);
                }

                // The button state follows every edit, so it never lags the field.
                updateSubmitButton(txt);
            }
        });

        // The button starts disabled, since a null amount counts as empty.
        updateSubmitButton(null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_create_red_pack;
    }


    private void updateSubmitButton(String txt) {
        // Empty text or a leading zero disables submit, e.g. "" and "05" are refused while "50" is
        // accepted.
        if (TextUtils.isEmpty(txt) || txt.startsWith("0")){
            mButtonSubmit.setEnabled(false);
        } else {
            mButtonSubmit.setEnabled(true);
        }
    }

    /**
     * Checks the format, then the balance, then the range. The balance comes from preferences and reads
     * 0 when unset, so then any amount opens the balance dialog.
     */
    private boolean checkEnvelopeAmount(String eNumber){

        // 不能为空 不能>99999 不能0
        if (TextUtils.isEmpty(eNumber) || eNumber.startsWith("0")) {
            ToastUtils.showToast(mContext, getString(R.string.e_number_null));
            return false;
        }

        long balance = AppPreferences.getInstance(mContext).getLong("key_param_asset_e_coin_account", 0L);
        // Balance is checked before the cap, e.g. balance 1000 and "5000" opens the balance dialog
        // rather than a toast.
        if (Long.valueOf(eNumber) > balance) {
            DialogUtils.showBalanceDialog(this,false);
            return false;
        }
        // The cap applies only when the balance covers the amount, e.g. balance 200000 and
        // "100000" gives the too-large toast.
        if (Long.valueOf(eNumber) > 99999L) {
            ToastUtils.showToast(mContext, getString(R.string.red_pack_send_tip_too_enough));
            return false;
        }

        return true;
    }

    private void sendEnvelope() {
        // The keyboard closes first, even if the amount is then rejected.
        hideKeyboard(mEtEcoinNumber);
        String eNumber = mEtEcoinNumber.getText().toString();
        String title = mTvRedPackTitle.getText().toString();
        // An empty message is replaced by the default red envelope text.
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.red_pack_message_default_flag);
        }
        if (!checkEnvelopeAmount(eNumber)) {
            return;
        }


        // The people count is fixed at "1", so each send is a single envelope.
        btn_chat_red_pack_send(eNumber, "1", title);
    }

    // 发送普通红包
    private void btn_chat_red_pack_send(String amount, String totalPeopleCount, String textMessage) {
        app.module.im.chat.data.repository.ChatSurroundingRepository.INSTANCE.sendRedEnvelope(
                amount,
                totalPeopleCount,
                textMessage
        ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new NetworkObserver<SendEnvelopeResponse>() {
                    @Override
                    public void onOtherError(@NonNull Throwable throwable) {
                        // Transport errors get a toast only; the entered amount stays in the field
                        // so the user can press submit again.
                        ToastUtils.showToast(mContext, getString(R.string.msg_network_bad_check_retry));

                    }

                    @Override
                    public void onFail(@Nullable BaseResponse<SendEnvelopeResponse> response) {
                        // A failed reply shows a retry-worded dialog whose button only dismisses
                        // it; nothing is resent.
                        DialogUtils.showRetryDialog(mContext, getString(R.string.msg_network_bad_check_retry), true, true, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                    }

                    @Override
                    public void onSuccess(@Nullable SendEnvelopeResponse response) {
                        // A null body or a closing screen ends here without setting a result.
                        if (response == null || isFinishing()) {
                            return;
                        }

                        ToastUtils.showToast(mContext, getString(R.string.red_pack_send_success));
                        StartupDataLoader.loadUserModel(mContext);

                        Intent intent = new Intent();
                        // The server response goes back to the caller under "redBean" with
                        // RESULT_OK.
                        intent.putExtra("redBean", response);
                        setResult(RESULT_OK, intent);


                        finish();
                    }
                });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the activity, meaning ones no child view consumed, hide the keyboard
        // when the finger lifts.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            hideKeyboard();
        }
        return super.onTouchEvent(event);
    }

    @OnClick({R.id.iv_common_back, R.id.btn_submit})
    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        // Both ids are wired by the generated binding class; back closes without setting a result.
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.btn_submit:
                sendEnvelope();
                break;

            default:
        }
    }
}
