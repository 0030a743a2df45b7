/*
 * Collects typed references to the views of the dialog_vip_user_info_layout layout, so callers
 * reach them without their own lookups. Either inflate overload turns the layout resource into a
 * view tree and hands it to bind. bind looks up each required child by ID in a fixed order and
 * then builds the instance through the private constructor. The instance keeps no state beyond
 * these final references, all set once, so callers create it once and then read the public fields
 * and getRoot. If any looked-up view is absent, bind throws instead of returning a partly filled
 * object.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.view.MyUserPhoto;
import com.rose.lily.R;

public final class DialogVipUserInfoLayoutBinding implements ViewBinding {
  /**
   * The layout's top-level view. bind casts the view it receives to ConstraintLayout, so the
   * layout's root must be that type or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final AppCompatButton btnCancelMicphone;

  @NonNull
  public final FrameLayout fansFlagLayout;

  @NonNull
  public final RelativeLayout fansGroupLayout;

  @NonNull
  public final TextView homePageTv;

  @NonNull
  public final AppCompatImageView icFansLevel;

  @NonNull
  public final ImageView liveGuanv;

  /**
   * Typed as the library's MyUserPhoto class. The lookup result is assigned to that type, so the
   * view carrying live_user_portrait must be that class or a ClassCastException is thrown while
   * binding.
   */
  @NonNull
  public final MyUserPhoto liveUserPortrait;

  @NonNull
  public final LinearLayout liveVipHeadBg;

  @NonNull
  public final AppCompatImageView liveVipHeadStoke;

  @NonNull
  public final TextView locationTv;

  @NonNull
  public final TextView officialCertLevelName;

  @NonNull
  public final TextView playerActionBtn;

  @NonNull
  public final ImageView playerUserDivider;

  @NonNull
  public final LinearLayout playerUserOperationLl;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final AppCompatTextView tvFansGroupName;

  @NonNull
  public final TextView tvUserUnionName;

  @NonNull
  public final ImageView userAnchorLevelIv;

  @NonNull
  public final ImageView userBadgeLevelIv;

  @NonNull
  public final TextView userConstellationNewTv;

  @NonNull
  public final TextView userFansTv;

  @NonNull
  public final TextView userFollowStatusTv;

  @NonNull
  public final TextView userFollowerTv;

  @NonNull
  public final TextView userIdTv;

  @NonNull
  public final TextView userLevelSex;

  @NonNull
  public final TextView userLevelTv;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final ImageView userNobleLevelNewIv;

  @NonNull
  public final TextView userPostTv;

  @NonNull
  public final TextView userPrivateChatTv;

  @NonNull
  public final TextView userTitleTv;

  @NonNull
  public final TextView userVideoTv;

  @NonNull
  public final ImageView userVipLevelIv;

  @NonNull
  public final TextView videoTitleClassify;

  @NonNull
  public final TextView videoTitleTv;

  /**
   * Private, so instances only come from bind, which has already checked that every argument is
   * non-null. The parameters follow the same order as the fields and as the lookups in bind.
   */
  private DialogVipUserInfoLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull AppCompatButton btnCancelMicphone, @NonNull FrameLayout fansFlagLayout,
      @NonNull RelativeLayout fansGroupLayout, @NonNull TextView homePageTv,
      @NonNull AppCompatImageView icFansLevel, @NonNull ImageView liveGuanv,
      @NonNull MyUserPhoto liveUserPortrait, @NonNull LinearLayout liveVipHeadBg,
      @NonNull AppCompatImageView liveVipHeadStoke, @NonNull TextView locationTv,
      @NonNull TextView officialCertLevelName, @NonNull TextView playerActionBtn,
      @NonNull ImageView playerUserDivider, @NonNull LinearLayout playerUserOperationLl,
      @NonNull ScrollView scroll, @NonNull AppCompatTextView tvFansGroupName,
      @NonNull TextView tvUserUnionName, @NonNull ImageView userAnchorLevelIv,
      @NonNull ImageView userBadgeLevelIv, @NonNull TextView userConstellationNewTv,
      @NonNull TextView userFansTv, @NonNull TextView userFollowStatusTv,
      @NonNull TextView userFollowerTv, @NonNull TextView userIdTv, @NonNull TextView userLevelSex,
      @NonNull TextView userLevelTv, @NonNull TextView userNameTv,
      @NonNull ImageView userNobleLevelNewIv, @NonNull TextView userPostTv,
      @NonNull TextView userPrivateChatTv, @NonNull TextView userTitleTv,
      @NonNull TextView userVideoTv, @NonNull ImageView userVipLevelIv,
      @NonNull TextView videoTitleClassify, @NonNull TextView videoTitleTv) {
    this.rootView = rootView;
    this.bg = bg;
    this.btnCancelMicphone = btnCancelMicphone;
    this.fansFlagLayout = fansFlagLayout;
    this.fansGroupLayout = fansGroupLayout;
    this.homePageTv = homePageTv;
    this.icFansLevel = icFansLevel;
    this.liveGuanv = liveGuanv;
    this.liveUserPortrait = liveUserPortrait;
    this.liveVipHeadBg = liveVipHeadBg;
    this.liveVipHeadStoke = liveVipHeadStoke;
    this.locationTv = locationTv;
    this.officialCertLevelName = officialCertLevelName;
    this.playerActionBtn = playerActionBtn;
    this.playerUserDivider = playerUserDivider;
    this.playerUserOperationLl = playerUserOperationLl;
    this.scroll = scroll;
    this.tvFansGroupName = tvFansGroupName;
    this.tvUserUnionName = tvUserUnionName;
    this.userAnchorLevelIv = userAnchorLevelIv;
    this.userBadgeLevelIv = userBadgeLevelIv;
    this.userConstellationNewTv = userConstellationNewTv;
    this.userFansTv = userFansTv;
    this.userFollowStatusTv = userFollowStatusTv;
    this.userFollowerTv = userFollowerTv;
    this.userIdTv = userIdTv;
    this.userLevelSex = userLevelSex;
    this.userLevelTv = userLevelTv;
    this.userNameTv = userNameTv;
    this.userNobleLevelNewIv = userNobleLevelNewIv;
    this.userPostTv = userPostTv;
    this.userPrivateChatTv = userPrivateChatTv;
    this.userTitleTv = userTitleTv;
    this.userVideoTv = userVideoTv;
    this.userVipLevelIv = userVipLevelIv;
    this.videoTitleClassify = videoTitleClassify;
    this.videoTitleTv = videoTitleTv;
  }

  /**
   * Meets the ViewBinding contract by returning the exact view bind received. This is the view to
   * place in a window or parent to show everything the fields refer to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent. Because the inflater gets a null parent, the root's layout_
   * attributes produce no layout params and the view is attached nowhere.
   */
  @NonNull
  public static DialogVipUserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.dialog_vip_user_info_layout and binds the result. When attachToParent is
   * true, parent must be non-null, because it is dereferenced to add the view.
   */
  @NonNull
  public static DialogVipUserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false even when a parent is given. The parent is still used to build the
    // root's layout params from its layout_ attributes. Attaching by hand below means the inflater
    // returns the layout's own root rather than the parent, and bind needs that root.
    View root = inflater.inflate(R.layout.dialog_vip_user_info_layout, parent, false);
    // Adding after inflation keeps the params produced above. The binding is built from root
    // whether or not it was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView call, so if a view is missing, the exception is thrown only
    // after the root is already inside parent.
    return bind(root);
  }

  /**
   * Builds the binding from a view tree that was already inflated, possibly somewhere else. Each
   * required ID is looked up under rootView. At the first null the labeled block is left early,
   * and the code after the block reports that ID.
   */
  @NonNull
  public static DialogVipUserInfoLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. It is reassigned before each findViewById, so when
    // the block is left early it names exactly the view that was not found.
    int id;
    // Labeled block used as a forward jump. break missingId skips the return and falls through to
    // the error path, while running off the block's end is impossible because it ends in a return.
    missingId: {
      id = R.id.bg;
      // findViewById checks rootView itself and all its descendants, so a required view may sit at
      // any depth of the dialog.
      View bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.btn_cancel_micphone;
      // Assigning to a specific type adds a cast. A view with this ID but an incompatible class
      // causes ClassCastException here, not the null path.
      AppCompatButton btnCancelMicphone = rootView.findViewById(id);
      // Worked case: if bg is found but no view has btn_cancel_micphone, id holds
      // R.id.btn_cancel_micphone when the break fires. The message then names that resource, and
      // the views after it are never looked up.
      if (btnCancelMicphone == null) {
        break missingId;
      }

      id = R.id.fans_flag_layout;
      FrameLayout fansFlagLayout = rootView.findViewById(id);
      if (fansFlagLayout == null) {
        break missingId;
      }

      id = R.id.fans_group_layout;
      RelativeLayout fansGroupLayout = rootView.findViewById(id);
      if (fansGroupLayout == null) {
        break missingId;
      }

      id = R.id.home_page_tv;
      TextView homePageTv = rootView.findViewById(id);
      if (homePageTv == null) {
        break missingId;
      }

      id = R.id.ic_fans_level;
      AppCompatImageView icFansLevel = rootView.findViewById(id);
      if (icFansLevel == null) {
        break missingId;
      }

      id = R.id.live_guanv;
      ImageView liveGuanv = rootView.findViewById(id);
      if (liveGuanv == null) {
        break missingId;
      }

      id = R.id.live_user_portrait;
      MyUserPhoto liveUserPortrait = rootView.findViewById(id);
      if (liveUserPortrait == null) {
        break missingId;
      }

      id = R.id.live_vip_head_bg;
      LinearLayout liveVipHeadBg = rootView.findViewById(id);
      if (liveVipHeadBg == null) {
        break missingId;
      }

      id = R.id.live_vip_head_stoke;
      AppCompatImageView liveVipHeadStoke = rootView.findViewById(id);
      if (liveVipHeadStoke == null) {
        break missingId;
      }

      id = R.id.location_tv;
      TextView locationTv = rootView.findViewById(id);
      if (locationTv == null) {
        break missingId;
      }

      id = R.id.official_cert_level_name;
      TextView officialCertLevelName = rootView.findViewById(id);
      if (officialCertLevelName == null) {
        break missingId;
      }

      id = R.id.player_action_btn;
      TextView playerActionBtn = rootView.findViewById(id);
      if (playerActionBtn == null) {
        break missingId;
      }

      id = R.id.player_user_divider;
      ImageView playerUserDivider = rootView.findViewById(id);
      if (playerUserDivider == null) {
        break missingId;
      }

      id = R.id.player_user_operation_ll;
      LinearLayout playerUserOperationLl = rootView.findViewById(id);
      if (playerUserOperationLl == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = rootView.findViewById(id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tv_fans_group_name;
      AppCompatTextView tvFansGroupName = rootView.findViewById(id);
      if (tvFansGroupName == null) {
        break missingId;
      }

      id = R.id.tv_user_union_name;
      TextView tvUserUnionName = rootView.findViewById(id);
      if (tvUserUnionName == null) {
        break missingId;
      }

      id = R.id.user_anchor_level_iv;
      ImageView userAnchorLevelIv = rootView.findViewById(id);
      if (userAnchorLevelIv == null) {
        break missingId;
      }

      id = R.id.user_badge_level_iv;
      ImageView userBadgeLevelIv = rootView.findViewById(id);
      if (userBadgeLevelIv == null) {
        break missingId;
      }

      id = R.id.user_constellation_new_tv;
      TextView userConstellationNewTv = rootView.findViewById(id);
      if (userConstellationNewTv == null) {
        break missingId;
      }

      id = R.id.user_fans_tv;
      TextView userFansTv = rootView.findViewById(id);
      if (userFansTv == null) {
        break missingId;
      }

      id = R.id.user_follow_status_tv;
      TextView userFollowStatusTv = rootView.findViewById(id);
      if (userFollowStatusTv == null) {
        break missingId;
      }

      id = R.id.user_follower_tv;
      TextView userFollowerTv = rootView.findViewById(id);
      if (userFollowerTv == null) {
        break missingId;
      }

      id = R.id.user_id_tv;
      TextView userIdTv = rootView.findViewById(id);
      if (userIdTv == null) {
        break missingId;
      }

      id = R.id.user_level_sex;
      TextView userLevelSex = rootView.findViewById(id);
      if (userLevelSex == null) {
        break missingId;
      }

      id = R.id.user_level_tv;
      TextView userLevelTv = rootView.findViewById(id);
      if (userLevelTv == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = rootView.findViewById(id);
      if (userNameTv == null) {
        break missingId;
      }

      id = R.id.user_noble_level_new_iv;
      ImageView userNobleLevelNewIv = rootView.findViewById(id);
      if (userNobleLevelNewIv == null) {
        break missingId;
      }

      id = R.id.user_post_tv;
      TextView userPostTv = rootView.findViewById(id);
      if (userPostTv == null) {
        break missingId;
      }

      id = R.id.user_private_chat_tv;
      TextView userPrivateChatTv = rootView.findViewById(id);
      if (userPrivateChatTv == null) {
        break missingId;
      }

      id = R.id.user_title_tv;
      TextView userTitleTv = rootView.findViewById(id);
      if (userTitleTv == null) {
        break missingId;
      }

      id = R.id.user_video_tv;
      TextView userVideoTv = rootView.findViewById(id);
      if (userVideoTv == null) {
        break missingId;
      }

      id = R.id.user_vip_level_iv;
      ImageView userVipLevelIv = rootView.findViewById(id);
      if (userVipLevelIv == null) {
        break missingId;
      }

      id = R.id.video_title_classify;
      TextView videoTitleClassify = rootView.findViewById(id);
      if (videoTitleClassify == null) {
        break missingId;
      }

      id = R.id.video_title_tv;
      TextView videoTitleTv = rootView.findViewById(id);
      if (videoTitleTv == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root is cast last, so a root of the
      // wrong type is detected only after all child lookups have passed.
      return new DialogVipUserInfoLayoutBinding((ConstraintLayout) rootView, bg, btnCancelMicphone,
          fansFlagLayout, fansGroupLayout, homePageTv, icFansLevel, liveGuanv, liveUserPortrait,
          liveVipHeadBg, liveVipHeadStoke, locationTv, officialCertLevelName, playerActionBtn,
          playerUserDivider, playerUserOperationLl, scroll, tvFansGroupName, tvUserUnionName,
          userAnchorLevelIv, userBadgeLevelIv, userConstellationNewTv, userFansTv,
          userFollowStatusTv, userFollowerTv, userIdTv, userLevelSex, userLevelTv, userNameTv,
          userNobleLevelNewIv, userPostTv, userPrivateChatTv, userTitleTv, userVideoTv,
          userVipLevelIv, videoTitleClassify, videoTitleTv);
    }
    // Turns the numeric ID into its full resource name (package, type and entry, ending for
    // example in id/bg) to make the message readable. This call throws Resources.NotFoundException
    // if the ID has no name in rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so every field of a returned binding is non-null, matching
    // the @NonNull annotations.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
