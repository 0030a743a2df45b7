/*
 * Lists the contributors in a ranking. Ranks 1, 2 and 3 each get their own item type and all other
 * entries a common contributor row. Listeners are copied into each item when it is created, so
 * setItemListener and setRankListener must be called before rows are built.
 */
package com.qz.video.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.talteren.network.bean.RankUserEntity;
import com.qz.video.adapter.base.recycler.CommonRcvAdapter;
import com.qz.video.adapter.item.ContributorHeaderListener;
import com.qz.video.adapter.item.ContributorItem;
import com.qz.video.adapter.item.NewRiceRollContributorItem;

import java.util.List;

public class NewRiceRollContributorAdapter extends CommonRcvAdapter<RankUserEntity> {
    private static final Object TYPE_PLACEHOLDER = 1;
    /**
     * Boxed Integer keys compared by reference in createViewHolder; that works because getItemType
     * returns these exact objects.
     */
    public static final Object TYPE_RANK_1 = 5;
    public static final Object TYPE_RANK_2 = 6;
    public static final Object TYPE_RANK_3 = 7;

    private ContributorItem.ContributorItemListener itemListener;
    private ContributorHeaderListener headerListener;
    private Context context;
    private NewRiceRollContributorItem.RankClickListener rankListener;

    public NewRiceRollContributorAdapter(Context context, List<RankUserEntity> entityList) {
        super(entityList);
        this.context = context;
    }

    @NonNull
    @Override
    public ItemFactory.AdapterItem<RankUserEntity> createViewHolder(Object viewType) {
        if (viewType == TYPE_RANK_1 || viewType == TYPE_RANK_2 || viewType == TYPE_RANK_3) {
            // The view type goes to the item, which lets it tell which of the three top ranks it
            // draws.
            NewRiceRollContributorItem item2 = new NewRiceRollContributorItem(context, viewType);
            item2.setClickListener(rankListener);
            return item2;
        }
        ContributorItem contributorItem = new ContributorItem(context);
        contributorItem.setItemListener(itemListener);
        return contributorItem;
    }

    @Override
    public Object getItemType(RankUserEntity entity) {
        if (entity.getRank() == 1) {
            return TYPE_RANK_1;
        } else if (entity.getRank() == 2) {
            return TYPE_RANK_2;
        } else if (entity.getRank() == 3) {
            return TYPE_RANK_3;
        }
        // Ranks other than 1 to 3, including 0 or negatives, get the base adapter's default type
        // and become contributor rows.
        return super.getItemType(entity);
    }

    public void setHeaderListener(ContributorHeaderListener headerListener) {
        this.headerListener = headerListener;
    }

    public void setItemListener(ContributorItem.ContributorItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setRankListener(NewRiceRollContributorItem.RankClickListener rankListener) {
        this.rankListener = rankListener;
    }
}
