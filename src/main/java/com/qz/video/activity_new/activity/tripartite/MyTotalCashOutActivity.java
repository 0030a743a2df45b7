/*
 * Shows the user's total and today's withdrawable amounts, then sends the user to the right next
 * step. loadData calls loadCashOutInfo, and the response code picks one of three states. Not
 * certified shows the certification prompt. Incomplete opens SaveBlankActivity for result 1929.
 * Complete shows the amounts and keeps the bank card, available flag and amount in fields, which
 * the withdraw button reads later. A broadcast receiver, registered in initViews and removed in
 * onDestroy, listens for "cash_out_sucess", sets cashOutDone and reloads; that flag also decides
 * whether returning from SaveBlankActivity closes this screen.
 */
package com.qz.video.activity_new.activity.tripartite;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;

import butterknife.BindView;
import butterknife.OnClick;

import app.chat.invite.AppPreferences;

import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.talteren.network.bean.BindBankInfoEntity;
import com.talteren.network.bean.CashOutEntity;
import com.talteren.network.bean.MyCashInfoEntity;
import com.talteren.network.repository.content.CashRepository;
import com.qz.video.activity_new.base.BaseInjectActivity;
import com.qz.video.bean.eventbus.EventBusMessage;
import com.qz.video.utils.JumpUtils;
import com.qz.video.utils.ToastUtils;
import com.qz.video.view.gift.listener.AnimatorEndListener;
import com.rose.lily.R;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人总提现额度
 */
public class MyTotalCashOutActivity extends BaseInjectActivity {

    @BindView(R.id.tv_title_fun)
    TextView commonRightTv;
    @BindView(R.id.crash_tv)
    TextView mCrash;
    @BindView(R.id.today_rise_crash_tv)
    TextView todayCrash;
    @BindView(R.id.tv_common_title)
    AppCompatTextView commonTitle;
    @BindView(R.id.rise_cash_btn)
    Button CrashBtn;
    @BindView(R.id.toast_tv)
    TextView toastTv;
    @BindView(R.id.v_status_space)
    Space vStatusSpace;
    @BindView(R.id.no_certification_layout)
    View noCertification;
    @BindView(R.id.certification_layout)
    View Certification;

    /**
     * Set from the last complete response; while false, the withdraw button only flashes the
     * reason text instead of opening the confirm screen.
     */
    private boolean available = false;
    /**
     * Withdrawable amount in hundredths, passed on unchanged to the confirm screen as
     * "available_amount".
     */
    private long availableAmount;
    /**
     * Becomes true once the success broadcast arrives; onActivityResult checks it so that a
     * finished bank binding keeps this screen open instead of closing it.
     */
    private boolean cashOutDone = false;
    /**
     * Starts as an empty entity so the "bank_info" extra is never null; it is replaced by the
     * server's card only on a complete response that carries one.
     */
    private BindBankInfoEntity bankInfo = new BindBankInfoEntity();

    private void loadCashOutInfo() {
        showLoadingDialog(R.string.loading_data, false, true);
        // Network work runs on the io scheduler and callbacks run on the main thread, so the view
        // updates below need no extra posting.
        CashRepository.getMyCashInfo().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<MyCashInfoEntity, Object>() {
            @Override
            public void onOtherError(@NonNull Throwable e) {
                ToastUtils.showToast(MyTotalCashOutActivity.this, R.string.msg_network_bad_check_retry);
            }

            @Override
            public void onSuccess(MyCashInfoEntity myCashInfoEntity) {
                // Skips all view changes once the activity is finishing, so views of a closing
                // screen are not touched.
                if (myCashInfoEntity != null && !isFinishing()) {
                    switch (myCashInfoEntity.getCode()) {
                        case 1://未认证
                            noCertification.setVisibility(View.VISIBLE);
                            Certification.setVisibility(View.GONE);
                            commonRightTv.setVisibility(View.GONE);
                            break;
                        case 2://信息不完善
                            // The account name is forwarded so the bank form can prefill it;
                            // request code 1929 is the value onActivityResult matches to decide
                            // whether to finish.
                            startActivityForResult(new Intent(MyTotalCashOutActivity.this, SaveBlankActivity.class)
                                    .putExtra("third_account_name", myCashInfoEntity.getAccountName()), 1929);
                            overridePendingTransition(0, 0);
                            break;
                        default://已完善
                            Certification.setVisibility(View.VISIBLE);
                            commonRightTv.setVisibility(View.VISIBLE);
                            noCertification.setVisibility(View.GONE);
                            // When the card is absent, the complete layout is shown but the
                            // amounts, bank card and available flag keep their earlier values.
                            if (myCashInfoEntity.getBankCard() != null) {
                                bankInfo = myCashInfoEntity.getBankCard();
                                // The account name comes from the outer response and is copied
                                // onto the card, so it travels with the "bank_info" extra to the
                                // confirm screen.
                                bankInfo.setAccountName(myCashInfoEntity.getAccountName());
                                CashOutEntity info = myCashInfoEntity.getInfo();
                                availableAmount = info.getAvailableAmount();
                                available = info.getAvailable();
                                showCashInfo(info.getTotalAmount(), availableAmount, info.getUnavailableReason());
                            }
                            break;
                    }
                }
            }

            @Override
            public void onFail(@Nullable FailResponse<Object> failResponse) {
                if (failResponse != null) {
                    ToastUtils.showToastMessage(MyTotalCashOutActivity.this, failResponse.getMessage());
                } else {
                    ToastUtils.showToast(MyTotalCashOutActivity.this, R.string.msg_network_bad_check_retry);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (!isFinishing()) {
                    dismissLoadingDialog();
                }
            }
        });
    }

