/*
 * Renders one guardian entry per row: a level badge and icon chosen by guardian type 1, 2 or 3,
 * then the avatar, nickname and user level. After that it shows one of two footers, picked by the
 * showExpire flag passed at construction. With showExpire, the footer shows the days until expiry
 * with the number highlighted, plus a recharge button. Without it, the footer shows the type label
 * and a follow checkbox, which is hidden on the current user's own row. Taps on either control
 * only report the row position to the GuardActionListener.
 */
package com.qz.video.activity_new.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.ItemViewDelegate;
import com.qz.video.app.YZBApplication;
import com.qz.video.bean.guard.GuardUserEntity;
import com.qz.video.utils.ChannelFlags;
import com.qz.video.utils.UserDisplayHelper;
import com.qz.video.utils.ShareUtils;
import com.qz.video.utils.DateUtils;
import com.rose.lily.R;

import app.chat.invite.AppPreferences;

public class GuardUserAdapterItem implements ItemViewDelegate<GuardUserEntity> {
    private Context context;
    /**
     * Fixed for the item's lifetime. Both footer branches set the visibility of both the recharge
     * button and the follow checkbox, so a recycled row never keeps the other branch's controls.
     */
    private boolean showExpire = true; //是否展示守护到期时间
    /**
     * May be null; both click handlers check it first, so a tap then does nothing.
     */
    GuardRvAdapter.GuardActionListener listener;

    public GuardUserAdapterItem(Context context, boolean showExpire, GuardRvAdapter.GuardActionListener listener) {
        this.context = context;
        this.showExpire = showExpire;
        this.listener = listener;
    }

    @Override
    public void initHolder(CommonBaseRVHolder<GuardUserEntity> holder) {

    }

