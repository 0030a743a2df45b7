/*
 * Shows a contributor ranking in which the first three ranks get a distinct top-row item and every
 * other entry gets a plain contributor row. getItemType maps a rank to one of three shared type
 * constants, and createViewHolder matches those same objects to pick the item class.
 */
package com.qz.video.adapter.recycler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.talteren.network.bean.NewRankUserEntity;
import com.qz.video.adapter.ItemFactory;
import com.qz.video.adapter.base.recycler.CommonRcvAdapter;
import com.qz.video.adapter.item.RiceRollContributorItem;
import com.qz.video.adapter.item.RiceRollTopItem;

import java.util.List;

public class RiceRollContributorAdapter  extends CommonRcvAdapter<NewRankUserEntity> {
    public static final Object TYPE_RANK_FIRST=5;
    public static final Object TYPE_RANK_SECOND=6;
    public static final Object TYPE_RANK_THIRD=7;
    private static final Object TYPE_NORMAL=1;
    private Context context;

    public RiceRollContributorAdapter(Context context, @NonNull List<NewRankUserEntity> objects) {
        super(objects);
        this.context = context;
    }
    @NonNull
    @Override
    public ItemFactory.AdapterItem<NewRankUserEntity> createViewHolder(Object type) {
        // The type is compared by reference, so only the constant objects returned by getItemType
        // match here. The matched constant is passed on to RiceRollTopItem.
        if (type==TYPE_RANK_FIRST||type==TYPE_RANK_SECOND||type==TYPE_RANK_THIRD){
            return new RiceRollTopItem(context,type);
        }
        return new RiceRollContributorItem(context);
    }

    @Override
    public Object getItemType(NewRankUserEntity newRankUserEntity) {
        // Rank 2, for example, gives TYPE_RANK_SECOND. Ranks outside 1 to 3 fall back to the base
        // type, which is not one of the rank constants, so those rows become a
        // RiceRollContributorItem.
        if (newRankUserEntity.getRank()==1){
            return TYPE_RANK_FIRST;
        }else if(newRankUserEntity.getRank()==2){
            return TYPE_RANK_SECOND;
        }else if(newRankUserEntity.getRank()==3){
            return TYPE_RANK_THIRD;
        }
        return super.getItemType(newRankUserEntity);
    }
}
