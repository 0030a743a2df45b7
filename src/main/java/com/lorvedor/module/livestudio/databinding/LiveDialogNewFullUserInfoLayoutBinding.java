/*
 * Holds typed references to the views of one inflated layout whose root is a NestedScrollView.
 * Both inflate overloads build the tree from R.layout.live_dialog_new_full_user_info_layout and
 * pass its root to bind. bind looks up 37 child views by id in a fixed order and passes them all
 * to the private constructor. If any lookup returns null, bind throws a NullPointerException
 * naming that id, so a binding exists only when every field is set. The public fields are final,
 * so callers can change the views' state but cannot swap in other views.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.module.livestudio.view.UserDialogLevelView;
import com.lorvedor.sdk.viewlibrary.view.MyUserPhoto;

/**
 * Implementing ViewBinding lets generic code call getRoot without knowing this layout. The
 * constructor is private, so instances come only from bind or from the inflate overloads that call
 * it.
 */
public final class LiveDialogNewFullUserInfoLayoutBinding implements ViewBinding {
  /**
   * The top view of the bound tree, exposed only through getRoot. bind casts the tree's root to
   * NestedScrollView before storing it, so this field always holds that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public view field is assigned exactly once in the constructor, from a lookup that bind
   * has already checked for null, so none is null on a constructed binding.
   */
  @NonNull
  public final LinearLayout ct;

  @NonNull
  public final TextView homePageTv;

  @NonNull
  public final ImageView liveGuanv;

  /**
   * Typed as MyUserPhoto, so bind's cast succeeds only if the layout declares that class or a
   * subclass under this id.
   */
  @NonNull
  public final MyUserPhoto liveUserPortrait;

  @NonNull
  public final LinearLayout liveVipHeadBg;

  /**
   * Typed as AppCompatImageView rather than ImageView, so a plain ImageView under this id would
   * fail bind's cast.
   */
  @NonNull
  public final AppCompatImageView liveVipHeadStoke;

  @NonNull
  public final LinearLayout llIconInfo;

  @NonNull
  public final LinearLayout llUserCount;

  @NonNull
  public final LinearLayout llVideoClassify;

  @NonNull
  public final TextView locationTv;

  @NonNull
  public final TextView officialCertLevelName;

  @NonNull
  public final TextView playerActionBtn;

  /**
   * Declared as a plain View, so bind stores the lookup result without a cast and any view type
   * under this id is accepted.
   */
  @NonNull
  public final View playerUserDivider;

  @NonNull
  public final LinearLayout playerUserOperationLl;

  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final AppCompatTextView tvIdentify;

  @NonNull
  public final TextView tvManagerSign;

  @NonNull
  public final TextView tvUserUnionName;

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

  /**
   * The cast in bind requires the layout to declare UserDialogLevelView or a subclass for this id.
   */
  @NonNull
  public final UserDialogLevelView userLevelView;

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
   * Like playerUserDivider, this is a plain View, so its lookup in bind involves no cast.
   */
  @NonNull
  public final View viewMystery;

