/*
 * Drives a ranking list of RankUserEntity values, using each entity's pinned code to choose among
 * top, footer, section, title bar, header, rank list and second-top rows. The setters store
 * listeners in fields, and createViewHolder hands them to row items as it builds them, so the
 * listeners must be set before rows are created. The rank list, second-top and default rows
 * receive the whole rankList, and getItemCount caps how many rows are shown.
 */
package com.qz.video.adapter.recycler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.talteren.network.bean.RankUserEntity;
import com.qz.video.adapter.ItemFactory.AdapterItem;
import com.qz.video.adapter.base.recycler.CommonRcvAdapter;
import com.qz.video.adapter.item.AssetsRankDefaultItem;
import com.qz.video.adapter.item.AssetsRankFooterItem;
import com.qz.video.adapter.item.AssetsRankHeaderItem;
import com.qz.video.adapter.item.AssetsRankListItem;
import com.qz.video.adapter.item.AssetsRankSectionItem;
import com.qz.video.adapter.item.AssetsRankTopItem;
import com.qz.video.adapter.item.SisterAssetsRankTopItem;
import com.qz.video.adapter.item.TitleBarItem;

import java.util.List;

public class AssetsRankListAdapter extends CommonRcvAdapter<RankUserEntity> {

    private static final Object TYPE_TOP = 1;
    private static final Object TYPE_FOOTER = 2;
    private static final Object TYPE_SECTION = 3;
    private static final Object TYPE_TITLE_BAR = 4;
    private static final Object TYPE_HEADER = 5;
    private static final Object TYPE_RANK_LIST = 6;
    private static final Object TYPE_SISTER_TOP= 7;

    /**
     * Shared by the rank list rows and the second-top rows.
     */
    private AssetsRankListItem.OnRankItemListener rankItemListener;
    private AssetsRankTopItem.OnRankTopClickListener topListener;
    private AssetsRankHeaderItem.OnRankChangeListener rankHeaderListener;
    private AssetsRankSectionItem.OnSectionClickListener sectionListener;

    private Context context;

    /**
     * This is the same list given to the base adapter. getItemCount and several row items read it
     * directly, so all of them work on one list.
     */
    private List<RankUserEntity> rankList;

    public AssetsRankListAdapter(Context context, List<RankUserEntity> rankList) {
        super(rankList);
        this.context = context;
        this.rankList = rankList;
    }

    @Override
    public int getItemCount() {
        // The row count is the list size minus 3, but never lower than the smaller of the size and
        // 3. For example, size 10 gives 7; size 5 gives 3 (5 − 3 = 2 is raised); size 2 gives 2;
        // an empty list gives 0.
        int count = rankList.size() - 3;
        if (count < 3) {
            if (rankList.size() > 3) {
                count = 3;
            } else {
                count = rankList.size();
            }
        }
        return count;
    }

    @Override
    public Object getItemType(RankUserEntity entity) {
        // Pinned codes 1 to 7 each select a fixed row type; any other code defers to the base
        // adapter's default type.
        if (entity.getPinned() == 1) {
            return TYPE_TOP;
        } else if (entity.getPinned() == 2) {
            return TYPE_FOOTER;
        } else if (entity.getPinned() == 3) {
            return TYPE_SECTION;
        } else if (entity.getPinned() == 4) {
            return TYPE_TITLE_BAR;
        } else if (entity.getPinned() == 5) {
            return TYPE_HEADER;
        } else if (entity.getPinned() == 6) {
            return TYPE_RANK_LIST;
        } else if (entity.getPinned() == 7) {
            return TYPE_SISTER_TOP;
        }
        return super.getItemType(entity);
    }

    @Override
    @NonNull
    public AdapterItem<RankUserEntity> createViewHolder(Object type) {
        // Each type is compared by identity against the constant objects that getItemType returns.
        if (type == TYPE_TOP) {
            AssetsRankTopItem topItem = new AssetsRankTopItem(context);
            topItem.setListener(topListener);
            return topItem;
        } else if (type == TYPE_FOOTER) {
            return new AssetsRankFooterItem();
        } else if (type == TYPE_SECTION) {
            AssetsRankSectionItem sectionItem = new AssetsRankSectionItem();
            sectionItem.setListener(sectionListener);
            return sectionItem;
        } else if (type == TYPE_TITLE_BAR) {
            return new TitleBarItem();
        } else if (type == TYPE_HEADER) {
            AssetsRankHeaderItem sectionItem = new AssetsRankHeaderItem();
            sectionItem.setRankListener(rankHeaderListener);
            return sectionItem;
        } else if (type == TYPE_RANK_LIST) {
            // Both list-style rows get the full rankList and the shared rankItemListener.
            AssetsRankListItem rankListItem = new AssetsRankListItem(context, rankList);
            rankListItem.setListener(rankItemListener);
            return rankListItem;
        } else if (type == TYPE_SISTER_TOP) {
            SisterAssetsRankTopItem rankListItem = new SisterAssetsRankTopItem(context, rankList);
            rankListItem.setListener(rankItemListener);
            return rankListItem;
        }

        // Used for any type that matches none of the constants above.
        return new AssetsRankDefaultItem(context, rankList);
    }

    /**
     * Takes effect only for rows built after the call, because each row item receives the listener
     * when it is created.
     */
    public void setOnRankItemListener(AssetsRankListItem.OnRankItemListener listener) {
        this.rankItemListener = listener;
    }

    public void setOnRankTopClickListener(AssetsRankTopItem.OnRankTopClickListener listener) {
        this.topListener = listener;
    }

    public void setOnRankChangeListener(AssetsRankHeaderItem.OnRankChangeListener listener) {
        this.rankHeaderListener = listener;
    }

    public void setOnSectionClickListener(AssetsRankSectionItem.OnSectionClickListener listener) {
        this.sectionListener = listener;
    }
}
