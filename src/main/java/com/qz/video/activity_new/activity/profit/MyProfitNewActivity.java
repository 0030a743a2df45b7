package com.qz.video.activity_new.activity.profit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.qz.video.activity_new.activity.tripartite.MyTotalCashOutActivity;
import com.qz.video.base.BaseActivity;
import com.qz.video.fragment.version_new.WalletCoinFragment;
import com.qz.video.fragment.version_new.WalletDiamondFragment;
import com.rose.lily.R;

import app.chat.invite.AppPreferences;

/**
 * The user's wallet: the earned diamonds ({@link WalletDiamondFragment}) and the coin top-up
 * ({@link WalletCoinFragment}) as two pages, and the way into cash-out while the config's
 * withdrawal switch (key_app_withdraw) is on.
 */
public class MyProfitNewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.my_profit);
        setContentView(R.layout.activity_my_profit_new);
        View diamondTab = findViewById(R.id.tab_wallet_diamond);
        View coinTab = findViewById(R.id.tab_wallet_coin);
        diamondTab.setOnClickListener(v -> showPage(v, coinTab, new WalletDiamondFragment()));
        coinTab.setOnClickListener(v -> showPage(v, diamondTab, new WalletCoinFragment()));
        View cashOut = findViewById(R.id.tv_wallet_cash_out);
        boolean withdraw = !TextUtils.isEmpty(AppPreferences.getInstance(this).getString("key_app_withdraw"));
        cashOut.setVisibility(withdraw ? View.VISIBLE : View.GONE);
        cashOut.setOnClickListener(v -> startActivity(new Intent(this, MyTotalCashOutActivity.class)));
        if (savedInstanceState == null) {
            diamondTab.performClick();
        }
    }

    private void showPage(View tab, View otherTab, Fragment page) {
        if (tab.isSelected()) return;
        tab.setSelected(true);
        otherTab.setSelected(false);
        getSupportFragmentManager().beginTransaction().replace(R.id.wallet_container, page).commit();
    }
}
