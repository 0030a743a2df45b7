/*
 * Holds a pinned view at the height given to the constructor. bindData writes new layout params
 * only when the measured height differs from the target, so an already-correct view is left alone.
 * Before the first layout pass the measured height is 0, so any non-zero target is applied.
 */
package com.qz.video.adapter.item;

import android.view.View;
import android.widget.LinearLayout;

import com.qz.video.adapter.ItemFactory.AdapterItem;
import com.rose.lily.R;

public class PinnedHeightItem implements AdapterItem {
    private View pinnedView;
    private int height;

    public PinnedHeightItem(int height) {
        this.height = height;
    }

    @Override
    public void bindData(Object o, int position) {
        if(pinnedView.getMeasuredHeight()!=height){
            // The cast requires the pinned view's parent to be a LinearLayout; any other parent
            // type throws ClassCastException here.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pinnedView.getLayoutParams();
            params.height = height;
            pinnedView.setLayoutParams(params);
        }
    }

    @Override
    public void bindViews(View root) {
        pinnedView = root.findViewById(R.id.pinned_view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_pinned_enable_change_height;
    }

    @Override
    public void onRecycle() {

    }
}
