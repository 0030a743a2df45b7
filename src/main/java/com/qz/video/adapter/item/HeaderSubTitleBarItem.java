/*
 * Static header item that only supplies the item_header_sub_title_bar layout. Binding, data and
 * recycling do nothing, so the layout shows unchanged at any position.
 */
package com.qz.video.adapter.item;

import android.view.View;

import com.qz.video.adapter.ItemFactory.AdapterItem;
import com.rose.lily.R;

public class HeaderSubTitleBarItem implements AdapterItem{

    @Override
    public int getLayoutId() {
        return R.layout.item_header_sub_title_bar;
    }

    @Override
    public void bindViews(View root) {

    }

    @Override
    public void onRecycle() {

    }

    @Override
    public void bindData(Object o, int position) {

    }
}
