/*
 * Footer row for the wealth ranking list that supplies only its layout id. It looks up no views
 * and binds no data.
 */
package com.qz.video.adapter.item;

import android.view.View;

import com.talteren.network.bean.RankUserEntity;
import com.qz.video.adapter.ItemFactory.AdapterItem;
import com.rose.lily.R;

/**
 * 财产排行榜尾部空
 */

public class AssetsRankFooterItem implements AdapterItem<RankUserEntity> {


    public AssetsRankFooterItem() {
    }


    @Override
    public int getLayoutId() {

        {
            return R.layout.item_assets_rank_footer;
        }
    }

    @Override
    public void bindViews(View root) {
    }

    @Override
    public void bindData(final RankUserEntity entity, int position) {
    }

    @Override
    public void setViews() {
    }
}
