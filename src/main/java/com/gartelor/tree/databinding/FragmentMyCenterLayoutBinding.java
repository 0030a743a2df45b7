/*
 * Binds the fragment_my_center_layout layout, whose root is itself a RefreshView, to typed fields
 * for thirty-three child views. The inflate methods create the tree and pass it to bind. bind
 * resolves those children by id in a fixed order and treats the root as the refresh view, so
 * smartRefreshLayout and getRoot return the same object. Binding either fills every field with a
 * non-null view or throws on the first missing id, so users of the fields need no null checks.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.view.RefreshView;
import com.lorvedor.sdk.viewlibrary.view.MyUserPhoto;
import com.rose.lily.R;

import www.linwg.org.lib.LCardView;

public final class FragmentMyCenterLayoutBinding implements ViewBinding {
  /**
   * This is the same object as smartRefreshLayout, because bind takes the refresh view from the
   * root instead of looking it up.
   */
  @NonNull
  private final RefreshView rootView;

  @NonNull
  public final LCardView cardview;

  @NonNull
  public final FrameLayout fansLayout;

  @NonNull
  public final AppCompatImageView iconVip;

  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final TextView mineAttention;

  @NonNull
  public final TextView mineAttentionDesc;

  @NonNull
  public final TextView mineFans;

  @NonNull
  public final TextView mineFansDesc;

  @NonNull
  public final ImageView mineFansGroup;

  @NonNull
  public final TextView mineFriends;

  @NonNull
  public final TextView mineId;

  @NonNull
  public final FrameLayout mineImageManager;

  @NonNull
  public final ImageView mineMessage;

  @NonNull
  public final TextView mineName;

  @NonNull
  public final ImageView mineNoble;

  @NonNull
  public final ImageView mineSettings;

  @NonNull
  public final ImageView mineShare;

  /**
   * It is typed as a plain View, so bind accepts any view type that carries the my_center_bg id.
   */
  @NonNull
  public final View myCenterBg;

  @NonNull
  public final ListView myCenterListview;

  @NonNull
  public final MyUserPhoto myUserPhoto;

  @NonNull
  public final AppCompatTextView nickReviewState;

  @NonNull
  public final TextView officialCertLevelName;

  @NonNull
  public final ImageView qzArrow;

  @NonNull
  public final AppCompatTextView reviewMask;

  @NonNull
  public final RelativeLayout rlVipGoto;

  /**
   * This view is never searched by id; bind fills it with the root, cast to RefreshView.
   */
  @NonNull
  public final RefreshView smartRefreshLayout;

  @NonNull
  public final TextView unreadMessage;

  @NonNull
  public final ImageView userAnchorLevelIv;

  @NonNull
  public final TextView userGenderTv;

  @NonNull
  public final LinearLayout userInfoLl;

  @NonNull
  public final TextView userLevelTv;

  @NonNull
  public final ImageView userNobleLevelIv;

  @NonNull
  public final TextView userTitleTv;

  @NonNull
  public final ImageView userVipLevelIv;

  /**
   * Argument order must match the call in bind. rootView and smartRefreshLayout receive the same
   * reference.
   */
  private FragmentMyCenterLayoutBinding(@NonNull RefreshView rootView,
      @NonNull LCardView cardview, @NonNull FrameLayout fansLayout,
      @NonNull AppCompatImageView iconVip, @NonNull LinearLayout llMessage,
      @NonNull TextView mineAttention, @NonNull TextView mineAttentionDesc,
      @NonNull TextView mineFans, @NonNull TextView mineFansDesc, @NonNull ImageView mineFansGroup,
      @NonNull TextView mineFriends, @NonNull TextView mineId,
      @NonNull FrameLayout mineImageManager, @NonNull ImageView mineMessage,
      @NonNull TextView mineName, @NonNull ImageView mineNoble, @NonNull ImageView mineSettings,
      @NonNull ImageView mineShare, @NonNull View myCenterBg, @NonNull ListView myCenterListview,
      @NonNull MyUserPhoto myUserPhoto, @NonNull AppCompatTextView nickReviewState,
      @NonNull TextView officialCertLevelName, @NonNull ImageView qzArrow,
      @NonNull AppCompatTextView reviewMask, @NonNull RelativeLayout rlVipGoto,
      @NonNull RefreshView smartRefreshLayout, @NonNull TextView unreadMessage,
      @NonNull ImageView userAnchorLevelIv, @NonNull TextView userGenderTv,
      @NonNull LinearLayout userInfoLl, @NonNull TextView userLevelTv,
      @NonNull ImageView userNobleLevelIv, @NonNull TextView userTitleTv,
      @NonNull ImageView userVipLevelIv) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.fansLayout = fansLayout;
    this.iconVip = iconVip;
    this.llMessage = llMessage;
    this.mineAttention = mineAttention;
    this.mineAttentionDesc = mineAttentionDesc;
    this.mineFans = mineFans;
    this.mineFansDesc = mineFansDesc;
    this.mineFansGroup = mineFansGroup;
    this.mineFriends = mineFriends;
    this.mineId = mineId;
    this.mineImageManager = mineImageManager;
    this.mineMessage = mineMessage;
    this.mineName = mineName;
    this.mineNoble = mineNoble;
    this.mineSettings = mineSettings;
    this.mineShare = mineShare;
    this.myCenterBg = myCenterBg;
    this.myCenterListview = myCenterListview;
    this.myUserPhoto = myUserPhoto;
    this.nickReviewState = nickReviewState;
    this.officialCertLevelName = officialCertLevelName;
    this.qzArrow = qzArrow;
    this.reviewMask = reviewMask;
    this.rlVipGoto = rlVipGoto;
    this.smartRefreshLayout = smartRefreshLayout;
    this.unreadMessage = unreadMessage;
    this.userAnchorLevelIv = userAnchorLevelIv;
    this.userGenderTv = userGenderTv;
    this.userInfoLl = userInfoLl;
    this.userLevelTv = userLevelTv;
    this.userNobleLevelIv = userNobleLevelIv;
    this.userTitleTv = userTitleTv;
    this.userVipLevelIv = userVipLevelIv;
  }

  @Override
  @NonNull
  public RefreshView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is unattached and gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is the inflated RefreshView and not the
    // parent. The parent still shapes the layout params.
    View root = inflater.inflate(R.layout.fragment_my_center_layout, parent, false);
    if (attachToParent) {
      // Attaching happens here instead of inside the inflater. A true flag with a null parent
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any view can be bound, not only one from inflate, as long as it is a RefreshView and its
   * subtree holds every required id.
   */
  @NonNull
  public static FragmentMyCenterLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Each lookup writes id before searching, so a break reports the view that failed. For
      // example, if cardview and fans_layout exist but icon_vip is absent, id is R.id.icon_vip
      // when control leaves the block, and no later view is searched.
      id = R.id.cardview;
      LCardView cardview = rootView.findViewById(id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.fans_layout;
      FrameLayout fansLayout = rootView.findViewById(id);
      if (fansLayout == null) {
        break missingId;
      }

      id = R.id.icon_vip;
      AppCompatImageView iconVip = rootView.findViewById(id);
      if (iconVip == null) {
        break missingId;
      }

      id = R.id.ll_message;
      LinearLayout llMessage = rootView.findViewById(id);
      if (llMessage == null) {
        break missingId;
      }

      id = R.id.mine_attention;
      // findViewById returns a generic type that is cast on assignment. If the view carrying
      // mine_attention is not a TextView, this line throws ClassCastException instead of reaching
      // the missing-view message. The same holds for every typed lookup here.
      TextView mineAttention = rootView.findViewById(id);
      if (mineAttention == null) {
        break missingId;
      }

      id = R.id.mine_attention_desc;
      TextView mineAttentionDesc = rootView.findViewById(id);
      if (mineAttentionDesc == null) {
        break missingId;
      }

      id = R.id.mine_fans;
      TextView mineFans = rootView.findViewById(id);
      if (mineFans == null) {
        break missingId;
      }

      id = R.id.mine_fans_desc;
      TextView mineFansDesc = rootView.findViewById(id);
      if (mineFansDesc == null) {
        break missingId;
      }

      id = R.id.mine_fans_group;
      ImageView mineFansGroup = rootView.findViewById(id);
      if (mineFansGroup == null) {
        break missingId;
      }

      id = R.id.mine_friends;
      TextView mineFriends = rootView.findViewById(id);
      if (mineFriends == null) {
        break missingId;
      }

      id = R.id.mine_id;
      TextView mineId = rootView.findViewById(id);
      if (mineId == null) {
        break missingId;
      }

      id = R.id.mine_image_manager;
      FrameLayout mineImageManager = rootView.findViewById(id);
      if (mineImageManager == null) {
        break missingId;
      }

      id = R.id.mine_message;
      ImageView mineMessage = rootView.findViewById(id);
      if (mineMessage == null) {
        break missingId;
      }

      id = R.id.mine_name;
      TextView mineName = rootView.findViewById(id);
      if (mineName == null) {
        break missingId;
      }

      id = R.id.mine_noble;
      ImageView mineNoble = rootView.findViewById(id);
      if (mineNoble == null) {
        break missingId;
      }

      id = R.id.mine_settings;
      ImageView mineSettings = rootView.findViewById(id);
      if (mineSettings == null) {
        break missingId;
      }

      id = R.id.mine_share;
      ImageView mineShare = rootView.findViewById(id);
      if (mineShare == null) {
        break missingId;
      }

      id = R.id.my_center_bg;
      // Assigning to View means only existence is checked for my_center_bg, with no narrower type.
      View myCenterBg = rootView.findViewById(id);
      if (myCenterBg == null) {
        break missingId;
      }

      id = R.id.my_center_listview;
      ListView myCenterListview = rootView.findViewById(id);
      if (myCenterListview == null) {
        break missingId;
      }

      id = R.id.my_user_photo;
      MyUserPhoto myUserPhoto = rootView.findViewById(id);
      if (myUserPhoto == null) {
        break missingId;
      }

      id = R.id.nick_review_state;
      AppCompatTextView nickReviewState = rootView.findViewById(id);
      if (nickReviewState == null) {
        break missingId;
      }

      id = R.id.official_cert_level_name;
      TextView officialCertLevelName = rootView.findViewById(id);
      if (officialCertLevelName == null) {
        break missingId;
      }

      id = R.id.qz_arrow;
      ImageView qzArrow = rootView.findViewById(id);
      if (qzArrow == null) {
        break missingId;
      }

      id = R.id.review_mask;
      AppCompatTextView reviewMask = rootView.findViewById(id);
      if (reviewMask == null) {
        break missingId;
      }

      id = R.id.rl_vip_goto;
      RelativeLayout rlVipGoto = rootView.findViewById(id);
      if (rlVipGoto == null) {
        break missingId;
      }

      // The refresh view is the root itself, so no lookup or null check applies, and id keeps
      // R.id.rl_vip_goto. If the root is not a RefreshView, this cast throws ClassCastException
      // here, before the remaining eight lookups run.
      RefreshView smartRefreshLayout = (RefreshView) rootView;

      // Lookups resume after the cast, and a missing unread_message overwrites id as usual.
      id = R.id.unread_message;
      TextView unreadMessage = rootView.findViewById(id);
      if (unreadMessage == null) {
        break missingId;
      }

      id = R.id.user_anchor_level_iv;
      ImageView userAnchorLevelIv = rootView.findViewById(id);
      if (userAnchorLevelIv == null) {
        break missingId;
      }

      id = R.id.user_gender_tv;
      TextView userGenderTv = rootView.findViewById(id);
      if (userGenderTv == null) {
        break missingId;
      }

      id = R.id.user_info_ll;
      LinearLayout userInfoLl = rootView.findViewById(id);
      if (userInfoLl == null) {
        break missingId;
      }

      id = R.id.user_level_tv;
      TextView userLevelTv = rootView.findViewById(id);
      if (userLevelTv == null) {
        break missingId;
      }

      id = R.id.user_noble_level_iv;
      ImageView userNobleLevelIv = rootView.findViewById(id);
      if (userNobleLevelIv == null) {
        break missingId;
      }

      id = R.id.user_title_tv;
      TextView userTitleTv = rootView.findViewById(id);
      if (userTitleTv == null) {
        break missingId;
      }

      id = R.id.user_vip_level_iv;
      ImageView userVipLevelIv = rootView.findViewById(id);
      if (userVipLevelIv == null) {
        break missingId;
      }

      // This cast cannot fail, since the same cast already succeeded above. The root is passed
      // twice, as rootView and as smartRefreshLayout.
      return new FragmentMyCenterLayoutBinding((RefreshView) rootView, cardview, fansLayout,
          iconVip, llMessage, mineAttention, mineAttentionDesc, mineFans, mineFansDesc,
          mineFansGroup, mineFriends, mineId, mineImageManager, mineMessage, mineName, mineNoble,
          mineSettings, mineShare, myCenterBg, myCenterListview, myUserPhoto, nickReviewState,
          officialCertLevelName, qzArrow, reviewMask, rlVipGoto, smartRefreshLayout, unreadMessage,
          userAnchorLevelIv, userGenderTv, userInfoLl, userLevelTv, userNobleLevelIv, userTitleTv,
          userVipLevelIv);
    }
    // id holds the first missing entry. getResourceName gives its full resource name; for
    // user_vip_level_iv, that is a name ending in id/user_vip_level_iv.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers of inflate and bind get no compile-time signal
    // and see the id only in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
