/*
 * Shows one cash-out record passed in the intent under record_detail. initViews sizes the
 * status-bar space and sets the title. loadData copies the record's order id, platform, deducted
 * amount, cash amount, status and times into the text views. If the extra is missing, the views
 * keep their layout text, and the back button finishes the screen.
 */
package com.qz.video.activity_new.activity.tripartite;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;

import butterknife.BindView;
import butterknife.OnClick;

import com.talteren.network.bean.PayRecordDetailEntity;
import com.qz.video.activity_new.base.BaseInjectActivity;
import com.qz.video.bean.eventbus.EventBusMessage;
import com.rose.lily.R;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提现详情
 */
public class CashOutDetailActivity extends BaseInjectActivity {
    @BindView(R.id.tv_common_title)
    AppCompatTextView commonTitle;
    @BindView(R.id.v_status_space)
    Space vStatusSpace;
    @BindView(R.id.pipelineTv)
    TextView pipeTv;
    @BindView(R.id.cashOutTypeTv)
    TextView typeTv;
    @BindView(R.id.deductionRiceTv)
    TextView riceTv;
    @BindView(R.id.amountOfCashTv)
    TextView cashTv;
    @BindView(R.id.detailStatusTv)
    TextView statusTv;
    @BindView(R.id.requestTimeTv)
    TextView requestTv;
    @BindView(R.id.reciveTimeTv)
    TextView receiveTv;
    @BindView(R.id.remarksTv)
    TextView remarkTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_out_detail;
    }

    @Override
    protected void initViews() {
        setStatusHeight(vStatusSpace);
        registerEventBus();
        commonTitle.setText(R.string.title_rise_cash_detail);
    }

    @Override
    protected void loadData() {
        PayRecordDetailEntity recordDetail = (PayRecordDetailEntity) getIntent().getSerializableExtra("record_detail");
        if (recordDetail != null) {
            pipeTv.setText(recordDetail.getOrderId());
            typeTv.setText(recordDetail.getPlatformText());
            // The deducted value is shown as its plain number.
            riceTv.setText(String.valueOf(recordDetail.getRiceroll()));
            // The cash amount is divided by 100 and shown with two decimals after the
            // crash_limit_amount prefix. The float cast makes the division fractional, so 12345
            // shows as 123.45 and 5 as 0.05.
            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
            cashTv.setText((getResources().getString(R.string.crash_limit_amount) + decimalFormat.format((float) recordDetail.getRmb() / 100)));
            statusTv.setText(recordDetail.getStatusText());
            requestTv.setText(recordDetail.getCommitTime());
            receiveTv.setText(recordDetail.getCompleteTime());
            // The remark is always cleared, whatever the record holds.
            remarkTv.setText("");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(EventBusMessage messageEvent) {
        if (isFinishing() || messageEvent == null) {
            return;
        }
        switch (messageEvent.getWhat()) {
            default:
                break;
        }
    }

    @OnClick({R.id.iv_common_back})
    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
        }
    }

}
