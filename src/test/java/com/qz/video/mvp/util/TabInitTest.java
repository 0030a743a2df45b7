/*
 * Checks that TabInit's adaptive mode splits a fixed-width tab strip evenly among the pager's
 * titles. A Robolectric activity hosts a MyTabLayout and a ViewPager whose adapter serves three
 * blank pages. TabInit.init binds them with three titles. The layout is then measured and laid out
 * at exactly 900 by 120 pixels, so each tab's position can be read back from the navigator's title
 * container.
 */
package com.qz.video.mvp.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.qz.video.mvp.view.MyTabLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TabInitTest {

    @Test
    public void adaptiveTabsShareTheStripInOneRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyTabLayout tabs = new MyTabLayout(activity, null);
        ViewPager pager = new ViewPager(activity);
        // The adapter's count has to match the three titles. Each page is a bare View added to and
        // removed from the container, and isViewFromObject compares identity because
        // instantiateItem returns the page itself.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });

        TabInit.init(activity, tabs, pager, TabInit.TabType.adaptive, Arrays.asList("推荐", "关注", "附近"));
        // Exact measure specs fix the strip at 900 pixels, so three equal tabs come to 300 pixels
        // each.
        tabs.measure(MeasureSpec.makeMeasureSpec(900, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(120, MeasureSpec.EXACTLY));
        tabs.layout(0, 0, 900, 120);

        LinearLayout titles = ((CommonNavigator) tabs.getNavigator()).getTitleContainer();
        assertEquals(3, titles.getChildCount());
        // Worked case: tab i starts at 300*i, giving lefts of 0, 300 and 600. A top of 0 for every
        // tab shows that all three sit on one row and none wraps.
        for (int i = 0; i < 3; i++) {
            assertEquals(300 * i, titles.getChildAt(i).getLeft());
            assertEquals(300, titles.getChildAt(i).getWidth());
            assertEquals(0, titles.getChildAt(i).getTop());
        }
    }
}
