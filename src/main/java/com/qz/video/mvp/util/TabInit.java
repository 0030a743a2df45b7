/*
 * Builds a tab strip on a MyTabLayout for a ViewPager from a list of titles. init picks the setup
 * according to the TabType. The adaptive setup creates a CommonNavigator whose adapter makes one
 * clickable title per list entry and a single line indicator. It then binds the indicator to the
 * pager so that the indicator follows page swipes.
 */
package com.qz.video.mvp.util;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.brivatix.common.util.DensityUtils;
import com.qz.video.mvp.view.MyTabLayout;
import com.qz.video.utils.ShareUtils;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.talteren.bridge.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import com.rose.lily.R;

import java.util.List;

/**
 * tabs的初始化
 */
public class TabInit {
    public static void init(Context context, MyTabLayout magicIndicator, ViewPager viewPager, TabInit.TabType tabType, List<String> list) {
        switch (tabType) {
            case scroll:
                initScroll(context, magicIndicator, viewPager, list);
                break;
            case adaptive:
                initAdaptive(context, magicIndicator, viewPager, list);
                break;
        }
    }

    private static void initScroll(Context context, MyTabLayout magicIndicator, ViewPager viewPager, List<String> list) {

    }

    private static void initAdaptive(Context context, MyTabLayout magicIndicator, ViewPager viewPager, List<String> list) {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the titles across the full width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list gives zero tabs, so getTitleView, which reads list.get(index), is
                // not asked for any title.
                return list == null ? 0 : list.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                LinePagerIndicator indicator = new LinePagerIndicator(context);

                // The line is as tall as the title bar, so the indicator fills the bar as a
                // square-cornered block behind the selected title.
                float height = context.getResources().getDimension(R.dimen.mainpage_titlebar_height);
                DensityUtils.dp2px(context, 1.0);
                indicator.setLineHeight(height);
                indicator.setRoundRadius(0);
                indicator.setColors(ContextCompat.getColor(context, R.color.volite));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The clip title sits inside a badge wrapper. It draws its text in color_6 and
                // switches to white where the indicator block lies beneath it, so the selected
                // title reads as white on the volite block.
                BadgePagerTitleView commonPagerTitleView = new BadgePagerTitleView(context);
                ClipPagerTitleView innerTitleView =
                        new ClipPagerTitleView(context);
                innerTitleView.setText(list.get(index));
                innerTitleView.setTextSize(ShareUtils.sp2px(context, 14.f));
                innerTitleView.setClipColor(ContextCompat.getColor(context, R.color.white));
                innerTitleView.setTextColor(context.getResources().getColor(R.color.color_6));
                innerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is final and captured separately for each title, so each title
                        // moves the pager to its own page.
                        viewPager.setCurrentItem(index);
                    }
                });
                commonPagerTitleView.setInnerPagerTitleView(innerTitleView);
                return commonPagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Connects the pager to the indicator, so swiping pages moves the block and recolours the
        // titles.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    public enum TabType {
        scroll, adaptive;
    }
}
