/*
 * Binds named views of the activity_setting layout to typed, final references so that calling code
 * can reach them without its own lookups. The usual path is inflate, which builds the view tree,
 * then bind, which finds each required child by id and passes the results to the private
 * constructor. bind returns a fully populated object or throws, so a caller never holds one with a
 * missing view. getRoot returns the top LinearLayout, which an activity or parent view then shows.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.rose.lily.R;

/**
 * Holds one reference to the layout's root and one to each required child. Every field is final
 * and set once, so the object reads the same for its whole life. It holds no other state and does
 * no listener wiring.
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Private and typed as the concrete LinearLayout, so getRoot can return that type instead of a
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView accountBindArrowIv;

  @NonNull
  public final TextView accountBindPhoneIv;

  @NonNull
  public final TextView accountBindQqIv;

  @NonNull
  public final TextView accountBindWeiboIv;

  @NonNull
  public final TextView accountBindWexinIv;

  @NonNull
  public final TextView cachedSizeTv;

  /**
   * The check box fields expose live widgets. Reading isChecked gives whatever state the widget
   * has at that moment, not a value copied when the binding was built.
   */
  @NonNull
  public final CheckBox cbLiveRoom;

  @NonNull
  public final CheckBox cbVideoFloatPlayToggle;

  @NonNull
  public final ImageView cleanCachedIv;

  @NonNull
  public final RelativeLayout contactUsRl;

  @NonNull
  public final ImageView dividerAboveUpdate;

  @NonNull
  public final CheckBox doNotDisturbModeCb;

  @NonNull
  public final RelativeLayout doNotDisturbModeLayout;

  @NonNull
  public final TextView doNotDisturbModeText;

  @NonNull
  public final RelativeLayout inviteFriend;

  @NonNull
  public final RelativeLayout itemAboutUsRl;

  @NonNull
  public final RelativeLayout itemAccountBindRl;

  @NonNull
  public final RelativeLayout itemBlacklistRl;

  @NonNull
  public final RelativeLayout itemCashAgreementLr;

  @NonNull
  public final RelativeLayout itemCleanCached;

  @NonNull
  public final RelativeLayout itemPrivateNoticeRl;

  @NonNull
  public final RelativeLayout itemUserAgreementLr;

  @NonNull
  public final RelativeLayout itemWifi;

  @NonNull
  public final ImageView ivFloatingDividerLine;

  @NonNull
  public final ImageView ivNotificationBottom;

  @NonNull
  public final RelativeLayout languageSetting;

  @NonNull
  public final RelativeLayout layoutLiveRoomInvite;

  @NonNull
  public final RelativeLayout layoutVideoFloatToggleContainer;

  @NonNull
  public final ImageView lineContactUs;

  @NonNull
  public final ImageView lineInviteFriends;

  @NonNull
  public final ImageView lineParise;

  @NonNull
  public final ImageView linePrivateNotice;

  @NonNull
  public final ImageView lineUnderCheckUpdate;

  @NonNull
  public final ImageView lineUnderInviteFriends;

  @NonNull
  public final ImageView lineUserAgreement;

  @NonNull
  public final ImageView lineUserCashAgreement;

  @NonNull
  public final CheckBox listStealthCb;

  @NonNull
  public final CheckBox liveStealthCb;

  @NonNull
  public final LinearLayout llListStealth;

  @NonNull
  public final LinearLayout llLiveStealth;

  /**
   * Like every other view here, this is only a reference. Click handling is left to whoever holds
   * the binding.
   */
  @NonNull
  public final Button logoutBtn;

  @NonNull
  public final ImageView manualCheckUpdateIv;

  @NonNull
  public final TextView manualCheckUpdateRemindTv;

  @NonNull
  public final RelativeLayout manualCheckUpdateRl;

  @NonNull
  public final RelativeLayout myGrade;

  @NonNull
  public final RelativeLayout newFollowNoticeRl;

  @NonNull
  public final TextView noBotheerText;

  @NonNull
  public final RelativeLayout notBotheerLayout;

  @NonNull
  public final CheckBox noticeAllCb;

  @NonNull
  public final CheckBox noticeChatEventCb;

  @NonNull
  public final CheckBox noticeFollowEventCb;

  @NonNull
  public final RelativeLayout noticeFollowMeLayout;

  @NonNull
  public final RelativeLayout noticePushMessageSettingRl;

  @NonNull
  public final RelativeLayout pariseLayout;

  @NonNull
  public final RelativeLayout passwordManagerSettingRl;

  @NonNull
  public final TextView tvLiveRoomTitle;

  @NonNull
  public final TextView tvNobother;

  @NonNull
  public final TextView tvNotification;

  @NonNull
  public final TextView tvVideoFloatPlay;

  @NonNull
  public final TextView tvVideoFloatPlayHint;

  /**
   * The declared type is the Space from androidx.legacy.widget. The layout's v_status_space
   * element must be that class, or the typed assignment in bind fails.
   */
  @NonNull
  public final Space vStatusSpace;

  /**
   * Private, so bind is the only way to create an instance. The arguments are positional and many
   * share a type. Swapping two ImageView arguments would still compile but would wire a field to
   * the wrong view, so the order here, the field list and the call in bind must stay in step.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView accountBindArrowIv, @NonNull TextView accountBindPhoneIv,
      @NonNull TextView accountBindQqIv, @NonNull TextView accountBindWeiboIv,
      @NonNull TextView accountBindWexinIv, @NonNull TextView cachedSizeTv,
      @NonNull CheckBox cbLiveRoom, @NonNull CheckBox cbVideoFloatPlayToggle,
      @NonNull ImageView cleanCachedIv, @NonNull RelativeLayout contactUsRl,
      @NonNull ImageView dividerAboveUpdate, @NonNull CheckBox doNotDisturbModeCb,
      @NonNull RelativeLayout doNotDisturbModeLayout, @NonNull TextView doNotDisturbModeText,
      @NonNull RelativeLayout inviteFriend, @NonNull RelativeLayout itemAboutUsRl,
      @NonNull RelativeLayout itemAccountBindRl, @NonNull RelativeLayout itemBlacklistRl,
      @NonNull RelativeLayout itemCashAgreementLr, @NonNull RelativeLayout itemCleanCached,
      @NonNull RelativeLayout itemPrivateNoticeRl, @NonNull RelativeLayout itemUserAgreementLr,
      @NonNull RelativeLayout itemWifi, @NonNull ImageView ivFloatingDividerLine,
      @NonNull ImageView ivNotificationBottom, @NonNull RelativeLayout languageSetting,
      @NonNull RelativeLayout layoutLiveRoomInvite,
      @NonNull RelativeLayout layoutVideoFloatToggleContainer, @NonNull ImageView lineContactUs,
      @NonNull ImageView lineInviteFriends, @NonNull ImageView lineParise,
      @NonNull ImageView linePrivateNotice, @NonNull ImageView lineUnderCheckUpdate,
      @NonNull ImageView lineUnderInviteFriends, @NonNull ImageView lineUserAgreement,
      @NonNull ImageView lineUserCashAgreement, @NonNull CheckBox listStealthCb,
      @NonNull CheckBox liveStealthCb, @NonNull LinearLayout llListStealth,
      @NonNull LinearLayout llLiveStealth, @NonNull Button logoutBtn,
      @NonNull ImageView manualCheckUpdateIv, @NonNull TextView manualCheckUpdateRemindTv,
      @NonNull RelativeLayout manualCheckUpdateRl, @NonNull RelativeLayout myGrade,
      @NonNull RelativeLayout newFollowNoticeRl, @NonNull TextView noBotheerText,
      @NonNull RelativeLayout notBotheerLayout, @NonNull CheckBox noticeAllCb,
      @NonNull CheckBox noticeChatEventCb, @NonNull CheckBox noticeFollowEventCb,
      @NonNull RelativeLayout noticeFollowMeLayout,
      @NonNull RelativeLayout noticePushMessageSettingRl, @NonNull RelativeLayout pariseLayout,
      @NonNull RelativeLayout passwordManagerSettingRl, @NonNull TextView tvLiveRoomTitle,
      @NonNull TextView tvNobother, @NonNull TextView tvNotification,
      @NonNull TextView tvVideoFloatPlay, @NonNull TextView tvVideoFloatPlayHint,
      @NonNull Space vStatusSpace) {
    // Plain field stores with no checks. Non-null values are guaranteed by bind, not here.
    this.rootView = rootView;
    this.accountBindArrowIv = accountBindArrowIv;
    this.accountBindPhoneIv = accountBindPhoneIv;
    this.accountBindQqIv = accountBindQqIv;
    this.accountBindWeiboIv = accountBindWeiboIv;
    this.accountBindWexinIv = accountBindWexinIv;
    this.cachedSizeTv = cachedSizeTv;
    this.cbLiveRoom = cbLiveRoom;
    this.cbVideoFloatPlayToggle = cbVideoFloatPlayToggle;
    this.cleanCachedIv = cleanCachedIv;
    this.contactUsRl = contactUsRl;
    this.dividerAboveUpdate = dividerAboveUpdate;
    this.doNotDisturbModeCb = doNotDisturbModeCb;
    this.doNotDisturbModeLayout = doNotDisturbModeLayout;
    this.doNotDisturbModeText = doNotDisturbModeText;
    this.inviteFriend = inviteFriend;
    this.itemAboutUsRl = itemAboutUsRl;
    this.itemAccountBindRl = itemAccountBindRl;
    this.itemBlacklistRl = itemBlacklistRl;
    this.itemCashAgreementLr = itemCashAgreementLr;
    this.itemCleanCached = itemCleanCached;
    this.itemPrivateNoticeRl = itemPrivateNoticeRl;
    this.itemUserAgreementLr = itemUserAgreementLr;
    this.itemWifi = itemWifi;
    this.ivFloatingDividerLine = ivFloatingDividerLine;
    this.ivNotificationBottom = ivNotificationBottom;
    this.languageSetting = languageSetting;
    this.layoutLiveRoomInvite = layoutLiveRoomInvite;
    this.layoutVideoFloatToggleContainer = layoutVideoFloatToggleContainer;
    this.lineContactUs = lineContactUs;
    this.lineInviteFriends = lineInviteFriends;
    this.lineParise = lineParise;
    this.linePrivateNotice = linePrivateNotice;
    this.lineUnderCheckUpdate = lineUnderCheckUpdate;
    this.lineUnderInviteFriends = lineUnderInviteFriends;
    this.lineUserAgreement = lineUserAgreement;
    this.lineUserCashAgreement = lineUserCashAgreement;
    this.listStealthCb = listStealthCb;
    this.liveStealthCb = liveStealthCb;
    this.llListStealth = llListStealth;
    this.llLiveStealth = llLiveStealth;
    this.logoutBtn = logoutBtn;
    this.manualCheckUpdateIv = manualCheckUpdateIv;
    this.manualCheckUpdateRemindTv = manualCheckUpdateRemindTv;
    this.manualCheckUpdateRl = manualCheckUpdateRl;
    this.myGrade = myGrade;
    this.newFollowNoticeRl = newFollowNoticeRl;
    this.noBotheerText = noBotheerText;
    this.notBotheerLayout = notBotheerLayout;
    this.noticeAllCb = noticeAllCb;
    this.noticeChatEventCb = noticeChatEventCb;
    this.noticeFollowEventCb = noticeFollowEventCb;
    this.noticeFollowMeLayout = noticeFollowMeLayout;
    this.noticePushMessageSettingRl = noticePushMessageSettingRl;
    this.pariseLayout = pariseLayout;
    this.passwordManagerSettingRl = passwordManagerSettingRl;
    this.tvLiveRoomTitle = tvLiveRoomTitle;
    this.tvNobother = tvNobother;
    this.tvNotification = tvNotification;
    this.tvVideoFloatPlay = tvVideoFloatPlay;
    this.tvVideoFloatPlayHint = tvVideoFloatPlayHint;
    // The last store. The object is complete once the constructor returns.
    this.vStatusSpace = vStatusSpace;
  }

  /**
   * Implements the ViewBinding contract. It returns the same view object that was passed to bind,
   * narrowed to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root. No new lookup or inflation happens on this call.
    return rootView;
  }

  /**
   * Convenience form for a view that will be placed later, for example by passing getRoot to an
   * activity's content setter.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment. The inflated root then gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, then binds it. Any failure from bind
   * propagates out of this method unchanged.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment, even when attachToParent is true. When a parent is
    // given, LayoutInflater still uses it to build the root's layout params. This call returns the
    // layout's own root, whereas attaching here would make inflate return parent instead.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // Attaching separately keeps root pointing at the inflated tree. bind then searches and casts
    // that tree, not the parent. Asking for attachment with a null parent throws a
    // NullPointerException at the next line, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      // The view is added at the end of parent's children, using the layout params chosen during
      // inflation.
      parent.addView(root);
    }
    // Binding happens after attachment, so a missing view is reported only after the tree has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a LinearLayout holding all listed ids. The tree does not
   * have to come from inflate above, so an already inflated or included layout can be bound too.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    // A labeled block acts as a single exit for failures. Each break skips the return at its end
    // and falls through to the error code below. The variable id always holds the last id tried,
    // which is exactly the one that failed.
    missingId: {
      // Lookups run in a fixed order, the ids sorted by name, so when several views are missing
      // only the first in this order is reported. For example, if both cb_live_room and logout_btn
      // are absent, the search stops at cb_live_room and logout_btn is never tried.
      id = R.id.account_bind_arrow_iv;
      // findViewById searches rootView and all of its descendants and returns the first match, or
      // null. The generic return type is inferred as ImageView, so a view of another class under
      // this id fails with ClassCastException instead of a null result.
      ImageView accountBindArrowIv = rootView.findViewById(id);
      if (accountBindArrowIv == null) {
        break missingId;
      }

      id = R.id.account_bind_phone_iv;
      TextView accountBindPhoneIv = rootView.findViewById(id);
      if (accountBindPhoneIv == null) {
        break missingId;
      }

      id = R.id.account_bind_qq_iv;
      TextView accountBindQqIv = rootView.findViewById(id);
      if (accountBindQqIv == null) {
        break missingId;
      }

      id = R.id.account_bind_weibo_iv;
      TextView accountBindWeiboIv = rootView.findViewById(id);
      if (accountBindWeiboIv == null) {
        break missingId;
      }

      id = R.id.account_bind_wexin_iv;
      TextView accountBindWexinIv = rootView.findViewById(id);
      if (accountBindWexinIv == null) {
        break missingId;
      }

      id = R.id.cached_size_tv;
      TextView cachedSizeTv = rootView.findViewById(id);
      if (cachedSizeTv == null) {
        break missingId;
      }

      // Same pattern as every lookup. Suppose this lookup returns null: id is already
      // R.id.cb_live_room, the break leaves the block, and the exception message names
      // cb_live_room.
      id = R.id.cb_live_room;
      CheckBox cbLiveRoom = rootView.findViewById(id);
      if (cbLiveRoom == null) {
        break missingId;
      }

      id = R.id.cb_video_float_play_toggle;
      CheckBox cbVideoFloatPlayToggle = rootView.findViewById(id);
      if (cbVideoFloatPlayToggle == null) {
        break missingId;
      }

      id = R.id.clean_cached_iv;
      ImageView cleanCachedIv = rootView.findViewById(id);
      if (cleanCachedIv == null) {
        break missingId;
      }

      id = R.id.contact_us_rl;
      RelativeLayout contactUsRl = rootView.findViewById(id);
      if (contactUsRl == null) {
        break missingId;
      }

      id = R.id.divider_above_update;
      ImageView dividerAboveUpdate = rootView.findViewById(id);
      if (dividerAboveUpdate == null) {
        break missingId;
      }

      id = R.id.do_not_disturb_mode_cb;
      CheckBox doNotDisturbModeCb = rootView.findViewById(id);
      if (doNotDisturbModeCb == null) {
        break missingId;
      }

      id = R.id.do_not_disturb_mode_layout;
      RelativeLayout doNotDisturbModeLayout = rootView.findViewById(id);
      if (doNotDisturbModeLayout == null) {
        break missingId;
      }

      id = R.id.do_not_disturb_mode_text;
      TextView doNotDisturbModeText = rootView.findViewById(id);
      if (doNotDisturbModeText == null) {
        break missingId;
      }

      id = R.id.invite_friend;
      RelativeLayout inviteFriend = rootView.findViewById(id);
      if (inviteFriend == null) {
        break missingId;
      }

      id = R.id.item_about_us_rl;
      RelativeLayout itemAboutUsRl = rootView.findViewById(id);
      if (itemAboutUsRl == null) {
        break missingId;
      }

      id = R.id.item_account_bind_rl;
      RelativeLayout itemAccountBindRl = rootView.findViewById(id);
      if (itemAccountBindRl == null) {
        break missingId;
      }

      id = R.id.item_blacklist_rl;
      RelativeLayout itemBlacklistRl = rootView.findViewById(id);
      if (itemBlacklistRl == null) {
        break missingId;
      }

      id = R.id.item_cash_agreement_lr;
      RelativeLayout itemCashAgreementLr = rootView.findViewById(id);
      if (itemCashAgreementLr == null) {
        break missingId;
      }

      id = R.id.item_clean_cached;
      RelativeLayout itemCleanCached = rootView.findViewById(id);
      if (itemCleanCached == null) {
        break missingId;
      }

      id = R.id.item_private_notice_rl;
      RelativeLayout itemPrivateNoticeRl = rootView.findViewById(id);
      if (itemPrivateNoticeRl == null) {
        break missingId;
      }

      id = R.id.item_user_agreement_lr;
      RelativeLayout itemUserAgreementLr = rootView.findViewById(id);
      if (itemUserAgreementLr == null) {
        break missingId;
      }

      id = R.id.item_wifi;
      RelativeLayout itemWifi = rootView.findViewById(id);
      if (itemWifi == null) {
        break missingId;
      }

      id = R.id.iv_floating_divider_line;
      ImageView ivFloatingDividerLine = rootView.findViewById(id);
      if (ivFloatingDividerLine == null) {
        break missingId;
      }

      id = R.id.iv_notification_bottom;
      ImageView ivNotificationBottom = rootView.findViewById(id);
      if (ivNotificationBottom == null) {
        break missingId;
      }

      id = R.id.language_setting;
      RelativeLayout languageSetting = rootView.findViewById(id);
      if (languageSetting == null) {
        break missingId;
      }

      id = R.id.layout_live_room_invite;
      RelativeLayout layoutLiveRoomInvite = rootView.findViewById(id);
      if (layoutLiveRoomInvite == null) {
        break missingId;
      }

      id = R.id.layout_video_float_toggle_container;
      RelativeLayout layoutVideoFloatToggleContainer = rootView.findViewById(id);
      if (layoutVideoFloatToggleContainer == null) {
        break missingId;
      }

      id = R.id.line_contact_us;
      ImageView lineContactUs = rootView.findViewById(id);
      if (lineContactUs == null) {
        break missingId;
      }

      id = R.id.line_invite_friends;
      ImageView lineInviteFriends = rootView.findViewById(id);
      if (lineInviteFriends == null) {
        break missingId;
      }

      id = R.id.line_parise;
      ImageView lineParise = rootView.findViewById(id);
      if (lineParise == null) {
        break missingId;
      }

      id = R.id.line_private_notice;
      ImageView linePrivateNotice = rootView.findViewById(id);
      if (linePrivateNotice == null) {
        break missingId;
      }

      id = R.id.line_under_check_update;
      ImageView lineUnderCheckUpdate = rootView.findViewById(id);
      if (lineUnderCheckUpdate == null) {
        break missingId;
      }

      id = R.id.line_under_invite_friends;
      ImageView lineUnderInviteFriends = rootView.findViewById(id);
      if (lineUnderInviteFriends == null) {
        break missingId;
      }

      id = R.id.line_user_agreement;
      ImageView lineUserAgreement = rootView.findViewById(id);
      if (lineUserAgreement == null) {
        break missingId;
      }

      id = R.id.line_user_cash_agreement;
      ImageView lineUserCashAgreement = rootView.findViewById(id);
      if (lineUserCashAgreement == null) {
        break missingId;
      }

      // The two check box lookups and the two LinearLayout lookups after them are independent.
      // Nothing here checks that a check box sits inside its matching LinearLayout.
      id = R.id.list_stealth_cb;
      CheckBox listStealthCb = rootView.findViewById(id);
      if (listStealthCb == null) {
        break missingId;
      }

      id = R.id.live_stealth_cb;
      CheckBox liveStealthCb = rootView.findViewById(id);
      if (liveStealthCb == null) {
        break missingId;
      }

      id = R.id.ll_list_stealth;
      LinearLayout llListStealth = rootView.findViewById(id);
      if (llListStealth == null) {
        break missingId;
      }

      id = R.id.ll_live_stealth;
      LinearLayout llLiveStealth = rootView.findViewById(id);
      if (llLiveStealth == null) {
        break missingId;
      }

      id = R.id.logout_btn;
      Button logoutBtn = rootView.findViewById(id);
      if (logoutBtn == null) {
        break missingId;
      }

      id = R.id.manual_check_update_iv;
      ImageView manualCheckUpdateIv = rootView.findViewById(id);
      if (manualCheckUpdateIv == null) {
        break missingId;
      }

      id = R.id.manual_check_update_remind_tv;
      TextView manualCheckUpdateRemindTv = rootView.findViewById(id);
      if (manualCheckUpdateRemindTv == null) {
        break missingId;
      }

      id = R.id.manual_check_update_rl;
      RelativeLayout manualCheckUpdateRl = rootView.findViewById(id);
      if (manualCheckUpdateRl == null) {
        break missingId;
      }

      id = R.id.my_grade;
      RelativeLayout myGrade = rootView.findViewById(id);
      if (myGrade == null) {
        break missingId;
      }

      id = R.id.new_follow_notice_rl;
      RelativeLayout newFollowNoticeRl = rootView.findViewById(id);
      if (newFollowNoticeRl == null) {
        break missingId;
      }

      id = R.id.no_botheer_text;
      TextView noBotheerText = rootView.findViewById(id);
      if (noBotheerText == null) {
        break missingId;
      }

      id = R.id.not_botheer_layout;
      RelativeLayout notBotheerLayout = rootView.findViewById(id);
      if (notBotheerLayout == null) {
        break missingId;
      }

      id = R.id.notice_all_cb;
      CheckBox noticeAllCb = rootView.findViewById(id);
      if (noticeAllCb == null) {
        break missingId;
      }

      id = R.id.notice_chat_event_cb;
      CheckBox noticeChatEventCb = rootView.findViewById(id);
      if (noticeChatEventCb == null) {
        break missingId;
      }

      id = R.id.notice_follow_event_cb;
      CheckBox noticeFollowEventCb = rootView.findViewById(id);
      if (noticeFollowEventCb == null) {
        break missingId;
      }

      id = R.id.notice_follow_me_layout;
      RelativeLayout noticeFollowMeLayout = rootView.findViewById(id);
      if (noticeFollowMeLayout == null) {
        break missingId;
      }

      id = R.id.notice_push_message_setting_rl;
      RelativeLayout noticePushMessageSettingRl = rootView.findViewById(id);
      if (noticePushMessageSettingRl == null) {
        break missingId;
      }

      // This id is written in camel case, unlike the others. It must match the layout's id exactly
      // as written, or the lookup returns null.
      id = R.id.pariseLayout;
      RelativeLayout pariseLayout = rootView.findViewById(id);
      if (pariseLayout == null) {
        break missingId;
      }

      id = R.id.password_manager_setting_rl;
      RelativeLayout passwordManagerSettingRl = rootView.findViewById(id);
      if (passwordManagerSettingRl == null) {
        break missingId;
      }

      id = R.id.tv_live_room_title;
      TextView tvLiveRoomTitle = rootView.findViewById(id);
      if (tvLiveRoomTitle == null) {
        break missingId;
      }

      id = R.id.tv_nobother;
      TextView tvNobother = rootView.findViewById(id);
      if (tvNobother == null) {
        break missingId;
      }

      id = R.id.tv_notification;
      TextView tvNotification = rootView.findViewById(id);
      if (tvNotification == null) {
        break missingId;
      }

      id = R.id.tv_video_float_play;
      TextView tvVideoFloatPlay = rootView.findViewById(id);
      if (tvVideoFloatPlay == null) {
        break missingId;
      }

      id = R.id.tv_video_float_play_hint;
      TextView tvVideoFloatPlayHint = rootView.findViewById(id);
      if (tvVideoFloatPlayHint == null) {
        break missingId;
      }

      // The last required view. Passing this check means every lookup above succeeded.
      id = R.id.v_status_space;
      Space vStatusSpace = rootView.findViewById(id);
      if (vStatusSpace == null) {
        break missingId;
      }

      // Reached only when no break fired. The cast requires the root to be a LinearLayout; any
      // other root class throws ClassCastException here even though every child was found.
      return new ActivitySettingBinding((LinearLayout) rootView, accountBindArrowIv,
          accountBindPhoneIv, accountBindQqIv, accountBindWeiboIv, accountBindWexinIv,
          cachedSizeTv, cbLiveRoom, cbVideoFloatPlayToggle, cleanCachedIv, contactUsRl,
          dividerAboveUpdate, doNotDisturbModeCb, doNotDisturbModeLayout, doNotDisturbModeText,
          inviteFriend, itemAboutUsRl, itemAccountBindRl, itemBlacklistRl, itemCashAgreementLr,
          itemCleanCached, itemPrivateNoticeRl, itemUserAgreementLr, itemWifi, ivFloatingDividerLine,
          ivNotificationBottom, languageSetting, layoutLiveRoomInvite, layoutVideoFloatToggleContainer,
          lineContactUs, lineInviteFriends, lineParise, linePrivateNotice, lineUnderCheckUpdate,
          lineUnderInviteFriends, lineUserAgreement, lineUserCashAgreement, listStealthCb,
          liveStealthCb, llListStealth, llLiveStealth, logoutBtn, manualCheckUpdateIv,
          manualCheckUpdateRemindTv, manualCheckUpdateRl, myGrade, newFollowNoticeRl, noBotheerText,
          notBotheerLayout, noticeAllCb, noticeChatEventCb, noticeFollowEventCb, noticeFollowMeLayout,
          noticePushMessageSettingRl, pariseLayout, passwordManagerSettingRl, tvLiveRoomTitle,
          tvNobother, tvNotification, tvVideoFloatPlay, tvVideoFloatPlayHint, vStatusSpace);
    }
    // id holds the failing lookup's id. getResourceName turns it into a string of the form
    // package:id/entry, for example ending in id/cb_live_room, so the message names the layout
    // entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of bind and inflate either get a complete
    // binding or an exception. No partly built object ever escapes this method.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
