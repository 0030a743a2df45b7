/*
 * Renders the podium header of a wealth ranking, filling three slots from the list given to the
 * constructor rather than from the entity bindData receives. bindViews looks up every slot view,
 * wires the avatar taps to one listener and applies a channel theme. bindData resets all three
 * slots to blank, then fills slot one from list index 2, slot two from index 3 and slot three from
 * index 4. The checks are nested, so a slot is filled only when every earlier slot is. The bound
 * entity only picks the label above each coin amount.
 */
package com.qz.video.adapter.item;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.qz.video.adapter.ItemFactory.AdapterItem;
import com.qz.video.bean.NewAssetsRankUserEntity;
import com.qz.video.utils.ChannelFlags;
import com.qz.video.utils.UserDisplayHelper;
import com.lorvedor.sdk.viewlibrary.view.CircleImageView;
import com.rose.lily.R;

import java.util.List;

/**
 * 财产排行榜前三
 */

public class TopThreeAssetsRankItem implements AdapterItem<NewAssetsRankUserEntity> {

    private Context context;
    /**
     * Held by reference, so bindData shows whatever the list holds at that moment. Only indexes 2,
     * 3 and 4 are read. A null list makes bindData return without touching the views.
     */
    private List<NewAssetsRankUserEntity> entities;
    /**
     * Package-private and assigned in bindViews. setRostrumResource and setHaloResource check
     * these for null, so calling them before bindViews has no effect.
     */
    AppCompatImageView rostrumImage;
    AppCompatImageView haloImage;
    private ImageView topThreeDescIcon;
    private View topThreeLayout;
    /**
     * Off by default. maskNickname reads it on every bind, so a change takes effect at the next
     * bindData.
     */
    private boolean maskEnabled = false;

    public void setMaskEnabled(boolean enabled) {
        this.maskEnabled = enabled;
    }

    /**
     * When masking is on, replaces the first character with two asterisks: "Alice" becomes
     * "**lice" and a one-letter name becomes "**". Null or empty names come back unchanged, as
     * does every name when masking is off.
     */
    private String maskNickname(String nickname) {
        if (!maskEnabled || TextUtils.isEmpty(nickname)) return nickname;
        return "**" + nickname.substring(1);
    }

    /**
     * Callbacks for taps on the three podium avatars; the listener below picks one by the tapped
     * view's id.
     */
    public interface TopThreeClickListener {
        void onFirstAvatarClick();

        void onSecondAvatarClick();

        void onThirdAvatarClick();
    }

    /**
     * Optional; while it is null, avatar taps are ignored. It is read at tap time, so it can be
     * set before or after bindViews.
     */
    private TopThreeClickListener clickCallback;

    public TopThreeAssetsRankItem(Context context, List<NewAssetsRankUserEntity> entities) {
        this.context = context;
        this.entities = entities;
    }

    @Override
    public int getLayoutId() {
        // The alternate theme gets its own layout. bindViews and bindData look up the same view
        // ids in either layout.
        if (ChannelFlags.isAlternateTheme())
            return R.layout.layout_top_assets_rank_item_ys;
        return R.layout.layout_top_assets_rank_item;
    }

    View firstRankLayout, secondRankLayout, thirdRankLayout;
    CircleImageView firstAvatar, secondAvatar, thirdAvatar;

