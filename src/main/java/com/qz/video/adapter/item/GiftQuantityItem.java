/*
 * Shows one gift quantity label in a list. bindViews caches the text view, and bindData writes the
 * given string into it unchanged.
 */
package com.qz.video.adapter.item;

import android.view.View;
import android.widget.TextView;

import com.qz.video.adapter.ItemFactory.AdapterItem;
import com.rose.lily.R;

public class GiftQuantityItem implements AdapterItem<String> {

    private TextView quantityTv;
    @Override
    public void bindViews(View view) {
        quantityTv = view.findViewById(R.id.gift_quantity);
    }

    @Override
    public void bindData(String string, int i) {
        quantityTv.setText(string);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_gift_quantity_adapter_item;
    }

    @Override
    public void onRecycle() {

    }
}
