package com.qz.video.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.qz.video.base.BaseActivity;
import com.qz.video.utils.ToastUtils;
import com.rose.lily.R;

/** Asks the ticket price of a paid live; confirming returns it in "extra_key_pay_money". */
public class SetLivePayActivity extends BaseActivity {

    private EditText payView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_live_pay);
        ((TextView) findViewById(R.id.tv_common_title)).setText(R.string.live_pay_title);
        findViewById(R.id.recycler_view).setVisibility(android.view.View.GONE);
        payView = findViewById(R.id.et_live_pay);
        payView.setHint(R.string.live_pay_hint);
        findViewById(R.id.iv_common_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_title_confirm).setOnClickListener(v -> confirm());
    }

    private void confirm() {
        String money = payView.getText().toString().trim();
        if (TextUtils.isEmpty(money) || Long.parseLong(money) <= 0) {
            ToastUtils.showToastRes(this, R.string.permission_pay_confirm_warning);
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("extra_key_pay_money", String.valueOf(Long.parseLong(money))));
        finish();
    }
}