    /**
     * Dispatches avatar taps by view id to the matching callback. Any other id matches no case and
     * does nothing.
     */
    private View.OnClickListener avatarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (clickCallback == null) return;
            switch (v.getId()) {
                case R.id.riv_ranking_first_avatar:
                    clickCallback.onFirstAvatarClick();
                    break;
                case R.id.riv_ranking_second_avatar:
                    clickCallback.onSecondAvatarClick();
                    break;
                case R.id.riv_ranking_third_avatar:
                    clickCallback.onThirdAvatarClick();
                    break;
            }
        }
    };
    TextView firstNameText, secondNameText, thirdNameText, firstGenderText, secondGenderText, thirdGenderText;
    TextView firstLevelText, secondLevelText, thirdLevelText;
    ImageView firstAnchorLevelIcon, secondAnchorLevelIcon, thirdAnchorLevelIcon, firstVipLevelIcon, secondVipLevelIcon, thirdVipLevelIcon;
    ImageView firstVipNobleIcon, secondVipNobleIcon, thirdVipNobleIcon;
    TextView firstCoinText, secondCoinText, thirdCoinText;
    private View firstInfoLayout, secondInfoLayout, thirdInfoLayout;
    private View firstProfileFrame, secondProfileFrame, thirdProfileFrame;
    ImageView firstLivingIcon, secondLivingIcon, thirdLivingIcon;

    /**
     * Changes the halo image. Before bindViews, haloImage is null and the call is ignored. Under
     * the alternate theme bindViews sets its own halo, which a later call replaces.
     */
    public void setHaloResource(int resId) {
        if (haloImage != null) {
            haloImage.setImageResource(resId);
        }
    }

    @Override
    public void bindViews(View root) {
        // Assigns every view field that bindData uses. It must run before bindData, which writes
        // to those fields directly.
        topThreeDescIcon = root.findViewById(R.id.top_three_desc);
        topThreeLayout = root.findViewById(R.id.top_three_layout);
        rostrumImage = root.findViewById(R.id.iv_rank_rostrum);
        haloImage = root.findViewById(R.id.iv_halo);
        firstRankLayout = root.findViewById(R.id.rl_assets_rank_first);
        secondRankLayout = root.findViewById(R.id.rl_assets_rank_second);
        thirdRankLayout = root.findViewById(R.id.rl_assets_rank_third);
        firstAvatar = root.findViewById(R.id.riv_ranking_first_avatar);
        secondAvatar = root.findViewById(R.id.riv_ranking_second_avatar);
        thirdAvatar = root.findViewById(R.id.riv_ranking_third_avatar);
        firstAvatar.setOnClickListener(avatarClickListener);
        secondAvatar.setOnClickListener(avatarClickListener);
        thirdAvatar.setOnClickListener(avatarClickListener);
        firstNameText = root.findViewById(R.id.tv_ranking_user_name_first);
        secondNameText = root.findViewById(R.id.tv_ranking_user_name_second);
        thirdNameText = root.findViewById(R.id.tv_ranking_user_name_third);
        firstGenderText = root.findViewById(R.id.ranking_user_name_gender_first_tv);
        secondGenderText = root.findViewById(R.id.ranking_user_name_gender_second_tv);
        thirdGenderText = root.findViewById(R.id.ranking_user_name_gender_third_tv);

        firstLevelText = root.findViewById(R.id.user_level_first_tv);
        secondLevelText = root.findViewById(R.id.user_level_second_tv);
        thirdLevelText = root.findViewById(R.id.user_level_third_tv);

        firstAnchorLevelIcon = root.findViewById(R.id.user_anchor_level_first_iv);
        secondAnchorLevelIcon = root.findViewById(R.id.user_anchor_level_second_iv);
        thirdAnchorLevelIcon = root.findViewById(R.id.user_anchor_level_third_iv);

        firstVipLevelIcon = root.findViewById(R.id.user_vip_level_first_iv);
        secondVipLevelIcon = root.findViewById(R.id.user_vip_level_second_iv);
        thirdVipLevelIcon = root.findViewById(R.id.user_vip_level_third_iv);
        firstVipNobleIcon = root.findViewById(R.id.user_vip_noble_first_iv);
        secondVipNobleIcon = root.findViewById(R.id.user_vip_noble_second_iv);
        thirdVipNobleIcon = root.findViewById(R.id.user_vip_noble_third_iv);
        firstCoinText = root.findViewById(R.id.tv_ranking_user_coin_first);
        secondCoinText = root.findViewById(R.id.tv_ranking_user_coin_second);
        thirdCoinText = root.findViewById(R.id.tv_ranking_user_coin_third);
        firstInfoLayout = root.findViewById(R.id.ranking_first_info_layout);
        secondInfoLayout = root.findViewById(R.id.ranking_second_info_layout);
        thirdInfoLayout = root.findViewById(R.id.ranking_third_info_layout);
        firstProfileFrame = root.findViewById(R.id.ranking_first_profile_frame);
        secondProfileFrame = root.findViewById(R.id.ranking_second_profile_frame);
        thirdProfileFrame = root.findViewById(R.id.ranking_third_profile_frame);
        // The three coin labels are set to the white color resource, overriding the layout's text
        // color.
        if (root.getContext() != null) {
            firstCoinText.setTextColor(root.getContext().getResources().getColor(R.color.white));
            secondCoinText.setTextColor(root.getContext().getResources().getColor(R.color.white));
            thirdCoinText.setTextColor(root.getContext().getResources().getColor(R.color.white));
        }
        firstLivingIcon = root.findViewById(R.id.first_living);
        secondLivingIcon = root.findViewById(R.id.second_living);
        thirdLivingIcon = root.findViewById(R.id.third_living);
        // The theme flags are checked in order, so the plain theme wins if both are set. The plain
        // theme swaps the background, hides the rostrum and clears it with resource 0, and removes
        // the description icon. The alternate theme swaps the background, rostrum, description and
        // halo images. With neither flag set, the layout's own images stay.
        if (ChannelFlags.isPlainTopThreeTheme()) {
            topThreeLayout.setBackgroundResource(R.drawable.qz_top_three_bg);
            rostrumImage.setVisibility(View.INVISIBLE);
            rostrumImage.setImageResource(0);
            topThreeDescIcon.setVisibility(View.GONE);
        } else if (ChannelFlags.isAlternateTheme()) {
            topThreeLayout.setBackgroundResource(R.drawable.youshou_top_three_bg);
            rostrumImage.setImageResource(R.mipmap.bg_rank_rostrum_ys);
            topThreeDescIcon.setImageResource(R.mipmap.bg_rank_rostrum_bottom_ys);
            haloImage.setImageResource(R.mipmap.icon_bg_assets_rank_top_ys);
        }
    }

    /**
     * Position is ignored, and the entity is read only for its type.
     */
    @Override
    public void bindData(final NewAssetsRankUserEntity entity, int position) {

        if (entities == null) {
            return;
        }

        // All three slot containers are shown even when the list is too short. Missing places
        // appear as blank slots with the default avatar.
        firstRankLayout.setVisibility(View.VISIBLE);
        secondRankLayout.setVisibility(View.VISIBLE);
        thirdRankLayout.setVisibility(View.VISIBLE);
        String format = context.getResources().getString(R.string.contribute_e_coin_count);

        // True when the bound entity's type is one of the four consumption types. It chooses the
        // coin label for all three slots, while each slot's badge rules use that slot's own type.
        boolean isSHow = "consume".equals(entity.getType()) || "monthconsume".equals(entity.getType())
                || "weekconsume".equals(entity.getType()) || "yearconsume".equals(entity.getType());


        // Every slot is reset before it is filled, because the same views are bound again. Without
        // this, names, avatars, amounts and badges from an earlier list would stay in slots the
        // new list no longer fills.
        firstNameText.setText("");
        firstAvatar.setImageResource(R.mipmap.zj_head_n_img);
        secondNameText.setText("");
        secondAvatar.setImageResource(R.mipmap.zj_head_n_img);
        thirdNameText.setText("");
        thirdAvatar.setImageResource(R.mipmap.zj_head_n_img);

        firstCoinText.setText("");
        secondCoinText.setText("");
        thirdCoinText.setText("");

        firstLivingIcon.setVisibility(View.GONE);
        secondLivingIcon.setVisibility(View.GONE);
        thirdLivingIcon.setVisibility(View.GONE);

        // These badges are hidden with INVISIBLE, so they keep their space; the anchor badge uses
        // GONE and takes none.
        firstLevelText.setVisibility(View.INVISIBLE);
        firstVipLevelIcon.setVisibility(View.INVISIBLE);
        firstVipNobleIcon.setVisibility(View.INVISIBLE);
        firstGenderText.setVisibility(View.INVISIBLE);
        firstAnchorLevelIcon.setVisibility(View.GONE);

        secondLevelText.setVisibility(View.INVISIBLE);
        secondVipLevelIcon.setVisibility(View.INVISIBLE);
        secondVipNobleIcon.setVisibility(View.INVISIBLE);
        secondGenderText.setVisibility(View.INVISIBLE);
        secondAnchorLevelIcon.setVisibility(View.GONE);

        thirdLevelText.setVisibility(View.INVISIBLE);
        thirdVipLevelIcon.setVisibility(View.INVISIBLE);
        thirdVipNobleIcon.setVisibility(View.INVISIBLE);
        thirdGenderText.setVisibility(View.INVISIBLE);
        thirdAnchorLevelIcon.setVisibility(View.GONE);

        // Slot one needs index 2 to exist. For a list of 4 entries, slots one and two are filled
        // from indexes 2 and 3, and slot three stays in its reset state.
        if (entities.size() > 2) {
            //第一名
            firstRankLayout.setVisibility(View.VISIBLE);
            // The info layout and profile frame are shown again here because a stealth entry in an
            // earlier bind hid them with GONE. The reset above does not restore them.
            firstInfoLayout.setVisibility(View.VISIBLE);
            firstProfileFrame.setVisibility(View.VISIBLE);
            // Each slot has its own border color. Stealth entries below set it to 0, which is a
            // fully transparent ARGB value.
            firstAvatar.setBorderColor(Color.parseColor("#FFC31D"));
            NewAssetsRankUserEntity entity1 = entities.get(2);
            firstNameText.setText(maskNickname(entity1.getNickname()));
            UserDisplayHelper.setGenderIcon(firstGenderText, entity1.getGender());
            firstLevelText.setVisibility(View.VISIBLE);
            firstVipLevelIcon.setVisibility(View.VISIBLE);
            firstVipNobleIcon.setVisibility(View.VISIBLE);
            firstGenderText.setVisibility(View.VISIBLE);

            // Badge kinds 1, 2 and 5 are applied to every filled slot's level text, VIP icon and
            // noble icon. Their visibility is then adjusted by the entry's type.
            UserDisplayHelper.setLevelBadge(firstLevelText, 1, entity1.getLevel());
            UserDisplayHelper.setLevelBadge(firstVipLevelIcon, 2, entity1.getVipLevel());
            UserDisplayHelper.setLevelBadge(firstVipNobleIcon, 5, entity1.getNobelLevel());
            // Per-entry test for the same four consumption types that isSHow checks.
            boolean typeConsume = "consume".equals(entity1.getType()) || "monthconsume".equals(entity1.getType())
                    || "weekconsume".equals(entity1.getType()) || "yearconsume".equals(entity1.getType());

            // Outside consumption rankings, the noble badge is hidden and the anchor badge appears
            // only for an anchor level above 0. The living icon appears only when the entry has a
            // live object with a non-empty vid.
            if (!typeConsume) {
                firstVipNobleIcon.setVisibility(View.GONE);
                UserDisplayHelper.setLevelBadge(firstAnchorLevelIcon, 3, entity1.getAnchorLevel());
                firstAnchorLevelIcon.setVisibility(entity1.getAnchorLevel() > 0 ? View.VISIBLE : View.GONE);

                boolean onLiving = entity1.getLive() != null && !TextUtils.isEmpty(entity1.getLive().getVid());
                if (onLiving) {
                    firstLivingIcon.setVisibility(View.VISIBLE);
                    // Glide is used only with a non-null context. The drawable it loads depends on
                    // the alternate theme flag.
                    if (context != null)
                        Glide.with(context).load(ChannelFlags.isAlternateTheme() ? R.drawable.ic_attention_living_green : R.drawable.ic_on_living).into(firstLivingIcon);
                } else {
                    firstLivingIcon.setVisibility(View.GONE);
                }
            } else {
                // In consumption rankings, the noble badge shows only for a noble level above 0,
                // and the anchor and living icons stay hidden.
                firstVipNobleIcon.setVisibility(entity1.getNobelLevel() > 0 ? View.VISIBLE : View.GONE);
                firstAnchorLevelIcon.setVisibility(View.GONE);
                firstLivingIcon.setVisibility(View.GONE);
            }
            // A stealth entry that is not rich is shown as the mystery user. Its name and avatar
            // are replaced, its border is set to 0, and its living icon, info layout and profile
            // frame are hidden. This runs after the badge and living steps, so it overrides them.
            // Rich stealth entries are shown normally.
            if (entity1.getStealth() && !entity1.isRich()) {
                firstNameText.setText(R.string.mystery_man);
                firstAvatar.setImageResource(R.drawable.ic_mystery_man);
                firstAvatar.setBorderColor(0);
                firstLivingIcon.setVisibility(View.GONE);
                firstInfoLayout.setVisibility(View.GONE);
                firstProfileFrame.setVisibility(View.GONE);
            } else {
                UserDisplayHelper.loadAvatarDefault(context, entity1.getLogoUrl(), firstAvatar);
            }
            // The amount sits on its own line under the label: with a riceCoin of 1200, the text
            // is the label, a line break, then 1200. Non-consumption rankings use a fixed literal
            // label instead of the string resource.
            if (isSHow) {
                firstCoinText.setText(format + "\n" + entity1.getRiceCoin());
            } else {
                firstCoinText.setText("收到贡献" + "\n" + entity1.getRiceCoin());
            }

            // Slot two needs index 3, and it is checked only inside slot one's branch.
            if (3 < entities.size()) {

                // Slot two follows the same steps as slot one with its own views, except that the
                // coin text is written before the stealth check. The stealth branch never touches
                // the coin text, so the order does not change the result.
                secondRankLayout.setVisibility(View.VISIBLE);
                secondInfoLayout.setVisibility(View.VISIBLE);
                secondProfileFrame.setVisibility(View.VISIBLE);
                secondAvatar.setBorderColor(Color.parseColor("#B1B1B1"));
                NewAssetsRankUserEntity entity2 = entities.get(3);
                secondNameText.setText(maskNickname(entity2.getNickname()));
                UserDisplayHelper.setGenderIcon(secondGenderText, entity2.getGender());
                secondLevelText.setVisibility(View.VISIBLE);
                secondVipLevelIcon.setVisibility(View.VISIBLE);
                secondVipNobleIcon.setVisibility(View.VISIBLE);
                secondGenderText.setVisibility(View.VISIBLE);
                UserDisplayHelper.setLevelBadge(secondLevelText, 1, entity2.getLevel());
                UserDisplayHelper.setLevelBadge(secondVipLevelIcon, 2, entity2.getVipLevel());
                UserDisplayHelper.setLevelBadge(secondVipNobleIcon, 5, entity2.getNobelLevel());

                boolean typeConsumes = "consume".equals(entity2.getType()) || "monthconsume".equals(entity2.getType())
                        || "weekconsume".equals(entity2.getType()) || "yearconsume".equals(entity2.getType());
                if (!typeConsumes) {
                    secondVipNobleIcon.setVisibility(View.GONE);
                    UserDisplayHelper.setLevelBadge(secondAnchorLevelIcon, 3, entity2.getAnchorLevel());
                    secondAnchorLevelIcon.setVisibility(entity2.getAnchorLevel() > 0 ? View.VISIBLE : View.GONE);

                    boolean onLiving = entity2.getLive() != null && !TextUtils.isEmpty(entity2.getLive().getVid());
                    if (onLiving) {
                        secondLivingIcon.setVisibility(View.VISIBLE);
                        if (context != null)
                            Glide.with(context).load(ChannelFlags.isAlternateTheme() ? R.drawable.ic_attention_living_green : R.drawable.ic_on_living).into(secondLivingIcon);
                    } else {
                        secondLivingIcon.setVisibility(View.GONE);
                    }
                } else {
                    secondVipNobleIcon.setVisibility(entity2.getNobelLevel() > 0 ? View.VISIBLE : View.GONE);
                    secondAnchorLevelIcon.setVisibility(View.GONE);
                    secondLivingIcon.setVisibility(View.GONE);
                }
                if (isSHow) {
                    secondCoinText.setText(format + "\n" + entity2.getRiceCoin());
                } else {
                    secondCoinText.setText("收到贡献" + "\n" + entity2.getRiceCoin());
                }
                if (entity2.getStealth() && !entity2.isRich()) {
                    secondNameText.setText(R.string.mystery_man);
                    secondAvatar.setImageResource(R.drawable.ic_mystery_man);
                    secondAvatar.setBorderColor(0);
                    secondLivingIcon.setVisibility(View.GONE);
                    secondInfoLayout.setVisibility(View.GONE);
                    secondProfileFrame.setVisibility(View.GONE);
                } else {
                    UserDisplayHelper.loadAvatarDefault(context, entity2.getLogoUrl(), secondAvatar);
                }

                // Slot three needs index 4 and mirrors slot two.
                if (4 < entities.size()) {
                    thirdRankLayout.setVisibility(View.VISIBLE);
                    thirdInfoLayout.setVisibility(View.VISIBLE);
                    thirdProfileFrame.setVisibility(View.VISIBLE);
                    thirdAvatar.setBorderColor(Color.parseColor("#DF8F59"));
                    NewAssetsRankUserEntity entity3 = entities.get(4);
                    thirdNameText.setText(maskNickname(entity3.getNickname()));
                    UserDisplayHelper.setGenderIcon(thirdGenderText, entity3.getGender());
                    thirdLevelText.setVisibility(View.VISIBLE);
                    thirdVipLevelIcon.setVisibility(View.VISIBLE);
                    thirdVipNobleIcon.setVisibility(View.VISIBLE);
                    thirdGenderText.setVisibility(View.VISIBLE);
                    UserDisplayHelper.setLevelBadge(thirdLevelText, 1, entity3.getLevel());
                    UserDisplayHelper.setLevelBadge(thirdVipLevelIcon, 2, entity3.getVipLevel());
                    UserDisplayHelper.setLevelBadge(thirdVipNobleIcon, 5, entity3.getNobelLevel());
                    boolean typeconsume = "consume".equals(entity3.getType()) || "monthconsume".equals(entity3.getType())
                            || "weekconsume".equals(entity3.getType()) || "yearconsume".equals(entity3.getType());
                    if (!typeconsume) {
                        thirdVipNobleIcon.setVisibility(View.GONE);
                        UserDisplayHelper.setLevelBadge(thirdAnchorLevelIcon, 3, entity3.getAnchorLevel());
                        thirdAnchorLevelIcon.setVisibility(entity3.getAnchorLevel() > 0 ? View.VISIBLE : View.GONE);

                        boolean onLiving = entity3.getLive() != null && !TextUtils.isEmpty(entity3.getLive().getVid());
                        if (onLiving) {
                            if (context != null)
                                Glide.with(context).load(ChannelFlags.isAlternateTheme() ? R.drawable.ic_attention_living_green : R.drawable.ic_on_living).into(thirdLivingIcon);
                            thirdLivingIcon.setVisibility(View.VISIBLE);
                        } else {
                            thirdLivingIcon.setVisibility(View.GONE);
                        }
                    } else {
                        thirdVipNobleIcon.setVisibility(entity3.getNobelLevel() > 0 ? View.VISIBLE : View.GONE);
                        thirdAnchorLevelIcon.setVisibility(View.GONE);
                        thirdLivingIcon.setVisibility(View.GONE);
                    }
                    if (isSHow) {
                        thirdCoinText.setText(format + "\n" + entity3.getRiceCoin());
                    } else {
                        thirdCoinText.setText("收到贡献" + "\n" + entity3.getRiceCoin());
                    }
                    if (entity3.getStealth() && !entity3.isRich()) {
                        thirdNameText.setText(R.string.mystery_man);
                        thirdAvatar.setImageResource(R.drawable.ic_mystery_man);
                        thirdAvatar.setBorderColor(0);
                        thirdLivingIcon.setVisibility(View.GONE);
                        thirdInfoLayout.setVisibility(View.GONE);
                        thirdProfileFrame.setVisibility(View.GONE);
                    } else {
                        UserDisplayHelper.loadAvatarDefault(context, entity3.getLogoUrl(), thirdAvatar);
                    }
                }
            }
        }
    }

    /**
     * All binding happens in bindViews and bindData; this hook does nothing here.
     */
    @Override
    public void setViews() {
    }

    /**
     * Replaces any earlier callback; passing null turns avatar taps off.
     */
    public void setClickCallback(TopThreeClickListener clickCallback) {
        this.clickCallback = clickCallback;


    }

    /**
     * Overrides the rostrum image, including one set by the theme in bindViews. The call is
     * ignored before bindViews, because rostrumImage is still null.
     */
    public void setRostrumResource(int resId) {
        if (rostrumImage != null)
            rostrumImage.setImageResource(resId);
    }
}
