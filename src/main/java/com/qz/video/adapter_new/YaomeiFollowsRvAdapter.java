/*
 * Lists follow entries with one YaomeiFollowItem delegate per row and keeps each delegate's pause
 * and resume state in step with the row's presence in the window. Attaching a row resumes its
 * delegate and records it in attachedItems. Detaching a row pauses its delegate and removes it
 * from the list. pauseAll and resumeAll therefore reach only the rows that are currently attached.
 */
package com.qz.video.adapter_new;

import android.content.Context;

import androidx.annotation.NonNull;

import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.qz.video.adapter.base_adapter.ItemViewDelegate;
import com.qz.video.adapter_new.item.YaomeiFollowItem;
import com.qz.video.bean.MultiTypeContentEntity;

import java.util.ArrayList;
import java.util.List;

public class YaomeiFollowsRvAdapter extends CommonBaseRvAdapter<MultiTypeContentEntity> {

    /**
     * Delegates of the rows now in the window; it is filled only by the attach callback and
     * emptied only by the detach callback.
     */
    private List<YaomeiFollowItem> attachedItems;

    public YaomeiFollowsRvAdapter(Context context) {
        super(context);
        attachedItems = new ArrayList<>();
    }

    @Override
    protected ItemViewDelegate<MultiTypeContentEntity> createItemDelegate(int viewType) {
        // Every view type gets the same delegate class, so the view type makes no difference to
        // how rows are built.
        return new YaomeiFollowItem();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull CommonBaseRVHolder<MultiTypeContentEntity> holder) {
        // The base handling runs first, and only then is the delegate resumed and recorded.
        super.onViewAttachedToWindow(holder);
        ItemViewDelegate<MultiTypeContentEntity> itemViewDelegate = holder.getItemDelegate();
        if (itemViewDelegate instanceof YaomeiFollowItem) {
            YaomeiFollowItem item = (YaomeiFollowItem) itemViewDelegate;
            item.resume();
            attachedItems.add(item);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull CommonBaseRVHolder<MultiTypeContentEntity> holder) {
        super.onViewDetachedFromWindow(holder);
        ItemViewDelegate<MultiTypeContentEntity> itemViewDelegate = holder.getItemDelegate();
        if (itemViewDelegate instanceof YaomeiFollowItem) {
            YaomeiFollowItem item = (YaomeiFollowItem) itemViewDelegate;
            // The delegate is paused as it leaves the window, so detached rows never need a later
            // pauseAll.
            item.pause();
            attachedItems.remove(item);
        }
    }

    /**
     * Only attached delegates are touched; a row resumed here was paused either by pauseAll or
     * never at all.
     */
    public void pauseAll() {
        for (YaomeiFollowItem item : attachedItems) {
            item.pause();
        }
    }

    public void resumeAll() {
        for (YaomeiFollowItem item : attachedItems) {
            item.resume();
        }
    }
}
