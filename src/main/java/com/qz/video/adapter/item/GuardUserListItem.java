/*
 * Binds one guardian entry through a CommonBaseRVHolder. The guard type picks a badge image, a
 * label and a level colour scheme, and the avatar, name and user level badge are filled in. The
 * showDeadline flag, fixed at construction, chooses between two modes: days left plus a recharge
 * button, or a follow toggle shown only for other users. Both buttons report just the row position
 * to the OnGuardActionListener, which carries out the action.
 */
package com.qz.video.adapter.item;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talteren.network.bean.GuardUserInfoEntity;
import com.qz.video.adapter.UserGuardListRvAdapter;
import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.ItemViewDelegate;
import com.qz.video.app.YZBApplication;
import com.qz.video.utils.ChannelFlags;
import com.qz.video.utils.DateUtils;
import com.qz.video.utils.UserDisplayHelper;
import com.rose.lily.R;

public class GuardUserListItem implements ItemViewDelegate<GuardUserInfoEntity> {

    /**
     * True puts every row into deadline mode with the recharge button; false puts every row into
     * follow mode.
     */
    private boolean showDeadline;
    /**
     * May be null, in which case button clicks are ignored.
     */
    private UserGuardListRvAdapter.OnGuardActionListener actionListener;

    public GuardUserListItem(boolean showDeadline, UserGuardListRvAdapter.OnGuardActionListener actionListener) {
        this.showDeadline = showDeadline;
        this.actionListener = actionListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_user_guard_list_layout;
    }

    @Override
    public void initHolder(CommonBaseRVHolder<GuardUserInfoEntity> holder) {

    }

    @Override
    public void bindData(CommonBaseRVHolder<GuardUserInfoEntity> holder, GuardUserInfoEntity entity, int position) {
        TextView guardLevelIcon = (TextView) holder.getView(R.id.user_guard_level_tv);
        int level = entity.getGuardian_level();
        // Concatenating with an empty string turns the int level into text; for example, 5 becomes
        // "5".
        guardLevelIcon.setText(level + "");

        String textWithDeadline = "";
        // Types 1, 2 and 3 each set a badge image, a guard label and level colours. The label also
        // serves as the prefix of the time text below.
        if (1 == entity.getGuardian_type()) {
            holder.setImageResource(R.id.tv_guard_list_level_image, R.drawable.icon_user_guard_list_1);
            textWithDeadline = holder.getContext().getString(R.string.silent_guard);
            guardLevelIcon.setVisibility(View.VISIBLE);
            guardLevelIcon.setBackgroundResource(R.drawable.ic_guard_normal_level);
            guardLevelIcon.setTextColor(holder.getContext().getResources().getColor(R.color.guard_normal));
        } else if (2 == entity.getGuardian_type()) {
            holder.setImageResource(R.id.tv_guard_list_level_image, R.drawable.icon_user_guard_list_3);
            textWithDeadline = holder.getContext().getString(R.string.life_guard);
            guardLevelIcon.setBackgroundResource(R.drawable.ic_guard_live_level);
            guardLevelIcon.setTextColor(holder.getContext().getResources().getColor(R.color.guard_live));
            guardLevelIcon.setVisibility(View.VISIBLE);
        } else if (3 == entity.getGuardian_type()) {
            holder.setImageResource(R.id.tv_guard_list_level_image, R.drawable.icon_user_guard_list_2);
            textWithDeadline = holder.getContext().getString(R.string.love_guard);
            guardLevelIcon.setBackgroundResource(R.drawable.ic_guard_love_level);
            guardLevelIcon.setTextColor(holder.getContext().getResources().getColor(R.color.guard_love));
            guardLevelIcon.setVisibility(View.VISIBLE);
        } else {
            holder.setImageResource(R.id.tv_guard_list_level_image, 0);
            guardLevelIcon.setVisibility(View.GONE);
        }

        // Only the placeholder image differs by channel.
        if (ChannelFlags.isAlternateChannel()) {
            holder.setImageUrl(R.id.tv_guard_list_headimg, entity.getLogourl(), R.mipmap.ys_default_profile);
        } else {
            holder.setImageUrl(R.id.tv_guard_list_headimg, entity.getLogourl(), R.mipmap.zj_head_n_img);
        }
        holder.setText(R.id.tv_guard_list_name, entity.getNickname());
        UserDisplayHelper.setLevelBadge((TextView) holder.getView(R.id.user_level_new_tv), 1, entity.getLevel());

        ImageView rechargeView = (ImageView) holder.getView(R.id.iv_user_guard_recharge);
        CheckedTextView followView = (CheckedTextView) holder.getView(R.id.iv_user_guard_follow);
        if (showDeadline) {
            // The day count computed from expire_time is put into a format resource, and the
            // result is appended to the guard label.
            String deadLine = String.format(holder.getContext().getString(R.string.txt_guard_deadline), DateUtils.getDaysUntil(entity.getExpire_time()));
            holder.setText(R.id.tv_guard_list_time, textWithDeadline + deadLine);
            rechargeView.setVisibility(View.VISIBLE);
            followView.setVisibility(View.GONE);
            rechargeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        // Passes the position captured when this row was bound; the listener
                        // decides what a recharge does.
                        actionListener.onPrimaryAction(position);
                    }
                }
            });
        } else {
            holder.setText(R.id.tv_guard_list_time, textWithDeadline);
            rechargeView.setVisibility(View.GONE);
            // The follow toggle is hidden on the signed-in user's own entry. Otherwise an
            // is_followed value of 1 shows it checked, and any other value shows it unchecked.
            if (!YZBApplication.getUserInfo().getName().equals(entity.getName())) {
                followView.setVisibility(View.VISIBLE);
                if (1 == entity.is_followed()) {
                    followView.setChecked(true);
                } else {
                    followView.setChecked(false);
                }
            } else {
                followView.setVisibility(View.GONE);
            }

            // The click only forwards the position. The checked state changes only when the row is
            // bound again with new data.
            followView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        actionListener.onSecondaryAction(position);
                    }
                }
            });
        }
    }
}
