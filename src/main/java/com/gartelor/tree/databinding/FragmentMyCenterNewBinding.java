/*
 * Binds the views of the fragment_my_center_new layout to typed fields, so callers reach them
 * without repeated lookups. Both inflate overloads end in bind, and bind can also be called on a
 * view tree that already exists. bind looks up each required id under the root, stops at the first
 * one it cannot find and throws. It builds an instance only when every view is present. The
 * instance holds no other state; every field is final and is set once by the private constructor.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.view.MyUserPhoto;
import com.rose.lily.R;

public final class FragmentMyCenterNewBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed only through getRoot, which the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group; the library applies its visibility to every view it references, so
   * one call shows or hides several views together.
   */
  @NonNull
  public final Group groupVip;

  @NonNull
  public final Group groupWallet;

  /**
   * Typed as AppCompatImageView rather than ImageView, so bind's cast throws ClassCastException if
   * the view found under this id is not that class or a subclass.
   */
  @NonNull
  public final AppCompatImageView iconVip;

  @NonNull
  public final ImageView ivNoble;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ImageView ivWallet;

  @NonNull
  public final LinearLayout llFansGroup;

  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final ImageView mineSettings;

  @NonNull
  public final ImageView mineShare;

  /**
   * MyUserPhoto is a custom view class; bind casts the found view to it, so the layout must supply
   * that class or a subclass under my_user_photo.
   */
  @NonNull
  public final MyUserPhoto myUserPhoto;

  @NonNull
  public final AppCompatTextView nickReviewState;

  @NonNull
  public final AppCompatTextView reviewMask;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvFansLabel;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvFollowLabel;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvLevelLabel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNoble;

  @NonNull
  public final TextView tvTrends;

  @NonNull
  public final TextView tvTrendsLabel;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final TextView tvWallet;

  @NonNull
  public final TextView tvWalletTip;

  /**
   * Declared as plain View, so bind needs no cast for it and any view class under view_go is
   * accepted.
   */
  @NonNull
  public final View viewGo;

  private FragmentMyCenterNewBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupVip,
      @NonNull Group groupWallet, @NonNull AppCompatImageView iconVip, @NonNull ImageView ivNoble,
      @NonNull ImageView ivRight, @NonNull ImageView ivVip, @NonNull ImageView ivWallet,
      @NonNull LinearLayout llFansGroup, @NonNull LinearLayout llMessage,
      @NonNull ImageView mineSettings, @NonNull ImageView mineShare, @NonNull MyUserPhoto myUserPhoto,
      @NonNull AppCompatTextView nickReviewState, @NonNull AppCompatTextView reviewMask,
      @NonNull RecyclerView rvList, @NonNull TextView tvCopy, @NonNull TextView tvCount,
      @NonNull TextView tvFans, @NonNull TextView tvFansLabel, @NonNull TextView tvFollow,
      @NonNull TextView tvFollowLabel, @NonNull TextView tvGender, @NonNull TextView tvId,
      @NonNull TextView tvLevel, @NonNull TextView tvLevelLabel, @NonNull TextView tvName,
      @NonNull TextView tvNoble, @NonNull TextView tvTrends, @NonNull TextView tvTrendsLabel,
      @NonNull TextView tvVip, @NonNull TextView tvWallet, @NonNull TextView tvWalletTip,
      @NonNull View viewGo) {
    this.rootView = rootView;
    this.groupVip = groupVip;
    this.groupWallet = groupWallet;
    this.iconVip = iconVip;
    this.ivNoble = ivNoble;
    this.ivRight = ivRight;
    this.ivVip = ivVip;
    this.ivWallet = ivWallet;
    this.llFansGroup = llFansGroup;
    this.llMessage = llMessage;
    this.mineSettings = mineSettings;
    this.mineShare = mineShare;
    this.myUserPhoto = myUserPhoto;
    this.nickReviewState = nickReviewState;
    this.reviewMask = reviewMask;
    this.rvList = rvList;
    this.tvCopy = tvCopy;
    this.tvCount = tvCount;
    this.tvFans = tvFans;
    this.tvFansLabel = tvFansLabel;
    this.tvFollow = tvFollow;
    this.tvFollowLabel = tvFollowLabel;
    this.tvGender = tvGender;
    this.tvId = tvId;
    this.tvLevel = tvLevel;
    this.tvLevelLabel = tvLevelLabel;
    this.tvName = tvName;
    this.tvNoble = tvNoble;
    this.tvTrends = tvTrends;
    this.tvTrendsLabel = tvTrendsLabel;
    this.tvVip = tvVip;
    this.tvWallet = tvWallet;
    this.tvWalletTip = tvWalletTip;
    this.viewGo = viewGo;
  }

  /**
   * Returns the same root bind received, as a ConstraintLayout, on every call; the children are
   * reached through the public fields.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching; with no parent, LayoutInflater gives the root no
   * layout parameters from its XML layout attributes.
   */
  @NonNull
  public static FragmentMyCenterNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build the root's layout parameters from the XML, while the
   * false argument stops it from attaching. Attaching happens below, and only on request.
   * attachToParent set to true needs a non-null parent, because parent.addView is called directly
   * on it.
   */
  @NonNull
  public static FragmentMyCenterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_center_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so a missing id throws here even
    // after root has been added to parent.
    return bind(root);
  }

  /**
   * Looks up every required child of rootView in a fixed order and returns a binding that holds
   * them all. findViewById searches rootView and all its descendants, so a view nested at any
   * depth satisfies its id. rootView itself must be a ConstraintLayout, or the cast in the final
   * return throws ClassCastException.
   */
  @NonNull
  public static FragmentMyCenterNewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // Each check sets id before its lookup, so when several ids are missing only the first in this
    // order is reported. For example, if group_vip is found and group_wallet is not, the second
    // break leaves id equal to R.id.group_wallet, and the message names that entry.
    missingId: {
      id = R.id.group_vip;
      // A view found under the id but of another class makes this cast throw ClassCastException
      // instead of reaching the null check.
      Group groupVip = (Group) rootView.findViewById(id);
      if (groupVip == null) {
        break missingId;
      }

      id = R.id.group_wallet;
      Group groupWallet = (Group) rootView.findViewById(id);
      if (groupWallet == null) {
        break missingId;
      }

      id = R.id.icon_vip;
      AppCompatImageView iconVip = (AppCompatImageView) rootView.findViewById(id);
      if (iconVip == null) {
        break missingId;
      }

      id = R.id.iv_noble;
      ImageView ivNoble = (ImageView) rootView.findViewById(id);
      if (ivNoble == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = (ImageView) rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = (ImageView) rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.iv_wallet;
      ImageView ivWallet = (ImageView) rootView.findViewById(id);
      if (ivWallet == null) {
        break missingId;
      }

      id = R.id.ll_fans_group;
      LinearLayout llFansGroup = (LinearLayout) rootView.findViewById(id);
      if (llFansGroup == null) {
        break missingId;
      }

      id = R.id.ll_message;
      LinearLayout llMessage = (LinearLayout) rootView.findViewById(id);
      if (llMessage == null) {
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

      id = R.id.nick_review_state;
      AppCompatTextView nickReviewState = (AppCompatTextView) rootView.findViewById(id);
      if (nickReviewState == null) {
        break missingId;
      }

      id = R.id.review_mask;
      AppCompatTextView reviewMask = (AppCompatTextView) rootView.findViewById(id);
      if (reviewMask == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = (RecyclerView) rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = (TextView) rootView.findViewById(id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = (TextView) rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      TextView tvFans = (TextView) rootView.findViewById(id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tv_fans_label;
      TextView tvFansLabel = (TextView) rootView.findViewById(id);
      if (tvFansLabel == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = (TextView) rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_follow_label;
      TextView tvFollowLabel = (TextView) rootView.findViewById(id);
      if (tvFollowLabel == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = (TextView) rootView.findViewById(id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = (TextView) rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = (TextView) rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_level_label;
      TextView tvLevelLabel = (TextView) rootView.findViewById(id);
      if (tvLevelLabel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_noble;
      TextView tvNoble = (TextView) rootView.findViewById(id);
      if (tvNoble == null) {
        break missingId;
      }

      id = R.id.tv_trends;
      TextView tvTrends = (TextView) rootView.findViewById(id);
      if (tvTrends == null) {
        break missingId;
      }

      id = R.id.tv_trends_label;
      TextView tvTrendsLabel = (TextView) rootView.findViewById(id);
      if (tvTrendsLabel == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      TextView tvVip = (TextView) rootView.findViewById(id);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.tv_wallet;
      TextView tvWallet = (TextView) rootView.findViewById(id);
      if (tvWallet == null) {
        break missingId;
      }

      id = R.id.tv_wallet_tip;
      TextView tvWalletTip = (TextView) rootView.findViewById(id);
      if (tvWalletTip == null) {
        break missingId;
      }

      id = R.id.view_go;
      View viewGo = rootView.findViewById(id);
      if (viewGo == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the cast of rootView happens here, after
      // all the children were found.
      return new FragmentMyCenterNewBinding((ConstraintLayout) rootView, groupVip, groupWallet,
          iconVip, ivNoble, ivRight, ivVip, ivWallet, llFansGroup, llMessage, mineSettings,
          mineShare, myUserPhoto, nickReviewState, reviewMask, rvList, tvCopy, tvCount, tvFans,
          tvFansLabel, tvFollow, tvFollowLabel, tvGender, tvId, tvLevel, tvLevelLabel, tvName,
          tvNoble, tvTrends, tvTrendsLabel, tvVip, tvWallet, tvWalletTip, viewGo);
    }
    // getResourceName turns the int id into its full package:type/entry name, for example ending
    // in id/group_wallet, and throws Resources.NotFoundException for an id the resources do not
    // hold.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view therefore surfaces as a NullPointerException carrying that name, never as a
    // null return value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
