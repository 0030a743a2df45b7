/*
 * Fills one contributor row from the entity given. bindViews caches the views and bindData writes
 * them, so bindViews must come first. bindData sets the text and badges through UserDisplayHelper,
 * then picks a hidden-identity or a normal display. Only the normal display makes the avatar
 * clickable.
 */
package com.qz.video.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvedor.sdk.viewlibrary.view.MyUserPhoto;
import com.qz.video.adapter.ItemFactory.AdapterItem;
import com.qz.video.utils.UserDisplayHelper;
import com.rose.lily.R;
import com.talteren.network.bean.RankUserEntity;

/**
 * A contributor below the first three: place, name, rice rolls, avatar and badges. A tap on the
 * avatar goes to the {@link ContributorItemListener}.
 */
public class ContributorItem implements AdapterItem<RankUserEntity> {

    public interface ContributorItemListener {
        void onContributorClick(RankUserEntity entity);
    }

    private final Context context;
    /**
     * Read when the avatar is tapped, so it may be set after binding. When it is null, a tap does
     * nothing.
     */
    private ContributorItemListener itemListener;
    private TextView rankText;
    private TextView nameText;
    private TextView genderText;
    private TextView valueText;
    private MyUserPhoto photo;
    private TextView levelText;
    private ImageView vipLevelIcon;
    private ImageView authorIcon;
    private ImageView nobleIcon;

    public ContributorItem(Context context) {
        this.context = context;
    }

    public void setItemListener(ContributorItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_rice_roll_contributor;
    }

    @Override
    public void bindViews(View root) {
        rankText = root.findViewById(R.id.ranking_tv);
        nameText = root.findViewById(R.id.contributor_tv);
        genderText = root.findViewById(R.id.user_gender_tv);
        valueText = root.findViewById(R.id.contribute_value);
        photo = root.findViewById(R.id.contribute_photo);
        levelText = root.findViewById(R.id.user_level_tv);
        vipLevelIcon = root.findViewById(R.id.user_vip_level_iv);
        authorIcon = root.findViewById(R.id.user_vip_author_iv);
        nobleIcon = root.findViewById(R.id.user_vip_noble_iv);
    }

    @Override
    public void bindData(RankUserEntity entity, int position) {
        // Concatenating with "" turns the number into text. setText(int) would treat the number as
        // a string resource id.
        rankText.setText("" + entity.getRank());
        nameText.setText(entity.getNickname());
        valueText.setText("" + entity.getRiceroll());
        photo.setIsVip(entity.getVip());
        UserDisplayHelper.setGenderIcon(genderText, entity.getGender());
        UserDisplayHelper.setLevelBadge(levelText, 1, entity.getLevel());
        UserDisplayHelper.setLevelBadge(vipLevelIcon, 2, entity.getVip_level());
        // Runs after setLevelBadge, so this number replaces any text that call put on levelText.
        levelText.setText("" + entity.getLevel());
        // Hidden on every bind, whatever the entity holds.
        authorIcon.setVisibility(View.GONE);
        UserDisplayHelper.setBadgeDrawable(context, 5, entity.getNoble_level(), nobleIcon);
        // Only a value of exactly 1 hides the identity. The name set above is replaced here, so
        // this step must stay after it.
        if (entity.getList_stealth() == 1) {
            nameText.setText(R.string.mystery_man);
            photo.setImageResource(R.drawable.ic_mystery_man);
            // A reused row may still hold the listener from an earlier contributor, so it is
            // cleared.
            photo.setOnClickListener(null);
        } else {
            UserDisplayHelper.loadAvatar(context, entity.getLogourl(), photo);
            // The lambda captures this bind's entity, so a tap reports the contributor shown now.
            photo.setOnClickListener(v -> {
                if (itemListener != null) itemListener.onContributorClick(entity);
            });
        }
    }
}
