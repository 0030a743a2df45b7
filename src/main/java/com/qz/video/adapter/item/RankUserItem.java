/*
 * Fills one row of a ranking list from a shared list of rank entries, using the entry three places
 * after the row position rather than the entity passed to bindData. Each bind first resets
 * visibility, layout weight and rank text, because a recycled row may still show the previous
 * entry's frame, badges or masked state. The entry type picks contribution wording with a noble
 * badge, or received wording with an anchor-level badge. The avatar decoration falls through from
 * a stored pendant frame to a noble frame to a certification mark. Entries marked stealth and not
 * rich are shown masked.
 */
package com.qz.video.adapter.item;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.brivatix.common.util.LogUtils;
import com.qz.video.adapter.ItemFactory.AdapterItem;
import com.qz.video.bean.NewAssetsRankUserEntity;
import com.qz.video.utils.ChannelFlags;
import com.qz.video.utils.UserDisplayHelper;
import com.lorvedor.sdk.viewlibrary.view.MyUserPhoto;
import com.rose.lily.R;

import app.chat.invite.AppPreferences;

import java.util.List;

public class RankUserItem implements AdapterItem<NewAssetsRankUserEntity> {

    private Context context;
    private TextView rankNumberView;
    private MyUserPhoto avatarView;
    private TextView nicknameView;
    private TextView rankTextView;
    private TextView ecoinView;
    private TextView genderView;
    private ImageView livingView;
    private TextView levelView;
    private ImageView vipLevelView;
    private ImageView nobleView;
    private ImageView anchorLevelView;
    /**
     * Read by index in bindData; the list is held as passed, not copied, so changes to it show at
     * the next bind.
     */
    private List<NewAssetsRankUserEntity> rankUsers;
    private AppCompatImageView avatarFrameView;
    private View stateView;
    /**
     * Static, so a value set through any instance applies to all instances.
     */
    private static boolean stealthEnabled;
    private AppCompatImageView followView;


    public RankUserItem(Context context, List<NewAssetsRankUserEntity> users) {
        this.context = context;
        rankUsers = users;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_tab_person_ranking;
    }

    @Override
    public void bindViews(View view) {
        rankNumberView = view.findViewById(R.id.ranking_number_tv);
        avatarView = view.findViewById(R.id.ranking_user_photo);
        nicknameView = view.findViewById(R.id.ranking_user_name_tv);
        rankTextView = view.findViewById(R.id.ranking_user_rank_tv);
        ecoinView = view.findViewById(R.id.ranking_user_rank_ecoin_tv);
        genderView = view.findViewById(R.id.ranking_user_name_gender_tv);
        levelView = view.findViewById(R.id.user_level_tv);
        vipLevelView = view.findViewById(R.id.user_vip_level_iv);
        anchorLevelView = view.findViewById(R.id.user_anchor_level_iv);
        nobleView = view.findViewById(R.id.user_vip_noble_iv);
        livingView = view.findViewById(R.id.flag_living);
        avatarFrameView = view.findViewById(R.id.iv_avatar_frame);
        followView = view.findViewById(R.id.iv_gz);
        stateView = view.findViewById(R.id.item_state_display);
        // Green style uses a separate living indicator view in place of the default one found
        // above.
        if (ChannelFlags.isGreenStyle()) {
            livingView = view.findViewById(R.id.flag_living_ys);
        }
    }

    @Override
    public void setViews() {

    }

    public void setStealthEnabled(boolean enable) {
        stealthEnabled = enable;
    }

