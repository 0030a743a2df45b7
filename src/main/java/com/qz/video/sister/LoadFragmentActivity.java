/*
 * Hosts a single fragment, picked by the "extra_type" intent extra, under a title read from
 * "extra_title". initViews reads both extras and loadData adds the fragment, so initViews must run
 * first; otherwise fragmentType is still 0 and nothing is added.
 */
package com.qz.video.sister;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentTransaction;
import androidx.legacy.widget.Space;

import butterknife.BindView;
import butterknife.OnClick;

import com.qz.video.activity_new.base.BaseInjectActivity;
import com.qz.video.fragment.version_new.MainNoticeFragment;
import com.qz.video.fragment.version_new.PrivateChatNearbyFragment;
import com.rose.lily.R;

public class LoadFragmentActivity extends BaseInjectActivity {

    @BindView(R.id.tv_common_title)
    AppCompatTextView tvCommonTitle;
    @BindView(R.id.v_status_space)
    Space vStatusSpace;

    /**
     * 1 selects MainNoticeFragment and 2 selects PrivateChatNearbyFragment. Any other value,
     * including 0 for a missing extra, adds no fragment.
     */
    private int fragmentType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_load_fragment;
    }

    @Override
    protected void loadData() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (fragmentType) {
            case 1:
                transaction.add(R.id.real_content, new MainNoticeFragment()).commit();
                break;
            case 2:
                transaction.add(R.id.real_content, new PrivateChatNearbyFragment()).commit();
                break;
        }
    }

    @OnClick(R.id.iv_common_back)
    public void onClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        setStatusHeight(vStatusSpace);
        String title = getIntent().getStringExtra("extra_title");
        fragmentType = getIntent().getIntExtra("extra_type", 0);
        tvCommonTitle.setText(title);
    }

}
