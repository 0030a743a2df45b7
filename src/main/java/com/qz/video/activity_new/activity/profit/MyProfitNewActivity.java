package com.qz.video.activity_new.activity.profit;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.qz.video.base.BaseActivity;
import com.qz.video.fragment.version_new.WalletDiamondFragment;
import com.rose.lily.R;

/** The user's earnings: the diamond balance of {@link WalletDiamondFragment}. */
public class MyProfitNewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.my_profit);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(container.getId(), new WalletDiamondFragment()).commit();
        }
    }
}
