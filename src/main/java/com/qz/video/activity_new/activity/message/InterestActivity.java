/*
 * Builds a tabbed pager of interest categories from a JSON list stored in preferences under
 * key_param_recommend_type. Each RecommendTypeEntity produces one tab title and one
 * InterestFragment created from its id. Titles and fragments are loaded together into
 * CommonFragmentPagerAdapter. A MagicIndicator navigator then reads the tab count and titles back
 * from that adapter. A page-change listener keeps the indicator in step with swipes, and tapping a
 * title moves the pager. If the stored JSON is empty or parses to no entries, the pager stays
 * empty and the indicator layout is never made visible.
 */
package com.qz.video.activity_new.activity.message;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.legacy.widget.Space;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivatix.common.util.DensityUtils;
import com.google.gson.reflect.TypeToken;
import com.qz.video.activity_new.base.BaseInjectActivity;
import com.qz.video.activity_new.fragment.InterestFragment;
import com.qz.video.adapter.base_adapter.CommonFragmentPagerAdapter;
import com.qz.video.bean.serverparam.RecommendTypeEntity;
import com.brivatix.common.util.JsonUtils;
import com.qz.video.utils.ShareUtils;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import com.rose.lily.R;

import app.chat.invite.AppPreferences;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 感兴趣的好友页面，按推荐类型分页展示
 */
public class InterestActivity extends BaseInjectActivity {

    @BindView(R.id.tv_common_title)
    AppCompatTextView tvCommonTitle;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.person_pager)
    ViewPager mViewPager;
    @BindView(R.id.magic_indicator_layout)
    View mMagicLayout;
    @BindView(R.id.v_status_space)
    Space mStatusSpace;
    /**
     * Created in initViews and read by the navigator adapter for the tab count and titles, so the
     * indicator depends on it being set first.
     */
    protected CommonFragmentPagerAdapter pagerAdapter;

    /**
     * The back icon simply closes the page.
     */
    @OnClick(R.id.iv_common_back)
    public void onClick() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_interest;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the annotated fields and wires the back click through
        // InterestActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        setStatusHeight(mStatusSpace);
        tvCommonTitle.setText(R.string.interested_friends);
        pagerAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager());
        // Keeps up to four pages on each side of the current one alive, so switching between
        // nearby categories does not recreate their fragments.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(pagerAdapter);

        AppPreferences appPreferences = AppPreferences.getInstance(this);
        String json = appPreferences.getString("key_param_recommend_type");
        // No stored category list means there are no tabs to build, so setup stops with the pager
        // empty.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        // The anonymous TypeToken subclass keeps the generic List<RecommendTypeEntity> type at
        // runtime, so the parser produces typed elements rather than raw maps.
        Type type = new TypeToken<List<RecommendTypeEntity>>() {
        }.getType();
        List<RecommendTypeEntity> carouselEntity = (List<RecommendTypeEntity>) JsonUtils.fromJson(json, type);
        // Both a failed parse (null) and an empty array end setup without any tabs.
        if (carouselEntity == null || carouselEntity.size() <= 0) {
            return;
        }

        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // Titles and fragments are added in the same order, so index i in both lists belongs to
        // the same category.
        for (RecommendTypeEntity entity : carouselEntity) {
            titles.add(entity.title);
            fragments.add(InterestFragment.newInstance(entity.id));
        }
        pagerAdapter.setData(titles, fragments);

        // The indicator bar is shown only once at least one category exists.
        mMagicLayout.setVisibility(View.VISIBLE);

        // The navigator reads the count and titles from pagerAdapter, so it is built after setData
        // has filled the adapter.
        initMagicIndicator();
    }

    @Override
    protected void loadData() {

    }

    private void initMagicIndicator() {
        // Guards against a missing indicator view; without it no navigator or page listener is
        // installed.
        if (mMagicIndicator != null) {
            CommonNavigator commonNavigator = new CommonNavigator(mContext);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // One title per pager page keeps the tabs and the pages aligned.
                    return pagerAdapter.getCount();
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    float titleHeight = context.getResources().getDimension(R.dimen.mainpage_titlebar_height);
                    DensityUtils.dp2px(context, 1.0);
                    // The line is as tall as the title bar, and its corner radius is half that
                    // height, which gives a fully rounded pill; for example, a dimension of 88px
                    // produces a 44px radius.
                    indicator.setLineHeight(titleHeight);
                    indicator.setRoundRadius(titleHeight / 2);
                    indicator.setColors(ContextCompat.getColor(context, R.color.volite));
                    return indicator;
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    BadgePagerTitleView titleContainer = new BadgePagerTitleView(context);
                    ClipPagerTitleView commonPagerTitleView = new ClipPagerTitleView(context);
                    // The adapter's page title is cast to String, so a title set through setData
                    // appears here as is.
                    commonPagerTitleView.setText((String) pagerAdapter.getPageTitle(index));
                    // The text size is 14dp converted to pixels.
                    commonPagerTitleView.setTextSize(ShareUtils.dp2px(mContext, 14));
                    // The clip color is used where the indicator passes under the text, and
                    // color_3 is used elsewhere, so the selected title appears white over the
                    // pill.
                    commonPagerTitleView.setClipColor(ContextCompat.getColor(mContext, R.color.white));
                    commonPagerTitleView.setTextColor(getResources().getColor(R.color.color_3));
                    commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // index is captured as final, so each title moves the pager to its own
                            // page.
                            mViewPager.setCurrentItem(index);
                        }
                    });

                    // The clip title sits inside a badge container so a badge could be attached to
                    // the tab.
                    titleContainer.setInnerPagerTitleView(commonPagerTitleView);

                    return titleContainer;
                }
            });
            mMagicIndicator.setNavigator(commonNavigator);
            // Forwards every scroll, selection and state change so the indicator follows swipes as
            // well as taps.
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    mMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    mMagicIndicator.onPageSelected(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    mMagicIndicator.onPageScrollStateChanged(state);
                }
            });
        }
    }
}
