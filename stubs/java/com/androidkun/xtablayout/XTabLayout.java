/*
 * Stand-in for XTabLayout (com.androidkun.xtablayout), a TabLayout variant that no registry here
 * serves. Written from the app's calls: the material TabLayout (served) with the tabs set up from
 * a ViewPager, plus setxTabDisplayNum, which makes that many tabs share the visible width (more
 * tabs than that scroll).
 */
package com.androidkun.xtablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public class XTabLayout extends TabLayout {
    private int mDisplayNum;

    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setxTabDisplayNum(int displayNum) {
        mDisplayNum = displayNum;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (mDisplayNum > 0 && width > 0 && getTabCount() > 0) {
            int mode = getTabCount() > mDisplayNum ? MODE_SCROLLABLE : MODE_FIXED;
            if (getTabMode() != mode) {
                setTabMode(mode);
            }
            int tabWidth = width / mDisplayNum;
            for (int i = 0; i < getTabCount(); i++) {
                Tab tab = getTabAt(i);
                View tabView = tab == null ? null : tab.view;
                if (tabView != null) {
                    tabView.setMinimumWidth(tabWidth);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
