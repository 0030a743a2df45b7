/*
 * Fills the first-three row of a rice-roll contributor ranking from a NewRankUserEntity. bindViews
 * must run first, because it caches the views that bindData writes into. The rank type fixed at
 * construction is matched by identity against RiceRollContributorAdapter's three place constants;
 * a value matching none of them leaves the medal and frame as they were. The row sets no click
 * handling of its own.
 */
package com.qz.video.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.lorvedor.sdk.viewlibrary.view.MyUserPhoto;
import com.qz.video.adapter.ItemFactory.AdapterItem;
import com.qz.video.adapter.recycler.RiceRollContributorAdapter;
import com.qz.video.utils.UserDisplayHelper;
import com.rose.lily.R;
import com.talteren.network.bean.NewRankUserEntity;

/**
 * One of the first three places of a rice-roll contributor ranking: the place's medal and avatar
 * frame (chosen by the adapter's type), then name, rice rolls, avatar and badges.
 */
public class RiceRollTopItem implements AdapterItem<NewRankUserEntity> {

    private final Context context;
    /**
     * Compared with == in bindData, so it must be the very constant object from
     * RiceRollContributorAdapter to pick a medal.
     */
    private final Object rankType;
    private AppCompatImageView avatarFrame;
    private ImageView rankingIcon;
    private TextView nameText;
    private TextView genderText;
    private TextView valueText;
    private TextView contributeText;
    private MyUserPhoto photo;
    private TextView levelText;
    private ImageView vipLevelIcon;
    private ImageView authorIcon;
    private ImageView nobleIcon;

    public RiceRollTopItem(Context context, Object rankType) {
        this.context = context;
        this.rankType = rankType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_rice_roll_contributor_front;
    }

    @Override
    public void bindViews(View view) {
        avatarFrame = view.findViewById(R.id.iv_avatar_frame);
        rankingIcon = view.findViewById(R.id.ranking_iv);
        nameText = view.findViewById(R.id.contributor_tv);
        genderText = view.findViewById(R.id.user_gender_tv);
        valueText = view.findViewById(R.id.contribute_value);
        contributeText = view.findViewById(R.id.contribute_tv);
        photo = view.findViewById(R.id.contribute_photo);
        levelText = view.findViewById(R.id.user_level_tv);
        vipLevelIcon = view.findViewById(R.id.user_vip_level_iv);
        authorIcon = view.findViewById(R.id.user_vip_author_iv);
        nobleIcon = view.findViewById(R.id.user_vip_noble_iv);
    }

    @Override
    public void bindData(NewRankUserEntity entity, int position) {
        if (rankType == RiceRollContributorAdapter.TYPE_RANK_FIRST) {
            rankingIcon.setImageResource(R.drawable.icon_con_rank_first);
            avatarFrame.setImageResource(R.mipmap.icon_rice_roll_contributor_1th_avatar_frame_1);
        } else if (rankType == RiceRollContributorAdapter.TYPE_RANK_SECOND) {
            rankingIcon.setImageResource(R.drawable.icon_con_rank_second);
            avatarFrame.setImageResource(R.mipmap.icon_rice_roll_contributor_2th_avatar_frame_1);
        } else if (rankType == RiceRollContributorAdapter.TYPE_RANK_THIRD) {
            rankingIcon.setImageResource(R.drawable.icon_con_rank_third);
            avatarFrame.setImageResource(R.mipmap.icon_rice_roll_contributor_3th_avatar_frame_1);
        }
        nameText.setText(entity.getNickname());
        // Concatenating with "" gives the bare number, e.g. 350 shows as "350". The formatted line
        // below wraps the same value in the rice_rank_count text.
        valueText.setText("" + entity.getRiceroll());
        contributeText.setText(String.format(context.getString(R.string.rice_rank_count), entity.getRiceroll()));
        photo.setIsVip(entity.getVip());
        UserDisplayHelper.setGenderIcon(genderText, entity.getGender());
        // The helper draws the level badge, and then the plain level number is written into the
        // same view a few steps below.
        UserDisplayHelper.setLevelBadge(levelText, 1, entity.getLevel());
        UserDisplayHelper.setLevelBadge(vipLevelIcon, 2, entity.getVip_level());
        levelText.setText("" + entity.getLevel());
        // The author icon stays hidden for every entry.
        authorIcon.setVisibility(View.GONE);
        UserDisplayHelper.setBadgeDrawable(context, 5, entity.getNoble_level(), nobleIcon);
        // Only a list_stealth of exactly 1 masks the user. It swaps in the mystery-man name and
        // drawable and skips the avatar download. The gender, level, noble badge and rice-roll
        // count bound above stay visible.
        if (entity.getList_stealth() == 1) {
            nameText.setText(R.string.mystery_man);
            photo.setImageResource(R.drawable.ic_mystery_man);
        } else {
            UserDisplayHelper.loadAvatar(context, entity.getLogourl(), photo);
        }
    }
}
