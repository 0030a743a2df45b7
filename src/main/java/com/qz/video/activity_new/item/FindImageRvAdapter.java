/*
 * A thin subclass of the shared adapter: each row gets a FindImageAdapterItem delegate, whatever
 * its view type.
 */
package com.qz.video.activity_new.item;

import android.content.Context;

import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.qz.video.adapter.base_adapter.ItemViewDelegate;

import java.util.List;

/** The image grid of a trend: one {@link FindImageAdapterItem} per image url. */
public class FindImageRvAdapter extends CommonBaseRvAdapter<String> {

    public FindImageRvAdapter(Context context) {
        super(context);
    }

    @Override
    protected ItemViewDelegate<String> createItemDelegate(int viewType) {
        return new FindImageAdapterItem();
    }

    /**
     * Passes the url list straight to the base adapter's setList.
     */
    public void setItems(List<String> images) {
        setList(images);
    }
}