    private void startCertification() {
        // The certification page URL is read from app preferences under
        // "key_param_certifacation_url" each time, so a changed preference takes effect on the
        // next tap.
        JumpUtils.jump(mContext, JumpUtils.JumpBuilder.newBuilder().setUrl(AppPreferences.getInstance(getApplication()).getString("key_param_certifacation_url")).setType(14).setTitle(getString(R.string.attestation_name)));
    }

    private void flashView(View view) {
        // 显示视图，动画结束后再隐藏
        view.setVisibility(View.VISIBLE);
        // No property holders are given, so nothing is animated; the animator only times the 5000
        // ms before its end listener fires.
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view);
        objectAnimator.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Alpha is reset before hiding so the next flash starts fully opaque.
                view.setAlpha(1.0f);
                view.setVisibility(View.GONE);
            }
        });
        objectAnimator.setDuration(5000);
        objectAnimator.start();
    }

    private void showCashInfo(long totalAmount, long availableCash, String tips) {
        toastTv.setText(tips);
        // Amounts arrive in hundredths and are divided by 100 and shown with two decimals: 12345
        // becomes "123.45" and 5 becomes "0.05".
        DecimalFormat df = new DecimalFormat("#0.00");
        mCrash.setText("" + df.format(totalAmount / 100d));
        todayCrash.setText(getResources().getString(R.string.today_rise_limit_cash) + df.format(availableCash / 100d) + getResources().getString(R.string.crash_tag));
    }

    @Override
    protected void loadData() {
        loadCashOutInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the bank form (1929) closes this screen, whatever the result code,
        // unless a success broadcast has already set cashOutDone.
        if (requestCode == 1929 && !cashOutDone) finish();
    }

    private BroadcastReceiver cashOutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the exact success action triggers a reload; the flag is set here so that an
            // onActivityResult arriving afterwards keeps the screen open.
            if (intent != null && intent.getAction().equals("cash_out_sucess") && !isFinishing()) {
                cashOutDone = true;
                loadCashOutInfo();
            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_tripartite_proposal;
    }

    @Override
    protected void initViews() {
        setStatusHeight(vStatusSpace);
        registerEventBus();
        IntentFilter filter = new IntentFilter();
        filter.addAction("cash_out_sucess");
        // Registered here and unregistered in onDestroy; the two must stay paired, because
        // unregistering a receiver that was never registered throws.
        registerReceiver(cashOutReceiver, filter);
        commonTitle.setText(R.string.tripartite_cash_out);
        commonRightTv.setText(R.string.cash_out_record);
        // Stays hidden until a complete response shows the record entry.
        commonRightTv.setVisibility(View.GONE);
    }


    @Override
    protected void onDestroy() {
        isActive = false;
        if (cashOutReceiver != null)
            unregisterReceiver(cashOutReceiver);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(EventBusMessage eventBusMessage) {
        if (isFinishing() || eventBusMessage == null)
            return;
        eventBusMessage.getWhat();
    }

    @OnClick({R.id.iv_common_back, R.id.rise_cash_btn, R.id.tv_title_fun, R.id.certifBtn})
    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.certifBtn:
                startCertification();
                break;
            case R.id.rise_cash_btn:
                // toastTv holds the server's unavailable reason, so an unavailable user sees it
                // for five seconds instead of moving on.
                if (!available) flashView(toastTv);
                else
                    startActivity(new Intent(this, ComfirmBlankActivity.class)
                            .putExtra("bank_info", bankInfo)
                            .putExtra("available_amount", availableAmount));
                break;

            case R.id.tv_title_fun:
                // Opens the record screen with "third_cash_out_record" as its
                // "extra_activity_type" extra.
                Intent intent = new Intent(this, ThirdPayRecordActivity.class);
                intent.putExtra("extra_activity_type", "third_cash_out_record");
                startActivity(intent);
                break;
        }
    }
}
