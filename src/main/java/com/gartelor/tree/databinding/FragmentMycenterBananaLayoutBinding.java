/*
 * Binds the views of the fragment_mycenter_banana_layout layout, whose root is a LinearLayout, to
 * typed public fields. Both inflate overloads inflate the layout and hand the root to bind. bind
 * can also wrap a view tree built elsewhere. bind checks each required id in turn and throws on
 * the first absent one, so a returned binding always has every field set. Nothing else is stored
 * or shared.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.view.RefreshView;
import com.lorvedor.sdk.viewlibrary.view.MyUserPhoto;
import com.rose.lily.R;

public final class FragmentMycenterBananaLayoutBinding implements ViewBinding {
  /**
   * Root view, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flCenter;

  @NonNull
  public final TextView mineAttention;

  @NonNull
  public final TextView mineFans;

  @NonNull
  public final TextView mineId;

  @NonNull
  public final TextView mineName;

  @NonNull
  public final ImageView mineSettings;

  @NonNull
  public final ImageView mineShare;

  @NonNull
  public final MyUserPhoto myUserPhoto;

  @NonNull
  public final TextView officialCertLevelName;

  /**
   * RefreshView is a custom class from another package; bind casts the view under refresh_layout
   * to it, so the layout must supply that class or a subclass.
   */
  @NonNull
  public final RefreshView refreshLayout;

  @NonNull
  public final RecyclerView rvPersonal;

  /**
   * Space draws nothing and only takes up room; holding it here lets code change its layout
   * parameters.
   */
  @NonNull
  public final Space spaceStatus;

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
   * Private, so bind is the only way to build one, and it passes non-null views for every
   * argument.
   */
  private FragmentMycenterBananaLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flCenter, @NonNull TextView mineAttention, @NonNull TextView mineFans,
      @NonNull TextView mineId, @NonNull TextView mineName, @NonNull ImageView mineSettings,
      @NonNull ImageView mineShare, @NonNull MyUserPhoto myUserPhoto,
      @NonNull TextView officialCertLevelName, @NonNull RefreshView refreshLayout,
      @NonNull RecyclerView rvPersonal, @NonNull Space spaceStatus,
      @NonNull ImageView userAnchorLevelIv, @NonNull TextView userGenderTv,
      @NonNull LinearLayout userInfoLl, @NonNull TextView userLevelTv,
      @NonNull ImageView userNobleLevelIv, @NonNull TextView userTitleTv,
      @NonNull ImageView userVipLevelIv) {
    this.rootView = rootView;
    this.flCenter = flCenter;
    this.mineAttention = mineAttention;
    this.mineFans = mineFans;
    this.mineId = mineId;
    this.mineName = mineName;
    this.mineSettings = mineSettings;
    this.mineShare = mineShare;
    this.myUserPhoto = myUserPhoto;
    this.officialCertLevelName = officialCertLevelName;
    this.refreshLayout = refreshLayout;
    this.rvPersonal = rvPersonal;
    this.spaceStatus = spaceStatus;
    this.userAnchorLevelIv = userAnchorLevelIv;
    this.userGenderTv = userGenderTv;
    this.userInfoLl = userInfoLl;
    this.userLevelTv = userLevelTv;
    this.userNobleLevelIv = userNobleLevelIv;
    this.userTitleTv = userTitleTv;
    this.userVipLevelIv = userVipLevelIv;
  }

  /**
   * Returns the LinearLayout passed to bind, the same object on each call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attach, so the root's XML layout attributes produce no layout
   * parameters.
   */
  @NonNull
  public static FragmentMycenterBananaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout parameters to the inflater here, because attachment is done by
   * hand below. A true attachToParent with a null parent fails at parent.addView.
   */
  @NonNull
  public static FragmentMycenterBananaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mycenter_banana_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind still checks every id after root may already have been added to parent.
    return bind(root);
  }

  /**
   * Resolves each required child under rootView, searching all descendants, and fails on the first
   * missing one. rootView must be a LinearLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static FragmentMycenterBananaLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // Checks run in declaration order, and id is set before each lookup. For example, with
    // fl_center present and mine_attention absent, the break leaves id as R.id.mine_attention, and
    // only that id is reported even if later ones are also missing.
    missingId: {
      id = R.id.fl_center;
      // A view of the wrong class under this id throws ClassCastException here rather than taking
      // the break.
      FrameLayout flCenter = (FrameLayout) rootView.findViewById(id);
      if (flCenter == null) {
        break missingId;
      }

      id = R.id.mine_attention;
      TextView mineAttention = (TextView) rootView.findViewById(id);
      if (mineAttention == null) {
        break missingId;
      }

      id = R.id.mine_fans;
      TextView mineFans = (TextView) rootView.findViewById(id);
      if (mineFans == null) {
        break missingId;
      }

      id = R.id.mine_id;
      TextView mineId = (TextView) rootView.findViewById(id);
      if (mineId == null) {
        break missingId;
      }

      id = R.id.mine_name;
      TextView mineName = (TextView) rootView.findViewById(id);
      if (mineName == null) {
        break missingId;
      }

      id = R.id.mine_settings;
      ImageView mineSettings = (ImageView) rootView.findViewById(id);
      if (mineSettings == null) {
        break missingId;
      }

      id = R.id.mine_share;
      ImageView mineShare = (ImageView) rootView.findViewById(id);
      if (mineShare == null) {
        break missingId;
      }

      id = R.id.my_user_photo;
      MyUserPhoto myUserPhoto = (MyUserPhoto) rootView.findViewById(id);
      if (myUserPhoto == null) {
        break missingId;
      }

      id = R.id.official_cert_level_name;
      TextView officialCertLevelName = (TextView) rootView.findViewById(id);
      if (officialCertLevelName == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      RefreshView refreshLayout = (RefreshView) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_personal;
      RecyclerView rvPersonal = (RecyclerView) rootView.findViewById(id);
      if (rvPersonal == null) {
        break missingId;
      }

      id = R.id.space_status;
      Space spaceStatus = (Space) rootView.findViewById(id);
      if (spaceStatus == null) {
        break missingId;
      }

      id = R.id.user_anchor_level_iv;
      ImageView userAnchorLevelIv = (ImageView) rootView.findViewById(id);
      if (userAnchorLevelIv == null) {
        break missingId;
      }

      id = R.id.user_gender_tv;
      TextView userGenderTv = (TextView) rootView.findViewById(id);
      if (userGenderTv == null) {
        break missingId;
      }

      id = R.id.user_info_ll;
      LinearLayout userInfoLl = (LinearLayout) rootView.findViewById(id);
      if (userInfoLl == null) {
        break missingId;
      }

      id = R.id.user_level_tv;
      TextView userLevelTv = (TextView) rootView.findViewById(id);
      if (userLevelTv == null) {
        break missingId;
      }

      id = R.id.user_noble_level_iv;
      ImageView userNobleLevelIv = (ImageView) rootView.findViewById(id);
      if (userNobleLevelIv == null) {
        break missingId;
      }

      id = R.id.user_title_tv;
      TextView userTitleTv = (TextView) rootView.findViewById(id);
      if (userTitleTv == null) {
        break missingId;
      }

      id = R.id.user_vip_level_iv;
      ImageView userVipLevelIv = (ImageView) rootView.findViewById(id);
      if (userVipLevelIv == null) {
        break missingId;
      }

      // Reached only after all the lookups succeed; the root is cast last.
      return new FragmentMycenterBananaLayoutBinding((LinearLayout) rootView, flCenter,
          mineAttention, mineFans, mineId, mineName, mineSettings, mineShare, myUserPhoto,
          officialCertLevelName, refreshLayout, rvPersonal, spaceStatus, userAnchorLevelIv,
          userGenderTv, userInfoLl, userLevelTv, userNobleLevelIv, userTitleTv, userVipLevelIv);
    }
    // Converts the id recorded at the break into its full resource name, which is what the message
    // reports.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing, so callers never receive a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