    @Override
    public void bindData(CommonBaseRVHolder<GuardUserEntity> holder, GuardUserEntity obj, int position) {
        TextView tvGuardLevel = (TextView) holder.getView(R.id.user_guard_level_tv);
        // Appending "" turns the level into a String, so setText shows it as text. If the level is
        // a number, this avoids the int overload, which would treat it as a string resource id.
        tvGuardLevel.setText(obj.getGuardianLevel() + "");
        String guardDesc = "";
        // Types 1, 2 and 3 follow the same pattern. An icon URL stored in AppPreferences under
        // my_guard_level_<type> is loaded if present, otherwise the bundled drawable is used. Then
        // the type label, badge background, text colour and badge visibility are set.
        if (1 == obj.getGuardianType()) {
            //静默守护
            String s = AppPreferences.getInstance().getString("my_guard_level_1", "");
            if (TextUtils.isEmpty(s)) {
                holder.setImageResource(R.id.tv_guard_list_level_image, R.drawable.ic_guard_normal1);
            } else {
                ImageView imageView = ((ImageView) holder.getView(R.id.tv_guard_list_level_image));
                if (imageView != null) {
                    // Glide's error() puts the bundled drawable in place if the URL fails to load.
                    // The null check skips the load when the holder returns no view for that id.
                    com.bumptech.glide.Glide.with(context).load(s)
                            .error(R.drawable.ic_guard_normal1)
                            .into(imageView);
                }
            }
            guardDesc = holder.getContext().getString(R.string.silent_guard);
            tvGuardLevel.setVisibility(View.VISIBLE);
            tvGuardLevel.setBackgroundResource(R.drawable.ic_guard_normal_level);
            tvGuardLevel.setTextColor(holder.getContext().getResources().getColor(R.color.guard_normal));
        } else if (2 == obj.getGuardianType()) {
            //生活守护
            String s = AppPreferences.getInstance().getString("my_guard_level_2", "");
            if (TextUtils.isEmpty(s)) {
                holder.setImageResource(R.id.tv_guard_list_level_image, R.drawable.ic_guard_live1);
            } else {
                ImageView imageView = ((ImageView) holder.getView(R.id.tv_guard_list_level_image));
                if (imageView != null) {
                    com.bumptech.glide.Glide.with(context).load(s)
                            .error(R.drawable.ic_guard_live1)
                            .into(imageView);
                }
            }
            guardDesc = holder.getContext().getString(R.string.life_guard);
            tvGuardLevel.setBackgroundResource(R.drawable.ic_guard_live_level);
            tvGuardLevel.setTextColor(holder.getContext().getResources().getColor(R.color.guard_live));
            tvGuardLevel.setVisibility(View.VISIBLE);
        } else if (3 == obj.getGuardianType()) {
            String s = AppPreferences.getInstance().getString("my_guard_level_3", "");
            if (TextUtils.isEmpty(s)) {
                holder.setImageResource(R.id.tv_guard_list_level_image, R.drawable.ic_guard_love1);
            } else {
                ImageView imageView = ((ImageView) holder.getView(R.id.tv_guard_list_level_image));
                if (imageView != null) {
                    com.bumptech.glide.Glide.with(context).load(s)
                            .error(R.drawable.ic_guard_love1)
                            .into(imageView);
                }
            }
            guardDesc = holder.getContext().getString(R.string.love_guard);
            tvGuardLevel.setBackgroundResource(R.drawable.ic_guard_love_level);
            tvGuardLevel.setTextColor(holder.getContext().getResources().getColor(R.color.guard_love));
            tvGuardLevel.setVisibility(View.VISIBLE);
        } else {
            // Any other type clears the icon with resource 0 and hides the level badge, so a
            // recycled row does not show the previous type's icon. guardDesc stays "", so the
            // footer text carries no type label.
            holder.setImageResource(R.id.tv_guard_list_level_image, 0);
            tvGuardLevel.setVisibility(View.GONE);
        }
        // Only the fallback avatar differs between the branches; the URL is the same.
        if (ChannelFlags.useAltResources()) {
            holder.loadAvatar(R.id.tv_guard_list_headimg, obj.getLogoUrl(), R.mipmap.ys_default_profile);
        } else {
            holder.loadAvatar(R.id.tv_guard_list_headimg, obj.getLogoUrl(), R.mipmap.zj_head_n_img);
        }
        holder.setText(R.id.tv_guard_list_name, obj.getNickname());
        UserDisplayHelper.setLevelBadge((TextView) holder.getView(R.id.user_level_new_tv), 1,
                obj.getLevel());

        ImageView ivGuardRecharge = (ImageView) holder.getView(R.id.iv_user_guard_recharge);
        CheckBox guardFollow = (CheckBox) holder.getView(R.id.iv_user_guard_follow);
        TextView tvGuardTime = (TextView) holder.getView(R.id.tv_guard_list_time);
        if (showExpire) {
            // The text is the type label followed by the formatted deadline string.
            // DateUtils.getDaysUntil is called once for the text and again for the substring to
            // highlight, so both calls have to give the same number for the highlight to land on
            // it.
            String time = guardDesc + String.format(holder.getContext().getString(R.string.txt_guard_deadline), DateUtils.getDaysUntil(obj.getExpireTime()));
            ShareUtils.setHighlightText(context, tvGuardTime, time, new String[]{DateUtils.getDaysUntil(obj.getExpireTime()) + ""}, new int[]{R.color.day}, new int[]{0}, new int[]{12});
            ivGuardRecharge.setVisibility(View.VISIBLE);
            guardFollow.setVisibility(View.GONE);

            ivGuardRecharge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // position is the one captured when this row was bound.
                        listener.onRechargeClick(position);
                    }
                }
            });
        } else {
            holder.setText(R.id.tv_guard_list_time, guardDesc);
            ivGuardRecharge.setVisibility(View.GONE);
            // equals is called on the current user's name, so YZBApplication.getUserInfo() and its
            // name have to be non-null here. A null name on the entry just counts as a different
            // user and shows the checkbox.
            String userName = YZBApplication.getUserInfo().getName();
            String objUserName = obj.getName();
            if (!userName.equals(objUserName)) {
                guardFollow.setVisibility(View.VISIBLE);
                // The checked state is set explicitly both ways, so a recycled row does not keep
                // the previous entry's follow state.
                if (obj.isFollowed()) {
                    guardFollow.setChecked(true);
                } else {
                    guardFollow.setChecked(false);
                }
            } else {
                guardFollow.setVisibility(View.GONE);
            }
            // A CheckBox toggles its own checked state on a tap before this listener runs. The
            // listener only forwards the position.
            guardFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onFollowClick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_user_guard_layout;
    }
}
