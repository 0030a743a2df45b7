/*
 * Binds the anchor's end-of-live screen. It covers the back_tv and save_bt texts, head image, tip
 * and error texts, a bottom container, and three number blocks for likes, a rice-roll count and
 * views, each with a value text and a hint text. Here inflate creates the layout's own
 * ConstraintLayout root, optionally adds it to a parent, and passes that root to bind. bind
 * resolves eighteen children in a fixed order and either builds the instance or throws, naming the
 * first missing id.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import com.lorvedor.sdk.viewlibrary.R;


/**
 * 直播结束显示的View
 */
public final class LayoutLiveStatusAnchorEndBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the view it receives, and getRoot returns it with
   * that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView backTv;

  @NonNull
  public final ConstraintLayout containerBottomLayout;

  @NonNull
  public final LinearLayout containerLikeNumber;

  @NonNull
  public final LinearLayout containerRiceRoll;

  @NonNull
  public final LinearLayout containerViewNumber;

  /**
   * A Guideline is still a View in the hierarchy, so it has to be present for bind to succeed.
   */
  @NonNull
  public final Guideline guideLineCenterVertical;

  @NonNull
  public final AppCompatImageView ivHeadImage;

  @NonNull
  public final ConstraintLayout layoutRealTimeContainer;

  @NonNull
  public final AppCompatTextView liveOverErrorTipTv;

  @NonNull
  public final TextView liveOverTipTv;

  @NonNull
  public final AppCompatTextView saveBt;

  @NonNull
  public final TextView tvLikeNumber;

  @NonNull
  public final TextView tvLikeNumberHint;

  @NonNull
  public final TextView tvRiceRollNumber;

  @NonNull
  public final TextView tvRiceRollNumberHint;

  @NonNull
  public final AppCompatTextView tvSetPay;

  @NonNull
  public final TextView tvViewNumber;

  @NonNull
  public final TextView tvViewedNumberHint;

  private LayoutLiveStatusAnchorEndBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView backTv, @NonNull ConstraintLayout containerBottomLayout,
      @NonNull LinearLayout containerLikeNumber, @NonNull LinearLayout containerRiceRoll,
      @NonNull LinearLayout containerViewNumber, @NonNull Guideline guideLineCenterVertical,
      @NonNull AppCompatImageView ivHeadImage, @NonNull ConstraintLayout layoutRealTimeContainer,
      @NonNull AppCompatTextView liveOverErrorTipTv, @NonNull TextView liveOverTipTv,
      @NonNull AppCompatTextView saveBt, @NonNull TextView tvLikeNumber,
      @NonNull TextView tvLikeNumberHint, @NonNull TextView tvRiceRollNumber,
      @NonNull TextView tvRiceRollNumberHint, @NonNull AppCompatTextView tvSetPay,
      @NonNull TextView tvViewNumber, @NonNull TextView tvViewedNumberHint) {
    // The constructor is private, so instances come only from bind, which makes sure every field
    // is non-null.
    this.rootView = rootView;
    this.backTv = backTv;
    this.containerBottomLayout = containerBottomLayout;
    this.containerLikeNumber = containerLikeNumber;
    this.containerRiceRoll = containerRiceRoll;
    this.containerViewNumber = containerViewNumber;
    this.guideLineCenterVertical = guideLineCenterVertical;
    this.ivHeadImage = ivHeadImage;
    this.layoutRealTimeContainer = layoutRealTimeContainer;
    this.liveOverErrorTipTv = liveOverErrorTipTv;
    this.liveOverTipTv = liveOverTipTv;
    this.saveBt = saveBt;
    this.tvLikeNumber = tvLikeNumber;
    this.tvLikeNumberHint = tvLikeNumberHint;
    this.tvRiceRollNumber = tvRiceRollNumber;
    this.tvRiceRollNumberHint = tvRiceRollNumberHint;
    this.tvSetPay = tvSetPay;
    this.tvViewNumber = tvViewNumber;
    this.tvViewedNumberHint = tvViewedNumberHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root on every call; nothing here detaches or recreates it.
    return rootView;
  }

  @NonNull
  public static LayoutLiveStatusAnchorEndBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given parent-derived layout params, so the
    // caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveStatusAnchorEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns this layout's root instead of parent, which
    // bind needs for its ConstraintLayout cast.
    View root = inflater.inflate(R.layout.layout_live_status_anchor_end, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException after
    // inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can be called on a root inflated elsewhere, as long as it is a ConstraintLayout holding all
   * eighteen ids.
   */
  @NonNull
  public static LayoutLiveStatusAnchorEndBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
    // Example: with back_tv and container_bottom_layout present but container_like_number absent,
    // the third check breaks out while id is R.id.container_like_number. The message then names
    // that view, and no later id is checked.
    missingId: {
      id = R.id.back_tv;
      AppCompatTextView backTv = rootView.findViewById(id);
      if (backTv == null) {
        break missingId;
      }

      id = R.id.container_bottom_layout;
      ConstraintLayout containerBottomLayout = rootView.findViewById(id);
      if (containerBottomLayout == null) {
        break missingId;
      }

      id = R.id.container_like_number;
      LinearLayout containerLikeNumber = rootView.findViewById(id);
      if (containerLikeNumber == null) {
        break missingId;
      }

      id = R.id.container_rice_roll;
      LinearLayout containerRiceRoll = rootView.findViewById(id);
      if (containerRiceRoll == null) {
        break missingId;
      }

      id = R.id.container_view_number;
      LinearLayout containerViewNumber = rootView.findViewById(id);
      if (containerViewNumber == null) {
        break missingId;
      }

      id = R.id.guide_line_center_vertical;
      Guideline guideLineCenterVertical = rootView.findViewById(id);
      if (guideLineCenterVertical == null) {
        break missingId;
      }

      id = R.id.iv_head_image;
      AppCompatImageView ivHeadImage = rootView.findViewById(id);
      if (ivHeadImage == null) {
        break missingId;
      }

      id = R.id.layout_real_time_container;
      ConstraintLayout layoutRealTimeContainer = rootView.findViewById(id);
      if (layoutRealTimeContainer == null) {
        break missingId;
      }

      id = R.id.live_over_error_tip_tv;
      AppCompatTextView liveOverErrorTipTv = rootView.findViewById(id);
      if (liveOverErrorTipTv == null) {
        break missingId;
      }

      id = R.id.live_over_tip_tv;
      TextView liveOverTipTv = rootView.findViewById(id);
      if (liveOverTipTv == null) {
        break missingId;
      }

      id = R.id.save_bt;
      // The local types follow the declarations, so a view with the right id but an unrelated
      // class throws ClassCastException at assignment rather than taking the missing-id path.
      AppCompatTextView saveBt = rootView.findViewById(id);
      if (saveBt == null) {
        break missingId;
      }

      id = R.id.tv_like_number;
      TextView tvLikeNumber = rootView.findViewById(id);
      if (tvLikeNumber == null) {
        break missingId;
      }

      id = R.id.tv_like_number_hint;
      TextView tvLikeNumberHint = rootView.findViewById(id);
      if (tvLikeNumberHint == null) {
        break missingId;
      }

      id = R.id.tv_rice_roll_number;
      TextView tvRiceRollNumber = rootView.findViewById(id);
      if (tvRiceRollNumber == null) {
        break missingId;
      }

      id = R.id.tv_rice_roll_number_hint;
      TextView tvRiceRollNumberHint = rootView.findViewById(id);
      if (tvRiceRollNumberHint == null) {
        break missingId;
      }

      id = R.id.tv_set_pay;
      AppCompatTextView tvSetPay = rootView.findViewById(id);
      if (tvSetPay == null) {
        break missingId;
      }

      id = R.id.tv_view_number;
      TextView tvViewNumber = rootView.findViewById(id);
      if (tvViewNumber == null) {
        break missingId;
      }

      id = R.id.tv_viewed_number_hint;
      TextView tvViewedNumberHint = rootView.findViewById(id);
      if (tvViewedNumberHint == null) {
        break missingId;
      }

      // The cast holds only if the view passed in is a ConstraintLayout; any other view type
      // throws ClassCastException after all lookups succeed.
      return new LayoutLiveStatusAnchorEndBinding((ConstraintLayout) rootView, backTv,
          containerBottomLayout, containerLikeNumber, containerRiceRoll, containerViewNumber,
          guideLineCenterVertical, ivHeadImage, layoutRealTimeContainer, liveOverErrorTipTv,
          liveOverTipTv, saveBt, tvLikeNumber, tvLikeNumberHint, tvRiceRollNumber,
          tvRiceRollNumberHint, tvSetPay, tvViewNumber, tvViewedNumberHint);
    }
    // id is the first unresolved one; getResourceName gives its package:type/entry name, and the
    // failure is reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
