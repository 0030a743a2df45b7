/*
 * Builds a wealth ranking list from one entity list, where an entity's pinned value picks its row.
 * Value 4 gives a title bar, 5 a header with tabs, 6 a top-three podium, and anything else a rank
 * user row. The adapter acts as the header's tab listener. A send or receive tab change swaps the
 * podium artwork by channel and turns off the podium mask and the user row's stealth. Every tab
 * change is then passed on to the outer listener. The podium and user rows are built with the
 * whole list, not one entity.
 */
package com.qz.video.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.qz.video.adapter.base.recycler.CommonRcvAdapter;
import com.qz.video.adapter.item.NewAssetsRankHeaderItem;
import com.qz.video.adapter.item.RankUserItem;
import com.qz.video.adapter.item.TitleBarItem;
import com.qz.video.adapter.item.TopThreeAssetsRankItem;
import com.qz.video.bean.NewAssetsRankUserEntity;
import com.qz.video.utils.ChannelFlags;
import com.rose.lily.R;

import java.util.List;

public class NewAssetsRankListAdapter extends CommonRcvAdapter<NewAssetsRankUserEntity> implements NewAssetsRankHeaderItem.RankTabListener {

    /**
     * The same list handed to the base adapter, kept here for the row count and for the podium and
     * user row constructors.
     */
    private List<NewAssetsRankUserEntity> entities;
    /**
     * Hold the most recently created podium and user row items; each stays null until that row
     * type has been created.
     */
    private TopThreeAssetsRankItem topItem;
    private RankUserItem bottomItem;

    /**
     * Boxed Integer keys. createViewHolder compares them by reference, which matches because
     * getItemType hands back these same objects.
     */
    private static final Object TYPE_PINNED_4 = 4;
    private static final Object TYPE_PINNED_5 = 5;
    private static final Object TYPE_PINNED_6 = 6;

    private Context context;

    private TopThreeAssetsRankItem.TopThreeClickListener rankRulesListener;

    private NewAssetsRankHeaderItem.RankTabListener itemListener;

    public NewAssetsRankListAdapter(Context context, List<NewAssetsRankUserEntity> entityList) {
        super(entityList);
        this.context = context;
        this.entities = entityList;
    }

    @Override
    public void onTotalSelected() {
        if (itemListener != null) {
            itemListener.onTotalSelected();
        }
    }

    @Override
    public void onMonthSelected() {
        if (itemListener != null) {
            itemListener.onMonthSelected();
        }
    }

    /**
     * Send and receive differ only in the artwork used off the alternate channel; the alternate
     * channel uses one set for both.
     */
    @Override
    public void onSendSelected() {
        if (topItem != null) {
            if (ChannelFlags.isAlternateChannel()) {
                topItem.setRostrumResource(R.mipmap.bg_rank_rostrum_ys);
                topItem.setHaloResource(R.mipmap.icon_bg_assets_rank_top_ys);
            } else {
                topItem.setRostrumResource(R.mipmap.bg_rank_rostrum_2);
                topItem.setHaloResource(R.mipmap.icon_bg_assets_rank_top_2);
            }
            topItem.setMaskEnabled(false);
            if (bottomItem != null) {
                bottomItem.setStealthEnabled(false);
            }
        }
        if (itemListener != null) {
            itemListener.onSendSelected();
        }

    }

    @Override
    public void onWeekSelected() {
        if (itemListener != null) {
            itemListener.onWeekSelected();
        }

    }

    @Override
    public void onReceiveSelected() {
        if (topItem != null) {
            if (ChannelFlags.isAlternateChannel()) {
                topItem.setRostrumResource(R.mipmap.bg_rank_rostrum_ys);
                topItem.setHaloResource(R.mipmap.icon_bg_assets_rank_top_ys);
            } else {
                topItem.setRostrumResource(R.mipmap.bg_rank_rostrum_1);
                topItem.setHaloResource(R.mipmap.icon_bg_assets_rank_top_1);
            }
            topItem.setMaskEnabled(false);
            if (bottomItem != null) {
                bottomItem.setStealthEnabled(false);
            }
        }
        if (itemListener != null) {
            itemListener.onReceiveSelected();
        }

    }

    @Override
    public void onYearSelected() {
        if (itemListener != null) {
            itemListener.onYearSelected();
        }

    }

    @Override
    public int getItemCount() {
        // Maps list size to row count. A size under 2 gives 0, a size from 2 to 5 gives 2, and
        // from 6 on it gives size minus 3. For example, 10 entities give 8, then 7 rows.
        int count = entities.size() - 2;
        if (count >= 0) {
            if (count <= 3) {
                return 2;
            } else {
                return count - 1;
            }
        }
        return 0;
    }

    @NonNull
    @Override
    public ItemFactory.AdapterItem<NewAssetsRankUserEntity> createViewHolder(Object viewType) {
        if (viewType == TYPE_PINNED_5) {
            NewAssetsRankHeaderItem headerItem = new NewAssetsRankHeaderItem();
            headerItem.setListener(this);
            return headerItem;
        } else if (viewType == TYPE_PINNED_4) {
            return new TitleBarItem();
        } else if (viewType == TYPE_PINNED_6) {
            // The rules listener is copied in now, so setRankRulesListener must run before this
            // row type is created to take effect.
            topItem = new TopThreeAssetsRankItem(context, entities);
            topItem.setClickCallback(rankRulesListener);
            return topItem;
        } else {
            bottomItem = new RankUserItem(context, entities);
            return bottomItem;
        }
    }

    @Override
    public Object getItemType(NewAssetsRankUserEntity entity) {
        if (entity.getPinned() == 4) {
            return TYPE_PINNED_4;
        } else if (entity.getPinned() == 5) {
            return TYPE_PINNED_5;
        } else if (entity.getPinned() == 6) {
            return TYPE_PINNED_6;
        }
        // Any other pinned value falls back to the base adapter's type, which createViewHolder
        // turns into a rank user row.
        return super.getItemType(entity);
    }

    public void setItemListener(NewAssetsRankHeaderItem.RankTabListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setRankRulesListener(TopThreeAssetsRankItem.TopThreeClickListener rankRulesListener) {
        this.rankRulesListener = rankRulesListener;
    }
}
