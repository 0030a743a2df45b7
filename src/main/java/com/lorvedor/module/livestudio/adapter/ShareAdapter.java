/*
 * List adapter that binds each ScreenshotItem to a row by putting its name into the nameTv text
 * view and its image resource into the img image view; it also implements DraggableModule.
 */
package com.lorvedor.module.livestudio.adapter;

import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvedor.module.livestudio.R;
import com.lorvedor.module.livestudio.util.screenshots.ScreenshotItem;
import com.talteren.bridge.adapter.base.MyBaseQuickAdapter;

public class ShareAdapter extends MyBaseQuickAdapter<ScreenshotItem, BaseViewHolder> implements DraggableModule {
    protected ShareAdapter() {
        super(0, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, ScreenshotItem item) {
        // The base binding runs first, so these two setters run after it and have the last word on
        // nameTv and img.
        super.convert(holder, item);
        holder.setText(R.id.nameTv, item.getName());
        holder.setImageResource(R.id.img, item.getImageRes());
    }
}
