/*
 * Binds layout_one_way_pk_view_container, whose views are inflated straight into a caller-supplied
 * parent rather than under a root of their own. inflate adds the content to parent and then binds
 * parent itself, so getRoot returns that parent and all sixteen lookups search its whole subtree.
 * The fields cover ten ImageViews, two plain Views and four TextViews. A binding exists only if
 * every one of the sixteen ids resolves.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;

/**
 * Holds the views of layout_one_way_pk_view_container that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class LayoutOneWayPkViewContainerBinding implements ViewBinding {
  /**
   * Typed View rather than a specific layout class, because after inflate it is the caller's
   * parent, whatever its type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivOppositeAnchorLogo;

  @NonNull
  public final ImageView ivOurAnchorLogo;

  /**
   * Head images 1 to 4 are four separate ids, each checked on its own; there is no array to index
   * them.
   */
  @NonNull
  public final ImageView ivOurWatcherHeadImg1;

  @NonNull
  public final ImageView ivOurWatcherHeadImg2;

  @NonNull
  public final ImageView ivOurWatcherHeadImg3;

  @NonNull
  public final ImageView ivOurWatcherHeadImg4;

  @NonNull
  public final ImageView ivPkResultStatusHintView;

  @NonNull
  public final ImageView ivPkResultStatusOppositeHintView;

  @NonNull
  public final ImageView ivPkResultStatusOurHintView;

  @NonNull
  public final ImageView ivPkResultStatusTieHintView;

  /**
   * Both layout* fields are plain View, which allows only View-level calls, such as setting
   * visibility, without a cast.
   */
  @NonNull
  public final View layoutOurSupportHeadImgContainer;

  @NonNull
  public final View layoutPkInfoContainer;

  @NonNull
  public final TextView tvOppositeSupportCore;

  @NonNull
  public final TextView tvOurSupportCore;

  @NonNull
  public final TextView tvPkTime;

  @NonNull
  public final TextView tvScrollGuideHintView;

  /**
   * Takes the sixteen views in the order bind finds them. Adjacent parameters share types, so a
   * swap in argument order would still compile but put views in the wrong fields.
   */
  private LayoutOneWayPkViewContainerBinding(@NonNull View rootView, @NonNull ImageView ivOppositeAnchorLogo, @NonNull ImageView ivOurAnchorLogo, @NonNull ImageView ivOurWatcherHeadImg1, @NonNull ImageView ivOurWatcherHeadImg2, @NonNull ImageView ivOurWatcherHeadImg3, @NonNull ImageView ivOurWatcherHeadImg4, @NonNull ImageView ivPkResultStatusHintView, @NonNull ImageView ivPkResultStatusOppositeHintView, @NonNull ImageView ivPkResultStatusOurHintView, @NonNull ImageView ivPkResultStatusTieHintView, @NonNull View layoutOurSupportHeadImgContainer, @NonNull View layoutPkInfoContainer, @NonNull TextView tvOppositeSupportCore, @NonNull TextView tvOurSupportCore, @NonNull TextView tvPkTime, @NonNull TextView tvScrollGuideHintView) {
    this.rootView = rootView;
    this.ivOppositeAnchorLogo = ivOppositeAnchorLogo;
    this.ivOurAnchorLogo = ivOurAnchorLogo;
    this.ivOurWatcherHeadImg1 = ivOurWatcherHeadImg1;
    this.ivOurWatcherHeadImg2 = ivOurWatcherHeadImg2;
    this.ivOurWatcherHeadImg3 = ivOurWatcherHeadImg3;
    this.ivOurWatcherHeadImg4 = ivOurWatcherHeadImg4;
    this.ivPkResultStatusHintView = ivPkResultStatusHintView;
    this.ivPkResultStatusOppositeHintView = ivPkResultStatusOppositeHintView;
    this.ivPkResultStatusOurHintView = ivPkResultStatusOurHintView;
    this.ivPkResultStatusTieHintView = ivPkResultStatusTieHintView;
    this.layoutOurSupportHeadImgContainer = layoutOurSupportHeadImgContainer;
    this.layoutPkInfoContainer = layoutPkInfoContainer;
    this.tvOppositeSupportCore = tvOppositeSupportCore;
    this.tvOurSupportCore = tvOurSupportCore;
    this.tvPkTime = tvPkTime;
    this.tvScrollGuideHintView = tvScrollGuideHintView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns whatever view was passed to bind. Through inflate that is the parent, which may also
    // hold other children.
    return rootView;
  }

  @NonNull
  public static LayoutOneWayPkViewContainerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The content cannot be built detached here, so a parent is mandatory; this check fails fast
    // with the argument name before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent because parent is non-null. It
    // returns parent rather than the content, and that return value is dropped.
    inflater.inflate(R.layout.layout_one_way_pk_view_container, parent);
    // Binding parent rather than a content root means findViewById searches everything under
    // parent, so the ids in this layout should not repeat among parent's other children.
    return bind(parent);
  }

  @NonNull
  public static LayoutOneWayPkViewContainerBinding bind(@NonNull View rootView) {
    int id;
    // Sixteen lookups in declaration order share one exit. For instance, if the first six are
    // present but iv_pk_result_status_hint_view is not, id holds that id when the break fires, the
    // exception names it, and the later ids are never tried.
    missingId: {
      id = R.id.iv_opposite_anchor_logo;
      ImageView ivOppositeAnchorLogo = rootView.findViewById(id);
      if (ivOppositeAnchorLogo == null) {
        break missingId;
      }

      id = R.id.iv_our_anchor_logo;
      ImageView ivOurAnchorLogo = rootView.findViewById(id);
      if (ivOurAnchorLogo == null) {
        break missingId;
      }

      id = R.id.iv_our_watcher_head_img1;
      ImageView ivOurWatcherHeadImg1 = rootView.findViewById(id);
      if (ivOurWatcherHeadImg1 == null) {
        break missingId;
      }

      id = R.id.iv_our_watcher_head_img2;
      ImageView ivOurWatcherHeadImg2 = rootView.findViewById(id);
      if (ivOurWatcherHeadImg2 == null) {
        break missingId;
      }

      id = R.id.iv_our_watcher_head_img3;
      ImageView ivOurWatcherHeadImg3 = rootView.findViewById(id);
      if (ivOurWatcherHeadImg3 == null) {
        break missingId;
      }

      id = R.id.iv_our_watcher_head_img4;
      ImageView ivOurWatcherHeadImg4 = rootView.findViewById(id);
      if (ivOurWatcherHeadImg4 == null) {
        break missingId;
      }

      // The four iv_pk_result_status_* images are separate required views; a layout that drops any
      // one of them fails bind.
      id = R.id.iv_pk_result_status_hint_view;
      ImageView ivPkResultStatusHintView = rootView.findViewById(id);
      if (ivPkResultStatusHintView == null) {
        break missingId;
      }

      id = R.id.iv_pk_result_status_opposite_hint_view;
      ImageView ivPkResultStatusOppositeHintView = rootView.findViewById(id);
      if (ivPkResultStatusOppositeHintView == null) {
        break missingId;
      }

      id = R.id.iv_pk_result_status_our_hint_view;
      ImageView ivPkResultStatusOurHintView = rootView.findViewById(id);
      if (ivPkResultStatusOurHintView == null) {
        break missingId;
      }

      id = R.id.iv_pk_result_status_tie_hint_view;
      ImageView ivPkResultStatusTieHintView = rootView.findViewById(id);
      if (ivPkResultStatusTieHintView == null) {
        break missingId;
      }

      // Looked up as plain View, so any view type with this id is accepted.
      id = R.id.layout_our_support_head_img_container;
      View layoutOurSupportHeadImgContainer = rootView.findViewById(id);
      if (layoutOurSupportHeadImgContainer == null) {
        break missingId;
      }

      id = R.id.layout_pk_info_container;
      View layoutPkInfoContainer = rootView.findViewById(id);
      if (layoutPkInfoContainer == null) {
        break missingId;
      }

      id = R.id.tv_opposite_support_core;
      TextView tvOppositeSupportCore = rootView.findViewById(id);
      if (tvOppositeSupportCore == null) {
        break missingId;
      }

      id = R.id.tv_our_support_core;
      TextView tvOurSupportCore = rootView.findViewById(id);
      if (tvOurSupportCore == null) {
        break missingId;
      }

      id = R.id.tv_pk_time;
      TextView tvPkTime = rootView.findViewById(id);
      if (tvPkTime == null) {
        break missingId;
      }

      id = R.id.tv_scroll_guide_hint_view;
      TextView tvScrollGuideHintView = rootView.findViewById(id);
      if (tvScrollGuideHintView == null) {
        break missingId;
      }

      // No cast here: the root stays a plain View, which is what lets bind accept the parent from
      // inflate.
      return new LayoutOneWayPkViewContainerBinding(rootView, ivOppositeAnchorLogo, ivOurAnchorLogo, ivOurWatcherHeadImg1, ivOurWatcherHeadImg2, ivOurWatcherHeadImg3, ivOurWatcherHeadImg4, ivPkResultStatusHintView, ivPkResultStatusOppositeHintView, ivPkResultStatusOurHintView, ivPkResultStatusTieHintView, layoutOurSupportHeadImgContainer, layoutPkInfoContainer, tvOppositeSupportCore, tvOurSupportCore, tvPkTime, tvScrollGuideHintView);
    }
    // One throw covers all sixteen lookups, and the resource name is resolved at failure time
    // through rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
