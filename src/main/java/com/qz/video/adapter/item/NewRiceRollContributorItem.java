/*
 * Binds one place of a rice-roll contributor ranking to a row view. bindViews caches the row's
 * child views, so it must run before bindData fills them from a RankUserEntity. The rank type
 * given at construction is compared by identity with the adapter's three rank constants to pick
 * the medal and avatar frame; any other value leaves both images unchanged. A tap on the spike
 * view hands the bound entity to the RankClickListener given through setClickListener.
 */
package com.qz.video.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.talteren.network.bean.RankUserEntity;
import com.qz.video.adapter.ItemFactory.AdapterItem;
import com.qz.video.adapter.NewRiceRollContributorAdapter;
import com.qz.video.utils.UserDisplayHelper;
import com.lorvedor.sdk.viewlibrary.view.MyUserPhoto;
import com.rose.lily.R;

public class NewRiceRollContributorItem implements AdapterItem<RankUserEntity> {

    private AppCompatImageView avatarFrame;
    private ImageView rankingIcon;
    private TextView contributorName;
    private TextView genderTv;
    private TextView contributeValue;
    private MyUserPhoto contributorPhoto;
    private Context context;
    private TextView levelTv;
    private ImageView vipLevelIcon;
    private ImageView vipAuthorIcon;
    private ImageView nobleIcon;
    /**
     * Compared with ==, not equals, against NewRiceRollContributorAdapter's TYPE_RANK constants,
     * so only those exact objects select a medal.
     */
    private Object rankType;
    private TextView contributeTv;
    private RankClickListener clickListener;
    private TextView spikeView;

    public NewRiceRollContributorItem(Context context, Object rankType) {
        this.context = context;
        this.rankType = rankType;
    }

    @Override
    public void bindViews(View view) {
        avatarFrame = view.findViewById(R.id.iv_avatar_frame);
        rankingIcon = view.findViewById(R.id.ranking_iv);
        contributorName = view.findViewById(R.id.contributor_tv);
        genderTv = view.findViewById(R.id.user_gender_tv);
        contributeValue = view.findViewById(R.id.contribute_value);
        contributorPhoto = view.findViewById(R.id.contribute_photo);
        levelTv = view.findViewById(R.id.user_level_tv);
        vipLevelIcon = view.findViewById(R.id.user_vip_level_iv);
        vipAuthorIcon = view.findViewById(R.id.user_vip_author_iv);
        nobleIcon = view.findViewById(R.id.user_vip_noble_iv);
        contributeTv = view.findViewById(R.id.contribute_tv);
        spikeView = view.findViewById(R.id.spikeItem);
    }

    @Override
    public void bindData(final RankUserEntity entity, int i) {
        if (rankType == NewRiceRollContributorAdapter.TYPE_RANK_1) {
            rankingIcon.setImageResource(R.drawable.icon_con_rank_first);
            avatarFrame.setImageResource(R.mipmap.icon_rice_roll_contributor_1th_avatar_frame_1);
        } else if (rankType == NewRiceRollContributorAdapter.TYPE_RANK_2) {
            rankingIcon.setImageResource(R.drawable.icon_con_rank_second);
            avatarFrame.setImageResource(R.mipmap.icon_rice_roll_contributor_2th_avatar_frame_1);
        } else if (rankType == NewRiceRollContributorAdapter.TYPE_RANK_3) {
            rankingIcon.setImageResource(R.drawable.icon_con_rank_third);
            avatarFrame.setImageResource(R.mipmap.icon_rice_roll_contributor_3th_avatar_frame_1);
        }
        contributorName.setText(entity.getNickname());
        // String concatenation turns the count into plain text, e.g. 1200 becomes "1200"; the same
        // count also fills the rice_rank_count format on the next line.
        contributeValue.setText(entity.getRiceroll() + "");
        contributeTv.setText(String.format(context.getString(R.string.rice_rank_count), entity.getRiceroll()));

        contributorPhoto.setIsVip(entity.getVip());
        UserDisplayHelper.setGenderIcon(genderTv, entity.getGender());
        // The level badge is drawn first, and the plain level number is written into the same view
        // further down.
        UserDisplayHelper.setLevelBadge(levelTv, 1, entity.getLevel());
        UserDisplayHelper.setLevelBadge(vipLevelIcon, 2, entity.getVip_level());
        // The author icon is hidden for every entry, whatever the entity holds.
        vipAuthorIcon.setVisibility(View.GONE);
        UserDisplayHelper.setBadgeDrawable(context, 5, entity.getNoble_level(), nobleIcon);
        levelTv.setText(entity.getLevel() + "");
        // A list_stealth of 1 replaces the nickname set above with the mystery-man string and the
        // avatar with a fixed drawable, and the avatar URL is not loaded. Gender, level and rice
        // rolls still show. Any other value loads the real avatar.
        if (entity.getList_stealth() == 1) {
            contributorName.setText(R.string.mystery_man);
            contributorPhoto.setImageResource(R.drawable.ic_mystery_man);
        } else {
            UserDisplayHelper.loadAvatar(context, entity.getLogourl(), contributorPhoto);
        }
        // A new listener is set on every bind, so a recycled row reports the entity it shows now.
        // The clickListener field is read only at tap time, so it can be set after binding.
        spikeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onRankClick(entity);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_rice_roll_contributor_front;
    }

    /**
     * Nothing is released when the row is recycled.
     */
    @Override
    public void onRecycle() {

    }

    /**
     * Replaces the listener that every bound row reads when it is tapped.
     */
    public void setClickListener(RankClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface RankClickListener {
        void onRankClick(RankUserEntity entity);
    }
}
