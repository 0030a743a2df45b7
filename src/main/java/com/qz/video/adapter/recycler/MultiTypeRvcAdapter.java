/*
 * Feeds a mixed list of raw objects into one RecyclerView, choosing the row kind from each
 * element's class and flags. getItemType sorts an element into one of the TYPE constants, and
 * createViewHolder maps that constant back to a row item, passing along the listeners set through
 * the setters. The one-to-one header row also reads an attention list from the element at index 1
 * of dataList, the same list handed to the base adapter. Listeners are given to items when they
 * are built, so set them before rows are created.
 */
package com.qz.video.adapter.recycler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.talteren.network.bean.AttentionEntity;
import com.talteren.network.bean.UserEntity;
import com.qz.video.adapter.AttentionListItem;
import com.qz.video.adapter.ItemFactory.AdapterItem;
import com.qz.video.adapter.base.recycler.CommonRcvAdapter;
import com.qz.video.adapter.item.AttentionHeaderItem;
import com.qz.video.adapter.item.ConcernVideoItem;
import com.qz.video.adapter.item.CooperationItem;
import com.qz.video.adapter.item.HeaderSubTitleBarItem;
import com.qz.video.adapter.item.LiveNoticeItem;
import com.qz.video.adapter.item.PinnedHeightItem;
import com.qz.video.adapter.item.VideoCommonItem;
import com.qz.video.adapter.item.VideoConcernItem;
import com.qz.video.adapter.item.VideoHeaderItem;
import com.qz.video.bean.CooperationEntity;
import com.qz.video.bean.LiveNoticeEntity;
import com.qz.video.bean.MultiContentEntity;
import com.talteren.network.bean.OneToOneEntity;
import com.qz.video.bean.video.VideoEntity;
import com.brivatix.common.util.LogUtils;
import com.rose.lily.R;
import lib.base.core.callback.ItemActionListener;

import java.util.ArrayList;
import java.util.List;

public class MultiTypeRvcAdapter extends CommonRcvAdapter {
    private static final Object TYPE_COOPERATION = 1;
    private static final Object TYPE_LIVE = 2;
    private static final Object TYPE_NOTICE = 3;
    private static final Object TYPE_VIDEO = 4;
    private static final Object TYPE_RECORD = 5;
    private static final Object TYPE_SOLO_NOTICE = 6;
    private static final Object TYPE_LIVE_ATTENTION = 7;
    private static final Object TYPE_DIVIDER = 9;
    private static final Object TYPE_ONE_TO_ONE = 10;

    private Context context;
    private List dataList;
    private List<UserEntity> userList;

    private ItemActionListener imageListener;
    private ConcernVideoItem.OnConcernItemClickListener headerListener;
    private AttentionListItem.AttentionItemListener inviteListener;
    private AttentionHeaderItem.OnAttentionClickListener attentionListener;

    public MultiTypeRvcAdapter(Context context, List dataList, List<UserEntity> userList) {
        super(dataList);
        this.context = context;
        this.dataList = dataList;
        this.userList = userList;
    }

    @NonNull
    @Override
    public AdapterItem createViewHolder(Object type) {
        // Logs the type of every holder that is requested.
        LogUtils.d("MultiTypeRvcAdapter", "" + type);
        if (type == TYPE_COOPERATION) {
            return new CooperationItem(context, 2);
        } else if (type == TYPE_LIVE) {
            return new VideoHeaderItem(context);
        } else if (type == TYPE_NOTICE) {
            return new LiveNoticeItem(context);
        } else if (type == TYPE_VIDEO) {
            return new VideoCommonItem(context);
        } else if (type == TYPE_RECORD) {
            ConcernVideoItem item = new ConcernVideoItem(context);
            item.setListener(headerListener);
            return item;
        } else if (type == TYPE_SOLO_NOTICE) {
            return new HeaderSubTitleBarItem();
        } else if (type == TYPE_LIVE_ATTENTION) {
            return new VideoConcernItem(context);
        } else if (type == TYPE_DIVIDER) {
            // Divider rows are spacers whose height is the divider_height dimension in pixels.
            return new PinnedHeightItem(context.getResources().getDimensionPixelSize(R.dimen.divider_height));
        } else if (type == TYPE_ONE_TO_ONE) {
            // Uses an empty list when dataList has one element or none. Otherwise the element at
            // index 1 must be a OneToOneEntity, or the cast throws ClassCastException.
            List<AttentionEntity> list = new ArrayList<>();
            if (dataList.size() > 1){
                list = ((OneToOneEntity)dataList.get(1)).getAttentionList();
            }
            // This header row receives three listeners: the attention click, image and invite
            // listeners.
            AttentionHeaderItem item = new AttentionHeaderItem(context, list);
            item.setClickListener(attentionListener);
            item.setListener(imageListener);
            item.setItemListener(inviteListener);
            return item;
        }
        return new VideoCommonItem(context);
    }

    @Override
    public Object getItemType(Object o) {
        // MultiContentEntity is checked first. Pinned 140 gives the sub-title bar; otherwise
        // living == 1 gives the live attention row, and anything else gives the record row. For
        // example, pinned 140 with living 1 still becomes TYPE_SOLO_NOTICE.
        if (o instanceof MultiContentEntity) {
            if (((MultiContentEntity) o).getPinned() == 140) {
                return TYPE_SOLO_NOTICE;
            } else if (((MultiContentEntity) o).getLiving() == 1) {
                return TYPE_LIVE_ATTENTION;
            } else {
                return TYPE_RECORD;
            }
        } else if (o instanceof CooperationEntity) {
            return TYPE_COOPERATION;
        } else if (o instanceof LiveNoticeEntity) {
            return TYPE_NOTICE;
        } else if (o instanceof VideoEntity) {
            // A VideoEntity splits on living: 1 gives the live header row, and anything else gives
            // a common video row.
            if (((VideoEntity) o).getLiving() == 1) {
                return TYPE_LIVE;
            }
            return TYPE_VIDEO;
        } else if (o instanceof OneToOneEntity){
            if (null != o){
                // OneToOneEntity type 1 becomes a divider and type 16 the attention header; any
                // other type falls through.
                if (((OneToOneEntity)o).getType() == 1){
                    return TYPE_DIVIDER;
                }else if (((OneToOneEntity)o).getType() == 16){
                    return TYPE_ONE_TO_ONE;
                }
            }
        }
        // Any element not matched above, including null (instanceof is false for null) and a
        // OneToOneEntity of another type, is shown as a common video row.
        return TYPE_VIDEO;
    }

    public void setImageListener(ItemActionListener listener) {
        this.imageListener = listener;
    }

    public void setHeaderListener(ConcernVideoItem.OnConcernItemClickListener listener) {
        this.headerListener = listener;
    }

    public void setInviteListener(AttentionListItem.AttentionItemListener listener) {
        this.inviteListener = listener;
    }

    public void setAttentionListener(AttentionHeaderItem.OnAttentionClickListener listener) {
        this.attentionListener = listener;
    }

}
