/*
 * Lists AnchorShoppingEntity rows, each built as a LiveShoppingItem with the title and selectable
 * flag given to the constructor. Both constructors are protected and pass null as the initial
 * data.
 */
package com.qz.video.adapter.recycler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.qz.video.adapter.ItemFactory.AdapterItem;
import com.qz.video.adapter.base.recycler.CommonRcvAdapter;
import com.qz.video.adapter.item.LiveShoppingItem;
import com.qz.video.bean.AnchorShoppingEntity;

public class LiveShoppingRvcAdapter extends CommonRcvAdapter<AnchorShoppingEntity> {

    private Context context;
    private String title;
    private boolean selectable;

    protected LiveShoppingRvcAdapter() {
        super(null);
    }

    protected LiveShoppingRvcAdapter(Context context, String title, boolean selectable) {
        super(null);
        this.context = context;
        this.title = title;
        this.selectable = selectable;
    }

    @Override
    public Object getItemType(AnchorShoppingEntity entity) {
        // Delegates to the base type; createViewHolder ignores the type, so every row gets the
        // same kind of item.
        return super.getItemType(entity);
    }



    @Override
    @NonNull
    public AdapterItem createViewHolder(Object type) {
        return new LiveShoppingItem(context, title, selectable);
    }
}
