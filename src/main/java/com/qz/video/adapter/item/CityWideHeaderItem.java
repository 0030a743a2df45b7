/*
 * Supplies a fixed header layout above a list of users. It caches no views and ignores the bound
 * user entity, so only the layout itself is shown.
 */
package com.qz.video.adapter.item;

import android.view.View;

import com.talteren.network.bean.UserEntity;
import com.qz.video.adapter.ItemFactory.AdapterItem;
import com.rose.lily.R;

public class CityWideHeaderItem implements AdapterItem<UserEntity> {
    @Override
    public int getLayoutId() {
        return R.layout.view_header_city_wide_user;
    }

    @Override
    public void bindViews(View view) {
    }

    @Override
    public void bindData(UserEntity userEntity, int position) {

    }

    @Override
    public void onRecycle() {

    }
}