    @Override
    public void bindData(final NewAssetsRankUserEntity rankUser1, int i) {
        // the list entry is taken three places after the item position
        int rankIndex = i + 3;
        // A position whose offset index falls past the list end returns before any view is
        // touched, e.g. with 5 entries, position 2 gives index 5 and the row keeps what it showed
        // before.
        if (rankIndex >= rankUsers.size()) {
            return;
        }
        final NewAssetsRankUserEntity rankUser = rankUsers.get(rankIndex);
        avatarFrameView.setVisibility(View.INVISIBLE);
        followView.setVisibility(View.INVISIBLE);
        livingView.setVisibility(View.INVISIBLE);
        avatarView.setImageBitmap(null);
        // Weight goes back to 1 because the stealth branch below widens the name to 2 on a row
        // that may be reused.
        LinearLayout.LayoutParams attern = ((LinearLayout.LayoutParams) nicknameView.getLayoutParams());
        attern.weight = 1;
        nicknameView.setLayoutParams(attern);
        stateView.setVisibility(View.VISIBLE);
        //排行
        rankNumberView.setText("");
        // The rank is padded with three spaces on each side; green style below may replace it with
        // a zero-padded form.
        rankNumberView.setText("   " + rankUser.getRank() + "   ");
        rankNumberView.setBackgroundResource(0);
        nicknameView.setText((rankUser.getNickname()));
        //打赏
        if ("consume".equals(rankUser.getType()) || "monthconsume".equals(rankUser.getType()) || "weekconsume".equals(rankUser.getType()) || "yearconsume".equals(rankUser.getType())) {
            rankTextView.setText(R.string.contribute_e_coin_count);
            ecoinView.setText(rankUser.getRiceCoin() + "");
            anchorLevelView.setVisibility(View.GONE);
            nobleView.setVisibility(View.GONE);
            // The noble badge, badge kind 5, is shown only for a level above 0.
            if (rankUser.getNobelLevel() > 0) {
           nobleView.setVisibility(View.VISIBLE);
            UserDisplayHelper.setLevelBadge(nobleView, 5, rankUser.getNobelLevel());}
            else {
               nobleView.setVisibility(View.GONE);
            }
        } else {
            rankTextView.setText("收到贡献");
            ecoinView.setText(rankUser.getRiceCoin() + "");
            UserDisplayHelper.setLevelBadge(anchorLevelView, 3, rankUser.getAnchorLevel());
            anchorLevelView.setVisibility(View.VISIBLE);
            nobleView.setVisibility(View.GONE);
        }
        if (ChannelFlags.isGreenStyle()) {
            ecoinView.setTextColor(ContextCompat.getColor(context, R.color.green));
            ecoinView.setTextSize(14);
            ecoinView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            nicknameView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            ecoinView.setTextSize(13);
            rankNumberView.setTextColor(ContextCompat.getColor(context, R.color.color_9));

            // Ranks below 10 get a leading zero, e.g. 7 becomes 07; ranks of 10 or more keep the
            // padded text set above.
            if (rankUser.getRank() < 10) {
                rankNumberView.setText("0" + rankUser.getRank());
            }
        }
        // living
        if (rankUser.getLive() != null && !TextUtils.isEmpty(rankUser.getLive().getVid())) {
            livingView.setVisibility(View.VISIBLE);
            if (context != null) {
                Glide.with(context).asGif().load(ChannelFlags.isGreenStyle() ? R.drawable.ic_attention_living : R.drawable.ic_on_living).into(livingView);
            }
        } else {
            livingView.setVisibility(View.GONE);
        }
        if (rankUser.getUserPendant() > 0) {
            // The pendant id is used as a preferences key to look up a frame image URL; an id with
            // no stored URL leaves the frame hidden.
            String url = AppPreferences.getInstance().getString(String.valueOf(rankUser.getUserPendant()), "");
            if (!TextUtils.isEmpty(url)) {
                avatarFrameView.setVisibility(View.VISIBLE);
                UserDisplayHelper.setFrameScaledImage(context, avatarFrameView, avatarView, url, rankUser.getUserPendant());
            } else {
                avatarFrameView.setVisibility(View.INVISIBLE);
            }
        } else {
            avatarFrameView.setVisibility(View.INVISIBLE);
        }
        // The noble frame is tried only when no pendant frame is showing, and the certification
        // mark only when neither the frame view nor followView is visible, so the first decoration
        // found wins.
        if (avatarFrameView.getVisibility() != View.VISIBLE && rankUser.getNobelLevel() > 0) {
            UserDisplayHelper.setNobleHeadFrame(rankUser.getNobelLevel(), followView, avatarView, avatarFrameView);
        }
        if (avatarFrameView.getVisibility() != View.VISIBLE && followView.getVisibility() != View.VISIBLE) {
            avatarView.setIsVip(rankUser.getCert() > 0 ? 1 : 0);
        }
        //头像
        LogUtils.d("lytest", "isRich=" + rankUser.isRich());

        // A stealth entry is masked unless it is rich: the name and avatar are replaced, the
        // frames and living indicator are hidden, and the name takes weight 2 in place of the
        // hidden state view.
        if (rankUser.getStealth() && !rankUser.isRich()) {
            stateView.setVisibility(View.GONE);
            attern = ((LinearLayout.LayoutParams) nicknameView.getLayoutParams());
            attern.weight = 2;
            nicknameView.setLayoutParams(attern);
            nicknameView.setText(R.string.mystery_man);
            avatarView.setImageResource(R.drawable.ic_mystery_man);
            avatarView.setIsVip(0);
            avatarFrameView.setVisibility(View.INVISIBLE);
            followView.setVisibility(View.INVISIBLE);
            livingView.setVisibility(View.GONE);
        } else {
            UserDisplayHelper.loadAvatar(context, rankUser.getLogoUrl(), avatarView);
        }
        UserDisplayHelper.setGenderIcon(genderView, rankUser.getGender());
        // Kinds 1 and 2 select the user-level and VIP-level badges; the level number is also
        // written as text into levelView.
        UserDisplayHelper.setLevelBadge(levelView, 1, rankUser.getLevel());
        UserDisplayHelper.setLevelBadge(vipLevelView, 2, rankUser.getVipLevel());
        levelView.setText(rankUser.getLevel() + "");
     }
}
