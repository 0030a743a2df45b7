/*
 * Supplies the 45 title bar layout and caches its bar view. onRecycle reapplies the stored
 * background only when one is held; with none, it leaves the view untouched.
 */
package com.qz.video.adapter.item;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.qz.video.adapter.ItemFactory.AdapterItem;
import com.rose.lily.R;

public class TitleBarItem implements AdapterItem {
    private View titleBarView;
    private Drawable background;

    @Override
    public int getLayoutId() {
        return R.layout.item_header_sub_title_bar_45;
    }

    @Override
    public void bindViews(View root) {
        titleBarView = root.findViewById(R.id.ll_title_bar_45);
    }

    @Override
    public void onRecycle() {
        if (background == null)
            return;
        titleBarView.setBackground(background);
    }

    @Override
    public void bindData(Object o, int position) {

    }
}
