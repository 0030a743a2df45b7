/*
 * Binds one contributor row of a riceroll ranking from a NewRankUserEntity: rank, nickname,
 * contributed value, avatar, gender, level badges and noble badge. bindViews must run first, to
 * look up the views that bindData writes. Entries whose list_stealth flag is 1 show a fixed
 * mystery name and avatar instead of the real ones.
 */
package com.qz.video.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talteren.network.bean.NewRankUserEntity;
import com.qz.video.adapter.ItemFactory.AdapterItem;
import com.qz.video.utils.UserDisplayHelper;
import com.lorvedor.sdk.viewlibrary.view.MyUserPhoto;
import com.rose.lily.R;

public class RiceRollContributorItem implements AdapterItem<NewRankUserEntity> {

    private Context context;

    private TextView rankText;
    private TextView nameText;
    private TextView genderText;
    private TextView valueText;
    private MyUserPhoto photo;
    private TextView levelText;
    private ImageView vipLevelIcon;
    private ImageView authorIcon;
    private ImageView nobleIcon;

    public RiceRollContributorItem(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_rice_roll_contributor;
    }

    @Override
    public void bindViews(View root) {
        rankText = (TextView) root.findViewById(R.id.ranking_tv);
        nameText = (TextView) root.findViewById(R.id.contributor_tv);
        genderText = (TextView) root.findViewById(R.id.user_gender_tv);
        valueText = (TextView) root.findViewById(R.id.contribute_value);
        photo = (MyUserPhoto) root.findViewById(R.id.contribute_photo);
        levelText = (TextView) root.findViewById(R.id.user_level_tv);
        vipLevelIcon = (ImageView) root.findViewById(R.id.user_vip_level_iv);
        authorIcon = (ImageView) root.findViewById(R.id.user_vip_author_iv);
        nobleIcon = root.findViewById(R.id.user_vip_noble_iv);
    }

    @Override
    public void bindData(final NewRankUserEntity entity, int position) {
        // Concatenating with an empty string turns the numeric rank into text. The riceroll value
        // below is converted the same way.
        rankText.setText("" + entity.getRank());
        nameText.setText(entity.getNickname());
        valueText.setText("" + entity.getRiceroll());
        photo.setIsVip(entity.getVip());

        UserDisplayHelper.setGenderIcon(genderText, entity.getGender());
        UserDisplayHelper.setLevelBadge(levelText, 1, entity.getLevel());
        UserDisplayHelper.setLevelBadge(vipLevelIcon, 2, entity.getVip_level());

        // This runs after setLevelBadge on the same view, so the label ends up with the plain
        // level number as its text.
        levelText.setText("" + entity.getLevel());
        // Only a flag of exactly 1 hides the user. The nickname set above is then replaced and the
        // avatar url is never loaded.
        if (entity.getList_stealth() == 1) {
            nameText.setText(R.string.mystery_man);
            photo.setImageResource(R.drawable.ic_mystery_man);
        } else {
            UserDisplayHelper.loadAvatar(context, entity.getLogourl(), photo);
        }
        // The author icon is hidden on every row, whatever the entity holds.
        authorIcon.setVisibility(View.GONE);
        UserDisplayHelper.setBadgeDrawable(context, 5, entity.getNoble_level(), nobleIcon);
    }

    @Override
    public void setViews() {
    }

}
