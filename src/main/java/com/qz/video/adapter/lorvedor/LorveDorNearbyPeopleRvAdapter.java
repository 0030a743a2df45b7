/*
 * Lists nearby users, binding each row's avatar, nickname, gender icon, distance and level badge.
 * Every view type gets the same delegate and layout.
 */
package com.qz.video.adapter.lorvedor;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.qz.video.adapter.base_adapter.ItemViewDelegate;
import com.qz.video.bean.NearByUsersEntity;
import com.qz.video.utils.DistanceFormatter2;
import com.qz.video.utils.UserDisplayHelper;
import com.rose.lily.R;

public class LorveDorNearbyPeopleRvAdapter extends CommonBaseRvAdapter<NearByUsersEntity> {
    /**
     * Passes null to the base constructor; the delegate uses the base class's context.
     */
    protected LorveDorNearbyPeopleRvAdapter() {
        super(null);
    }

    @Override
    protected ItemViewDelegate<NearByUsersEntity> createItemDelegate(int viewType) {
        return new ItemViewDelegate<NearByUsersEntity>() {
            private TextView genderView;
            private View liveTagView;
            private TextView liveTagText;
            private TextView levelView;

            @Override
            public void initHolder(CommonBaseRVHolder<NearByUsersEntity> holder) {
                genderView = holder.getView(R.id.user_gender_tv);
                liveTagView = holder.getView(R.id.ll_tag_live);
                liveTagText = holder.getView(R.id.iv_tag_live);
                levelView = holder.getView(R.id.tv_level);
            }

            @Override
            public void bindData(CommonBaseRVHolder<NearByUsersEntity> holder, NearByUsersEntity data, int position) {

                holder.setImageUrl(R.id.iv_video_thumb, data.getLogourl());
                holder.setText(R.id.tv_nickname, data.getNickname());
                UserDisplayHelper.setGenderIcon(genderView, data.getGender());
                final String distance = DistanceFormatter2.formatDistance(context, data.getDistance());
                // An empty formatted distance hides the label with INVISIBLE, which keeps its
                // space, instead of leaving old text from a reused row.
                if (!TextUtils.isEmpty(distance)) {
                    holder.setText(R.id.btn_beauty, distance);
                    holder.setVisibility(R.id.btn_beauty, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.btn_beauty, View.INVISIBLE);
                }
                // The level is shown as a number, then UserDisplayHelper styles the same view as a
                // badge for that level, with 1 as its second argument.
                levelView.setText(String.valueOf(data.getLevel()));
                UserDisplayHelper.setBadgeDrawable(context, 1, data.getLevel(), levelView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_user_lorvedor;
            }
        };
    }
}
