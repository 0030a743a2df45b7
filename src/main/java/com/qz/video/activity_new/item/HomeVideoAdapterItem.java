/*
 * Binds one user card per row: an avatar with a fallback chosen by ChannelFlags, the nickname, a
 * status icon, and an age-and-gender badge. Status 1 and status 3 each get their own icon; any
 * other status hides the icon view.
 */
package com.qz.video.activity_new.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talteren.network.bean.SoloEntity;
import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.ItemViewDelegate;
import com.qz.video.utils.ChannelFlags;
import com.qz.video.utils.UserDisplayHelper;
import com.rose.lily.R;

public class HomeVideoAdapterItem implements ItemViewDelegate<SoloEntity> {

    /**
     * Filled in initHolder from the holder being created. bindData looks the same views up again
     * through its holder argument.
     */
    private TextView ageText;
    private ImageView sexIcon;
    private View sexBg;

    @Override
    public void initHolder(CommonBaseRVHolder<SoloEntity> holder) {
        // Looks up the gender and age views when a holder is created.
        sexBg = holder.getView(R.id.ll_user_sex_bg);
        sexIcon = (ImageView) holder.getView(R.id.iv_user_sex);
        ageText = (TextView) holder.getView(R.id.tv_user_age);
    }

    @Override
    public void bindData(CommonBaseRVHolder<SoloEntity> holder, SoloEntity data, int position) {
        if (ChannelFlags.useAltResources()) {
            holder.loadAvatar(R.id.video_thumb, data.getLogoUrl(), R.mipmap.ys_default_profile);
        } else {
            holder.loadAvatar(R.id.video_thumb, data.getLogoUrl(), R.mipmap.zj_head_n_img);
        }
        holder.setText(R.id.video_owner_name, data.getNickname());
        // The icon is made visible first so that a row recycled from a hidden status shows it
        // again. The final else hides it for statuses other than 1 and 3.
        holder.setVisibility(R.id.video_status, View.VISIBLE);
        if (data.getStatus() == 1) {
            holder.setImageResource(R.id.video_status, R.drawable.ic__chat_free);
        } else if (data.getStatus() == 3) {
            holder.setImageResource(R.id.video_status, R.drawable.ic_not_free);
        } else {
            holder.setVisibility(R.id.video_status, View.GONE);
        }
        // Gender and birthday are passed to UserDisplayHelper, which fills the badge background,
        // the age text and the gender icon in one call.
        UserDisplayHelper.setAgeGenderBackground(holder.getContext(), holder.getView(R.id.ll_user_sex_bg), (TextView) holder.getView(R.id.tv_user_age), (ImageView) holder.getView(R.id.iv_user_sex), data.getGender(), data.getBirthday());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_video;
    }
}
