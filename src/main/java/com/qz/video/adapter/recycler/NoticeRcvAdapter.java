/*
 * Lists live notices, using each entity's pinned code to insert a header row and an
 * action-bar-height spacer among ordinary notice rows. When notice rows are built, they get the
 * listener from setNoticeListener and use the column count as their mode.
 */
package com.qz.video.adapter.recycler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.qz.video.adapter.ItemFactory.AdapterItem;
import com.qz.video.adapter.base.recycler.CommonRcvAdapter;
import com.qz.video.adapter.item.LiveNoticeItem;
import com.qz.video.adapter.item.NoticeHeaderItem;
import com.qz.video.adapter.item.PinnedHeightItem;
import com.qz.video.bean.LiveNoticeEntity;
import com.rose.lily.R;

import java.util.List;

public class NoticeRcvAdapter extends CommonRcvAdapter<LiveNoticeEntity> {

    private static final Object TYPE_PINNED = 2;
    private static final Object TYPE_HEADER = 1;
    private static final Object TYPE_NOTICE = 3;
    private static final Object TYPE_SPACER = 4;

    private Context context;
    private int columnCount;

    private LiveNoticeItem.ActionListener listener;

    public NoticeRcvAdapter(Context context, List<LiveNoticeEntity> list, int columnCount) {
        super(list);
        this.context = context;
        this.columnCount = columnCount;
    }

    @Override
    public Object getItemType(LiveNoticeEntity entity) {
        // Pinned 1 returns TYPE_PINNED, 110 the header and 120 the spacer; anything else is a
        // plain notice.
        if (entity.getPinned() == 1) {
            return TYPE_PINNED;
        } else if (entity.getPinned() == 110) {
            return TYPE_HEADER;
        } else if (entity.getPinned() == 120) {
            return TYPE_SPACER;
        }
        return TYPE_NOTICE;
    }

    @Override
    @NonNull
    public AdapterItem<LiveNoticeEntity> createViewHolder(Object type) {
        // TYPE_PINNED has no branch of its own, so pinned rows are built as a LiveNoticeItem just
        // like plain notices.
        if (type == TYPE_HEADER) {
            return new NoticeHeaderItem(context);
        } else if (type == TYPE_SPACER) {
            return new PinnedHeightItem(context.getResources().getDimensionPixelSize(R.dimen.action_bar_height));
        }
        LiveNoticeItem item = new LiveNoticeItem(context);
        item.setListener(listener);
        // columnCount, fixed at construction, is passed to every notice row as its mode.
        item.setMode(columnCount);
        return item;
    }

    /**
     * Affects only notice rows built after the call, since each row keeps the listener it was
     * given.
     */
    public void setNoticeListener(LiveNoticeItem.ActionListener listener) {
        this.listener = listener;
    }
}
