package com.qz.video.adapter.item;

import android.content.Context;

import com.talteren.network.bean.RankUserEntity;

import java.util.List;

/** The rank head of the sister section (pinned 7): the same tabs and top three as the rank list head. */
public class SisterAssetsRankTopItem extends AssetsRankListItem {

    public SisterAssetsRankTopItem(Context context, List<RankUserEntity> rankList) {
        super(context, rankList);
    }
}
