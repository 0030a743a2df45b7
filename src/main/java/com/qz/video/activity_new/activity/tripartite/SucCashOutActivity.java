/*
 * Shows the withdrawal success screen. initViews pads the status area, registers for EventBus
 * messages, sets the title and hides the back icon. The confirm button closes the screen and
 * announces the result with a broadcast.
 */
package com.qz.video.activity_new.activity.tripartite;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;

import butterknife.BindView;
import butterknife.OnClick;

import com.qz.video.activity_new.base.BaseInjectActivity;
import com.qz.video.bean.eventbus.EventBusMessage;
import com.rose.lily.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提现成功页面
 */

public class SucCashOutActivity extends BaseInjectActivity {
    @BindView(R.id.tv_common_title)
    AppCompatTextView commonTitle;
    @BindView(R.id.iv_common_back)
    ImageView ivBack;
    @BindView(R.id.v_status_space)
    Space vStatusSpace;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_success_cash_out;
    }

    @Override
    protected void initViews() {
        setStatusHeight(vStatusSpace);
        registerEventBus();
        commonTitle.setText(R.string.msg_cash_out_success);
        // With the back icon gone, the confirm button is the on-screen way to leave this page.
        ivBack.setVisibility(View.GONE);
    }

    @Override
    protected void loadData() {

    }

    @Override
    @OnClick({R.id.comfirm_btn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.comfirm_btn:
                // finish only schedules the close, so the broadcast with action cash_out_sucess is
                // still sent; receivers registered for that exact action string get it.
                finish();
                sendBroadcast(new Intent("cash_out_sucess"));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(EventBusMessage e) {
        if (isFinishing()) return;
        if (e == null) return;
        e.getWhat();
    }
}