  /**
   * Only stores references; bind is the sole caller and has null-checked every argument. Most
   * parameters share the TextView type, so the argument order in bind's final call must match this
   * list exactly: a swap would still compile but would put the wrong view in a field.
   */
  private LiveDialogNewFullUserInfoLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout ct, @NonNull TextView homePageTv, @NonNull ImageView liveGuanv,
      @NonNull MyUserPhoto liveUserPortrait, @NonNull LinearLayout liveVipHeadBg,
      @NonNull AppCompatImageView liveVipHeadStoke, @NonNull LinearLayout llIconInfo,
      @NonNull LinearLayout llUserCount, @NonNull LinearLayout llVideoClassify,
      @NonNull TextView locationTv, @NonNull TextView officialCertLevelName,
      @NonNull TextView playerActionBtn, @NonNull View playerUserDivider,
      @NonNull LinearLayout playerUserOperationLl, @NonNull RelativeLayout rlParent,
      @NonNull AppCompatTextView tvIdentify, @NonNull TextView tvManagerSign,
      @NonNull TextView tvUserUnionName, @NonNull ImageView userBadgeLevelIv,
      @NonNull TextView userConstellationNewTv, @NonNull TextView userFansTv,
      @NonNull TextView userFollowStatusTv, @NonNull TextView userFollowerTv,
      @NonNull TextView userIdTv, @NonNull TextView userLevelSex, @NonNull TextView userLevelTv,
      @NonNull UserDialogLevelView userLevelView, @NonNull TextView userNameTv,
      @NonNull ImageView userNobleLevelNewIv, @NonNull TextView userPostTv,
      @NonNull TextView userPrivateChatTv, @NonNull TextView userTitleTv,
      @NonNull TextView userVideoTv, @NonNull ImageView userVipLevelIv,
      @NonNull TextView videoTitleClassify, @NonNull TextView videoTitleTv,
      @NonNull View viewMystery) {
    this.rootView = rootView;
    this.ct = ct;
    this.homePageTv = homePageTv;
    this.liveGuanv = liveGuanv;
    this.liveUserPortrait = liveUserPortrait;
    this.liveVipHeadBg = liveVipHeadBg;
    this.liveVipHeadStoke = liveVipHeadStoke;
    this.llIconInfo = llIconInfo;
    this.llUserCount = llUserCount;
    this.llVideoClassify = llVideoClassify;
    this.locationTv = locationTv;
    this.officialCertLevelName = officialCertLevelName;
    this.playerActionBtn = playerActionBtn;
    this.playerUserDivider = playerUserDivider;
    this.playerUserOperationLl = playerUserOperationLl;
    this.rlParent = rlParent;
    this.tvIdentify = tvIdentify;
    this.tvManagerSign = tvManagerSign;
    this.tvUserUnionName = tvUserUnionName;
    this.userBadgeLevelIv = userBadgeLevelIv;
    this.userConstellationNewTv = userConstellationNewTv;
    this.userFansTv = userFansTv;
    this.userFollowStatusTv = userFollowStatusTv;
    this.userFollowerTv = userFollowerTv;
    this.userIdTv = userIdTv;
    this.userLevelSex = userLevelSex;
    this.userLevelTv = userLevelTv;
    this.userLevelView = userLevelView;
    this.userNameTv = userNameTv;
    this.userNobleLevelNewIv = userNobleLevelNewIv;
    this.userPostTv = userPostTv;
    this.userPrivateChatTv = userPrivateChatTv;
    this.userTitleTv = userTitleTv;
    this.userVideoTv = userVideoTv;
    this.userVipLevelIv = userVipLevelIv;
    this.videoTitleClassify = videoTitleClassify;
    this.videoTitleTv = videoTitleTv;
    this.viewMystery = viewMystery;
  }

  /**
   * Narrows ViewBinding's View return type to NestedScrollView, so callers can use scroll-view
   * methods without casting.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes produce no layout params until the
   * caller adds getRoot() to a container.
   */
  @NonNull
  public static LiveDialogNewFullUserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets LayoutInflater build layout params for the root while the tree stays
   * detached. A true attachToParent requires a non-null parent, because addView is then called on
   * it.
   */
  @NonNull
  public static LiveDialogNewFullUserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching keeps the returned view as the layout root instead of
    // parent, which bind needs so that it can cast the root to NestedScrollView.
    View root = inflater.inflate(R.layout.live_dialog_new_full_user_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so a missing view is reported only after the root
    // has already joined parent.
    return bind(root);
  }

  /**
   * Accepts any already inflated tree. findViewById checks rootView and then its descendants and
   * returns the first match, so if an id appears twice, the earlier view in that search wins.
   */
  @NonNull
  public static LiveDialogNewFullUserInfoLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so on break id still holds the id that failed. For
    // example, if ct and home_page_tv resolve but live_guanv does not, the third step breaks with
    // id equal to R.id.live_guanv, and the remaining 34 ids are never looked up.
    missingId: {
      id = R.id.ct;
      // If a view with this id exists but is not a LinearLayout, the cast throws
      // ClassCastException instead of the missing-view exception; the same holds for every cast
      // below.
      LinearLayout ct = (LinearLayout) rootView.findViewById(id);
      if (ct == null) {
        break missingId;
      }

      id = R.id.home_page_tv;
      TextView homePageTv = (TextView) rootView.findViewById(id);
      if (homePageTv == null) {
        break missingId;
      }

      id = R.id.live_guanv;
      ImageView liveGuanv = (ImageView) rootView.findViewById(id);
      if (liveGuanv == null) {
        break missingId;
      }

      id = R.id.live_user_portrait;
      MyUserPhoto liveUserPortrait = (MyUserPhoto) rootView.findViewById(id);
      if (liveUserPortrait == null) {
        break missingId;
      }

      id = R.id.live_vip_head_bg;
      LinearLayout liveVipHeadBg = (LinearLayout) rootView.findViewById(id);
      if (liveVipHeadBg == null) {
        break missingId;
      }

      id = R.id.live_vip_head_stoke;
      AppCompatImageView liveVipHeadStoke = (AppCompatImageView) rootView.findViewById(id);
      if (liveVipHeadStoke == null) {
        break missingId;
      }

      id = R.id.ll_icon_info;
      LinearLayout llIconInfo = (LinearLayout) rootView.findViewById(id);
      if (llIconInfo == null) {
        break missingId;
      }

      id = R.id.ll_user_count;
      LinearLayout llUserCount = (LinearLayout) rootView.findViewById(id);
      if (llUserCount == null) {
        break missingId;
      }

      id = R.id.ll_video_classify;
      LinearLayout llVideoClassify = (LinearLayout) rootView.findViewById(id);
      if (llVideoClassify == null) {
        break missingId;
      }

      id = R.id.location_tv;
      TextView locationTv = (TextView) rootView.findViewById(id);
      if (locationTv == null) {
        break missingId;
      }

      id = R.id.official_cert_level_name;
      TextView officialCertLevelName = (TextView) rootView.findViewById(id);
      if (officialCertLevelName == null) {
        break missingId;
      }

      id = R.id.player_action_btn;
      TextView playerActionBtn = (TextView) rootView.findViewById(id);
      if (playerActionBtn == null) {
        break missingId;
      }

      id = R.id.player_user_divider;
      // No cast here because the field is a plain View, so this step can fail only by the id being
      // absent.
      View playerUserDivider = rootView.findViewById(id);
      if (playerUserDivider == null) {
        break missingId;
      }

      id = R.id.player_user_operation_ll;
      LinearLayout playerUserOperationLl = (LinearLayout) rootView.findViewById(id);
      if (playerUserOperationLl == null) {
        break missingId;
      }

      id = R.id.rl_parent;
      // Casting to RelativeLayout ties this id to that container type; switching the layout to
      // another container means changing the field type too.
      RelativeLayout rlParent = (RelativeLayout) rootView.findViewById(id);
      if (rlParent == null) {
        break missingId;
      }

      id = R.id.tv_identify;
      // AppCompatTextView is narrower than the TextView used by most neighbouring fields, so a
      // plain TextView under this id fails this cast.
      AppCompatTextView tvIdentify = (AppCompatTextView) rootView.findViewById(id);
      if (tvIdentify == null) {
        break missingId;
      }

      id = R.id.tv_manager_sign;
      TextView tvManagerSign = (TextView) rootView.findViewById(id);
      if (tvManagerSign == null) {
        break missingId;
      }

      id = R.id.tv_user_union_name;
      TextView tvUserUnionName = (TextView) rootView.findViewById(id);
      if (tvUserUnionName == null) {
        break missingId;
      }

      id = R.id.user_badge_level_iv;
      ImageView userBadgeLevelIv = (ImageView) rootView.findViewById(id);
      if (userBadgeLevelIv == null) {
        break missingId;
      }

      id = R.id.user_constellation_new_tv;
      TextView userConstellationNewTv = (TextView) rootView.findViewById(id);
      if (userConstellationNewTv == null) {
        break missingId;
      }

      id = R.id.user_fans_tv;
      TextView userFansTv = (TextView) rootView.findViewById(id);
      if (userFansTv == null) {
        break missingId;
      }

      id = R.id.user_follow_status_tv;
      TextView userFollowStatusTv = (TextView) rootView.findViewById(id);
      if (userFollowStatusTv == null) {
        break missingId;
      }

      id = R.id.user_follower_tv;
      TextView userFollowerTv = (TextView) rootView.findViewById(id);
      if (userFollowerTv == null) {
        break missingId;
      }

      id = R.id.user_id_tv;
      TextView userIdTv = (TextView) rootView.findViewById(id);
      if (userIdTv == null) {
        break missingId;
      }

      id = R.id.user_level_sex;
      TextView userLevelSex = (TextView) rootView.findViewById(id);
      if (userLevelSex == null) {
        break missingId;
      }

      id = R.id.user_level_tv;
      TextView userLevelTv = (TextView) rootView.findViewById(id);
      if (userLevelTv == null) {
        break missingId;
      }

      id = R.id.userLevelView;
      // The cast requires UserDialogLevelView or a subclass under this id.
      UserDialogLevelView userLevelView = (UserDialogLevelView) rootView.findViewById(id);
      if (userLevelView == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = (TextView) rootView.findViewById(id);
      if (userNameTv == null) {
        break missingId;
      }

      id = R.id.user_noble_level_new_iv;
      ImageView userNobleLevelNewIv = (ImageView) rootView.findViewById(id);
      if (userNobleLevelNewIv == null) {
        break missingId;
      }

      id = R.id.user_post_tv;
      TextView userPostTv = (TextView) rootView.findViewById(id);
      if (userPostTv == null) {
        break missingId;
      }

      id = R.id.user_private_chat_tv;
      TextView userPrivateChatTv = (TextView) rootView.findViewById(id);
      if (userPrivateChatTv == null) {
        break missingId;
      }

      id = R.id.user_title_tv;
      TextView userTitleTv = (TextView) rootView.findViewById(id);
      if (userTitleTv == null) {
        break missingId;
      }

      id = R.id.user_video_tv;
      TextView userVideoTv = (TextView) rootView.findViewById(id);
      if (userVideoTv == null) {
        break missingId;
      }

      id = R.id.user_vip_level_iv;
      ImageView userVipLevelIv = (ImageView) rootView.findViewById(id);
      if (userVipLevelIv == null) {
        break missingId;
      }

      id = R.id.video_title_classify;
      TextView videoTitleClassify = (TextView) rootView.findViewById(id);
      if (videoTitleClassify == null) {
        break missingId;
      }

      id = R.id.video_title_tv;
      TextView videoTitleTv = (TextView) rootView.findViewById(id);
      if (videoTitleTv == null) {
        break missingId;
      }

      id = R.id.view_mystery;
      // This is the last of the 37 lookups; getting past its null check means every required view
      // was found.
      View viewMystery = rootView.findViewById(id);
      if (viewMystery == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a tree that is missing a view reports that id
      // even if its root has another type. A complete tree whose root is not a NestedScrollView
      // throws ClassCastException here.
      return new LiveDialogNewFullUserInfoLayoutBinding((NestedScrollView) rootView, ct,
          homePageTv, liveGuanv, liveUserPortrait, liveVipHeadBg, liveVipHeadStoke, llIconInfo,
          llUserCount, llVideoClassify, locationTv, officialCertLevelName, playerActionBtn,
          playerUserDivider, playerUserOperationLl, rlParent, tvIdentify, tvManagerSign,
          tvUserUnionName, userBadgeLevelIv, userConstellationNewTv, userFansTv,
          userFollowStatusTv, userFollowerTv, userIdTv, userLevelSex, userLevelTv, userLevelView,
          userNameTv, userNobleLevelNewIv, userPostTv, userPrivateChatTv, userTitleTv, userVideoTv,
          userVipLevelIv, videoTitleClassify, videoTitleTv, viewMystery);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // the id name used in the layout instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
