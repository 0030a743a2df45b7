/*
 * Binds a title and a thumbnail per row from a PersonalListEntity into a fixed layout. A null
 * entry hides the whole row instead.
 */
package com.qz.video.activity_new.item;

import android.view.View;

import com.talteren.network.bean.PersonalListEntity;
import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.ItemViewDelegate;
import com.rose.lily.R;

public class PersonalListAdapterItem implements ItemViewDelegate<PersonalListEntity> {

    @Override
    public void initHolder(CommonBaseRVHolder<PersonalListEntity> holder) {

    }

    @Override
    public void bindData(CommonBaseRVHolder<PersonalListEntity> holder, PersonalListEntity obj, int position) {
        // A null entry hides the row instead of binding empty text. The non-null branch makes the
        // row visible again.
        if (null == obj) {
            holder.itemView.setVisibility(View.GONE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_name, obj.getTitle());
            // Uses the two-argument setImageUrl, so no placeholder resource is given, unlike
            // FindImageAdapterItem.
            holder.setImageUrl(R.id.iv_icon, obj.getThumb());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_banana_center_layout;
    }
}
