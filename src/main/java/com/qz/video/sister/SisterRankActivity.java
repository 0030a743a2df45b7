/*
 * Presents two RankFragment tabs. The first, titled rich_man, is created with 0 for the sender
 * ranking, and the second, rising_star, with 1 for the receiver ranking. loadData is empty because
 * each fragment requests its own data.
 */
package com.qz.video.sister;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.qz.video.activity_new.base.BaseInjectActivity;
import com.qz.video.adapter.base_adapter.CommonFragmentPagerAdapter;
import com.rose.lily.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 人气排行榜
 */
public class SisterRankActivity extends BaseInjectActivity {


    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tablayout)
    XTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.space_status)
    View spaceStatus;


    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sister_rank;
    }

    @Override
    protected void initViews() {
        setStatusHeight(spaceStatus);
        CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(getSupportFragmentManager());
        // A limit of 4 is above the two pages, so both fragments stay alive when switching tabs.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(adapter);
        // Titles and fragments are parallel lists, so entry i of each forms tab i.
        List<String> titys = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();

        titys.add(getString(R.string.rich_man));
        titys.add(getString(R.string.rising_star));

        fragments.add(RankFragment.newInstance(0));
        fragments.add(RankFragment.newInstance(1));

        adapter.setData(titys, fragments);
        // Runs after setData so the tabs are built from the filled adapter.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void loadData() {

    }

}
