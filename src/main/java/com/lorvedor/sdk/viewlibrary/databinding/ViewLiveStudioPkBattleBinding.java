/*
 * Keeps typed references to the views of the view_live_studio_pk_battle layout so callers can
 * reach them without repeated lookups. An instance comes either from inflate, which inflates the
 * layout straight into a given parent and then binds that parent, or from bind, which takes any
 * view whose subtree already holds the layout. bind resolves all fifty IDs with findViewById in
 * one fixed order, then either passes every result to the private constructor or stops at the
 * first absent one and throws. The instance stores the root and the found views in final fields
 * and adds no behavior of its own.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;
import com.lorvedor.sdk.viewlibrary.view.studio.ViewCloseOppositeMicContainer;
import com.lorvedor.sdk.viewlibrary.view.studio.pk.LiveStudioPKBattleScoreView;
import com.lorvedor.sdk.viewlibrary.view.studio.pk.LiveStudioPKContributionLeftView;
import com.lorvedor.sdk.viewlibrary.view.studio.pk.LiveStudioPKContributionRightView;
import com.lorvedor.sdk.viewlibrary.view.studio.pk.LiveStudioPKFinishAnchorVictoryHintView;
import com.brivatix.ui.view.SimpleMarqueeTextView;
import com.google.android.material.imageview.ShapeableImageView;


import java.util.Objects;

/**
 * Implements ViewBinding, whose only required method is getRoot. Everything else is a public final
 * field, so the references are fixed once built, though the views they point to stay mutable.
 * Holding an instance keeps strong references to all fifty views and the root, so it keeps that
 * view tree in memory for as long as it is held.
 */
public final class ViewLiveStudioPkBattleBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. After inflate this is the caller's own parent, not a
   * view created here, so it may also hold children that belong to no part of this layout.
   */
  @NonNull
  private final View rootView;

  /**
   * Typed as AppCompatCheckBox, so callers get checked-state methods without a cast. bind requires
   * the view under this ID to be that class or a subclass.
   */
  @NonNull
  public final AppCompatCheckBox cbPkDoubleModePkModeSwitch;

  /**
   * clDoubleModeViews and clSingleModeViews are separate ConstraintLayout containers. Hiding
   * either one hides its whole subtree, whatever the children's own visibility is set to.
   */
  @NonNull
  public final ConstraintLayout clDoubleModeViews;

  @NonNull
  public final ConstraintLayout clPkResultDoubleModePunishLeft;

  @NonNull
  public final ConstraintLayout clPkResultDoubleModePunishRight;

  @NonNull
  public final ConstraintLayout clSingleModeViews;

  /**
   * A ConstraintLayout Group has no children of its own. Setting its visibility is applied to each
   * view it references, so toggling this one field can show or hide several views at once.
   */
  @NonNull
  public final Group groupPkResultDoubleModeCenter;

  /**
   * Guidelines take no space and draw nothing. Moving one at runtime, for example by its percent
   * or offset, shifts the views constrained to it.
   */
  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final Guideline guideLine3;

  @NonNull
  public final Guideline guideLineSingleModeTopLine;

  /**
   * A platform ImageView rather than AppCompatImageView. The lookup accepts either class here,
   * because AppCompatImageView extends ImageView.
   */
  @NonNull
  public final ImageView imageViewVsHint;

  @NonNull
  public final AppCompatImageView ivFollow;

  @NonNull
  public final AppCompatImageView ivPkDoubleModeCountdownTime;

  /**
   * Declared as plain View, as is the right-hand counterpart below. The lookup therefore accepts
   * any widget under these IDs, and callers get only View methods such as click listeners.
   */
  @NonNull
  public final View ivPkDoubleModeLeftAnchorInfoClickableView;

  @NonNull
  public final View ivPkDoubleModeRightAnchorInfoClickableView;

  @NonNull
  public final AppCompatImageView ivPkResultDoubleModeCenterBottom;

  @NonNull
  public final AppCompatImageView ivPkResultDoubleModeLeftBottom;

  @NonNull
  public final AppCompatImageView ivPkResultDoubleModeLeftLose;

  @NonNull
  public final AppCompatImageView ivPkResultDoubleModeRightBottom;

  @NonNull
  public final AppCompatImageView ivPkResultDoubleModeRightLose;

  @NonNull
  public final AppCompatImageView ivPkSingleModeBottomBg;

  @NonNull
  public final AppCompatImageView ivPkSingleModeResultBottom;

  @NonNull
  public final AppCompatImageView ivPkSingleModeResultDraw;

  @NonNull
  public final AppCompatImageView ivPkSingleModeResultTop;

  @NonNull
  public final AppCompatImageView ivPkSingleModeTopBg;

  /**
   * A FrameLayout, so children added to it at runtime are laid out in its bounds and stack in the
   * order they are added.
   */
  @NonNull
  public final FrameLayout layoutOppositeAnchorContainer;

  /**
   * The score view and the two contribution views are custom classes from this library's studio.pk
   * package. The layout must declare these classes, or subclasses, under these IDs for the casts
   * in bind to succeed.
   */
  @NonNull
  public final LiveStudioPKBattleScoreView liveStudioPkBattleScoreView;

  @NonNull
  public final LiveStudioPKContributionLeftView liveStudioPkContributionLeftView;

  @NonNull
  public final LiveStudioPKContributionRightView liveStudioPkContributionRightView;

  /**
   * Plain ProgressBar fields, both left and right. Their range and progress come from the layout
   * or from callers; this class never sets them.
   */
  @NonNull
  public final ProgressBar progressBarPkResultDoubleModePunishLeft;

  @NonNull
  public final ProgressBar progressBarPkResultDoubleModePunishRight;

  /**
   * ShapeableImageView from the Material library clips its content to the shape set in the layout
   * or its style.
   */
  @NonNull
  public final ShapeableImageView sivPkSingleModeBottomAvatar;

  @NonNull
  public final ShapeableImageView sivPkSingleModeTopAvatar;

  /**
   * A Space draws nothing and only takes up room, so changing its size or visibility moves the
   * views constrained to it.
   */
  @NonNull
  public final Space spaceSingleModeTop;

  @NonNull
  public final AppCompatTextView tvPkDoubleModeCountdownTime;

  @NonNull
  public final AppCompatTextView tvPkDoubleModeEnterTaStudio;

  @NonNull
  public final AppCompatTextView tvPkDoubleModeRemoteNickname;

  /**
   * The only text field not typed as AppCompatTextView. bind requires SimpleMarqueeTextView, or a
   * subclass, under this ID.
   */
  @NonNull
  public final SimpleMarqueeTextView tvPkResultDoubleModeCenterTip;

  @NonNull
  public final AppCompatTextView tvPkResultDoubleModePunishLeftBottomScore;

  @NonNull
  public final AppCompatTextView tvPkResultDoubleModePunishLeftTopScore;

  @NonNull
  public final AppCompatTextView tvPkResultDoubleModePunishRightBottomScore;

  @NonNull
  public final AppCompatTextView tvPkResultDoubleModePunishRightTopScore;

  @NonNull
  public final AppCompatTextView tvPkResultDoubleModeWinsCountLeft;

  @NonNull
  public final AppCompatTextView tvPkResultDoubleModeWinsCountRight;

  @NonNull
  public final AppCompatTextView tvPkSingleModeBottomScore;

  @NonNull
  public final AppCompatTextView tvPkSingleModeCountdownTime;

  @NonNull
  public final AppCompatTextView tvPkSingleModeRule;

  @NonNull
  public final AppCompatTextView tvPkSingleModeTopScore;

  /**
   * Custom container type. The layout must use exactly this class, or a subclass, under
   * view_close_opposite_mic_hint.
   */
  @NonNull
  public final ViewCloseOppositeMicContainer viewCloseOppositeMicHint;

  @NonNull
  public final LiveStudioPKFinishAnchorVictoryHintView viewPkAnchorVictoryHintView;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * its null check there. The parameter order must match the call in bind exactly: many adjacent
   * parameters share a type, so a swap would still compile and silently put a view in the wrong
   * field.
   */
  private ViewLiveStudioPkBattleBinding(@NonNull View rootView,
      @NonNull AppCompatCheckBox cbPkDoubleModePkModeSwitch,
      @NonNull ConstraintLayout clDoubleModeViews,
      @NonNull ConstraintLayout clPkResultDoubleModePunishLeft,
      @NonNull ConstraintLayout clPkResultDoubleModePunishRight,
      @NonNull ConstraintLayout clSingleModeViews, @NonNull Group groupPkResultDoubleModeCenter,
      @NonNull Guideline guideLine1, @NonNull Guideline guideLine2, @NonNull Guideline guideLine3,
      @NonNull Guideline guideLineSingleModeTopLine, @NonNull ImageView imageViewVsHint,
      @NonNull AppCompatImageView ivFollow, @NonNull AppCompatImageView ivPkDoubleModeCountdownTime,
      @NonNull View ivPkDoubleModeLeftAnchorInfoClickableView,
      @NonNull View ivPkDoubleModeRightAnchorInfoClickableView,
      @NonNull AppCompatImageView ivPkResultDoubleModeCenterBottom,
      @NonNull AppCompatImageView ivPkResultDoubleModeLeftBottom,
      @NonNull AppCompatImageView ivPkResultDoubleModeLeftLose,
      @NonNull AppCompatImageView ivPkResultDoubleModeRightBottom,
      @NonNull AppCompatImageView ivPkResultDoubleModeRightLose,
      @NonNull AppCompatImageView ivPkSingleModeBottomBg,
      @NonNull AppCompatImageView ivPkSingleModeResultBottom,
      @NonNull AppCompatImageView ivPkSingleModeResultDraw,
      @NonNull AppCompatImageView ivPkSingleModeResultTop,
      @NonNull AppCompatImageView ivPkSingleModeTopBg,
      @NonNull FrameLayout layoutOppositeAnchorContainer,
      @NonNull LiveStudioPKBattleScoreView liveStudioPkBattleScoreView,
      @NonNull LiveStudioPKContributionLeftView liveStudioPkContributionLeftView,
      @NonNull LiveStudioPKContributionRightView liveStudioPkContributionRightView,
      @NonNull ProgressBar progressBarPkResultDoubleModePunishLeft,
      @NonNull ProgressBar progressBarPkResultDoubleModePunishRight,
      @NonNull ShapeableImageView sivPkSingleModeBottomAvatar,
      @NonNull ShapeableImageView sivPkSingleModeTopAvatar, @NonNull Space spaceSingleModeTop,
      @NonNull AppCompatTextView tvPkDoubleModeCountdownTime,
      @NonNull AppCompatTextView tvPkDoubleModeEnterTaStudio,
      @NonNull AppCompatTextView tvPkDoubleModeRemoteNickname,
      @NonNull SimpleMarqueeTextView tvPkResultDoubleModeCenterTip,
      @NonNull AppCompatTextView tvPkResultDoubleModePunishLeftBottomScore,
      @NonNull AppCompatTextView tvPkResultDoubleModePunishLeftTopScore,
      @NonNull AppCompatTextView tvPkResultDoubleModePunishRightBottomScore,
      @NonNull AppCompatTextView tvPkResultDoubleModePunishRightTopScore,
      @NonNull AppCompatTextView tvPkResultDoubleModeWinsCountLeft,
      @NonNull AppCompatTextView tvPkResultDoubleModeWinsCountRight,
      @NonNull AppCompatTextView tvPkSingleModeBottomScore,
      @NonNull AppCompatTextView tvPkSingleModeCountdownTime,
      @NonNull AppCompatTextView tvPkSingleModeRule,
      @NonNull AppCompatTextView tvPkSingleModeTopScore,
      @NonNull ViewCloseOppositeMicContainer viewCloseOppositeMicHint,
      @NonNull LiveStudioPKFinishAnchorVictoryHintView viewPkAnchorVictoryHintView) {
    // Plain field copies in declaration order. No view is inspected, wrapped or looked up again
    // here, so the fields hold exactly what bind found.
    this.rootView = rootView;
    this.cbPkDoubleModePkModeSwitch = cbPkDoubleModePkModeSwitch;
    this.clDoubleModeViews = clDoubleModeViews;
    this.clPkResultDoubleModePunishLeft = clPkResultDoubleModePunishLeft;
    this.clPkResultDoubleModePunishRight = clPkResultDoubleModePunishRight;
    this.clSingleModeViews = clSingleModeViews;
    this.groupPkResultDoubleModeCenter = groupPkResultDoubleModeCenter;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.guideLine3 = guideLine3;
    this.guideLineSingleModeTopLine = guideLineSingleModeTopLine;
    this.imageViewVsHint = imageViewVsHint;
    this.ivFollow = ivFollow;
    this.ivPkDoubleModeCountdownTime = ivPkDoubleModeCountdownTime;
    this.ivPkDoubleModeLeftAnchorInfoClickableView = ivPkDoubleModeLeftAnchorInfoClickableView;
    this.ivPkDoubleModeRightAnchorInfoClickableView = ivPkDoubleModeRightAnchorInfoClickableView;
    this.ivPkResultDoubleModeCenterBottom = ivPkResultDoubleModeCenterBottom;
    this.ivPkResultDoubleModeLeftBottom = ivPkResultDoubleModeLeftBottom;
    this.ivPkResultDoubleModeLeftLose = ivPkResultDoubleModeLeftLose;
    this.ivPkResultDoubleModeRightBottom = ivPkResultDoubleModeRightBottom;
    this.ivPkResultDoubleModeRightLose = ivPkResultDoubleModeRightLose;
    this.ivPkSingleModeBottomBg = ivPkSingleModeBottomBg;
    this.ivPkSingleModeResultBottom = ivPkSingleModeResultBottom;
    this.ivPkSingleModeResultDraw = ivPkSingleModeResultDraw;
    this.ivPkSingleModeResultTop = ivPkSingleModeResultTop;
    this.ivPkSingleModeTopBg = ivPkSingleModeTopBg;
    this.layoutOppositeAnchorContainer = layoutOppositeAnchorContainer;
    this.liveStudioPkBattleScoreView = liveStudioPkBattleScoreView;
    this.liveStudioPkContributionLeftView = liveStudioPkContributionLeftView;
    this.liveStudioPkContributionRightView = liveStudioPkContributionRightView;
    this.progressBarPkResultDoubleModePunishLeft = progressBarPkResultDoubleModePunishLeft;
    this.progressBarPkResultDoubleModePunishRight = progressBarPkResultDoubleModePunishRight;
    this.sivPkSingleModeBottomAvatar = sivPkSingleModeBottomAvatar;
    this.sivPkSingleModeTopAvatar = sivPkSingleModeTopAvatar;
    this.spaceSingleModeTop = spaceSingleModeTop;
    this.tvPkDoubleModeCountdownTime = tvPkDoubleModeCountdownTime;
    this.tvPkDoubleModeEnterTaStudio = tvPkDoubleModeEnterTaStudio;
    this.tvPkDoubleModeRemoteNickname = tvPkDoubleModeRemoteNickname;
    this.tvPkResultDoubleModeCenterTip = tvPkResultDoubleModeCenterTip;
    this.tvPkResultDoubleModePunishLeftBottomScore = tvPkResultDoubleModePunishLeftBottomScore;
    this.tvPkResultDoubleModePunishLeftTopScore = tvPkResultDoubleModePunishLeftTopScore;
    this.tvPkResultDoubleModePunishRightBottomScore = tvPkResultDoubleModePunishRightBottomScore;
    this.tvPkResultDoubleModePunishRightTopScore = tvPkResultDoubleModePunishRightTopScore;
    this.tvPkResultDoubleModeWinsCountLeft = tvPkResultDoubleModeWinsCountLeft;
    this.tvPkResultDoubleModeWinsCountRight = tvPkResultDoubleModeWinsCountRight;
    this.tvPkSingleModeBottomScore = tvPkSingleModeBottomScore;
    this.tvPkSingleModeCountdownTime = tvPkSingleModeCountdownTime;
    this.tvPkSingleModeRule = tvPkSingleModeRule;
    this.tvPkSingleModeTopScore = tvPkSingleModeTopScore;
    this.viewCloseOppositeMicHint = viewCloseOppositeMicHint;
    this.viewPkAnchorVictoryHintView = viewPkAnchorVictoryHintView;
  }

  /**
   * Returns the stored root unchanged. For an instance from inflate this is the parent argument
   * itself, not a newly created child.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Uses the two-argument LayoutInflater.inflate with a non-null root, which attaches the inflated
   * views to parent. The caller must not add them again, and this class offers no variant that
   * inflates without attaching.
   */
  @NonNull
  public static ViewLiveStudioPkBattleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with a NullPointerException whose message is "parent" before anything is inflated, so
    // a null parent never reaches inflate or bind.
    Objects.requireNonNull(parent, "parent");
    // The return value is dropped. When the inflater attaches to a root, it returns that root,
    // which is the same parent that bind receives next.
    inflater.inflate(R.layout.view_live_studio_pk_battle, parent);
    // Binds the parent rather than a child, so each findViewById searches all of parent's
    // descendants. The parent should not already hold other views with these IDs, because the
    // first match found in its subtree is returned.
    return ViewLiveStudioPkBattleBinding.bind(parent);
  }

  /**
   * Works on any view whose subtree holds every ID, whether it was inflated here or elsewhere, and
   * stores rootView itself as the root. rootView is not null-checked, so a null rootView fails on
   * the first findViewById call with a NullPointerException.
   */
  @NonNull
  public static ViewLiveStudioPkBattleBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing ends the lookup with its ID.
    int id;
    // Each break jumps past the constructor call to the code after this block, with id still
    // holding the ID just tried. For example, if only iv_follow is absent, the first eleven
    // lookups succeed, id equals R.id.iv_follow, and the remaining lookups never run.
    missingId: {
      id = R.id.cb_pk_double_mode_pk_mode_switch;
      // findViewById is generic, so this assignment casts its result. If the view under this ID is
      // some other class, a ClassCastException is raised here instead of the missing-view
      // exception below; the same holds for every typed lookup that follows.
      AppCompatCheckBox cbPkDoubleModePkModeSwitch = rootView.findViewById(id);
      if (cbPkDoubleModePkModeSwitch == null) {
        break missingId;
      }

      id = R.id.cl_double_mode_views;
      ConstraintLayout clDoubleModeViews = rootView.findViewById(id);
      if (clDoubleModeViews == null) {
        break missingId;
      }

      id = R.id.cl_pk_result_double_mode_punish_left;
      ConstraintLayout clPkResultDoubleModePunishLeft = rootView.findViewById(id);
      if (clPkResultDoubleModePunishLeft == null) {
        break missingId;
      }

      id = R.id.cl_pk_result_double_mode_punish_right;
      ConstraintLayout clPkResultDoubleModePunishRight = rootView.findViewById(id);
      if (clPkResultDoubleModePunishRight == null) {
        break missingId;
      }

      id = R.id.cl_single_mode_views;
      ConstraintLayout clSingleModeViews = rootView.findViewById(id);
      if (clSingleModeViews == null) {
        break missingId;
      }

      // The Group is found by its own ID like any other view, even though it does not contain the
      // views it references.
      id = R.id.group_pk_result_double_mode_center;
      Group groupPkResultDoubleModeCenter = rootView.findViewById(id);
      if (groupPkResultDoubleModeCenter == null) {
        break missingId;
      }

      // The three numbered guidelines and the single-mode top guideline are all required. A layout
      // that drops one fails here, even if no caller uses it.
      id = R.id.guide_line_1;
      Guideline guideLine1 = rootView.findViewById(id);
      if (guideLine1 == null) {
        break missingId;
      }

      id = R.id.guide_line_2;
      Guideline guideLine2 = rootView.findViewById(id);
      if (guideLine2 == null) {
        break missingId;
      }

      id = R.id.guide_line_3;
      Guideline guideLine3 = rootView.findViewById(id);
      if (guideLine3 == null) {
        break missingId;
      }

      id = R.id.guide_line_single_mode_top_line;
      Guideline guideLineSingleModeTopLine = rootView.findViewById(id);
      if (guideLineSingleModeTopLine == null) {
        break missingId;
      }

      id = R.id.image_view_vs_hint;
      ImageView imageViewVsHint = rootView.findViewById(id);
      if (imageViewVsHint == null) {
        break missingId;
      }

      id = R.id.iv_follow;
      AppCompatImageView ivFollow = rootView.findViewById(id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.iv_pk_double_mode_countdown_time;
      AppCompatImageView ivPkDoubleModeCountdownTime = rootView.findViewById(id);
      if (ivPkDoubleModeCountdownTime == null) {
        break missingId;
      }

      // Because the local is plain View, any view under this ID passes. Only absence can make this
      // step break out.
      id = R.id.iv_pk_double_mode_left_anchor_info_clickable_view;
      View ivPkDoubleModeLeftAnchorInfoClickableView = rootView.findViewById(id);
      if (ivPkDoubleModeLeftAnchorInfoClickableView == null) {
        break missingId;
      }

      id = R.id.iv_pk_double_mode_right_anchor_info_clickable_view;
      View ivPkDoubleModeRightAnchorInfoClickableView = rootView.findViewById(id);
      if (ivPkDoubleModeRightAnchorInfoClickableView == null) {
        break missingId;
      }

      id = R.id.iv_pk_result_double_mode_center_bottom;
      AppCompatImageView ivPkResultDoubleModeCenterBottom = rootView.findViewById(id);
      if (ivPkResultDoubleModeCenterBottom == null) {
        break missingId;
      }

      id = R.id.iv_pk_result_double_mode_left_bottom;
      AppCompatImageView ivPkResultDoubleModeLeftBottom = rootView.findViewById(id);
      if (ivPkResultDoubleModeLeftBottom == null) {
        break missingId;
      }

      id = R.id.iv_pk_result_double_mode_left_lose;
      AppCompatImageView ivPkResultDoubleModeLeftLose = rootView.findViewById(id);
      if (ivPkResultDoubleModeLeftLose == null) {
        break missingId;
      }

      id = R.id.iv_pk_result_double_mode_right_bottom;
      AppCompatImageView ivPkResultDoubleModeRightBottom = rootView.findViewById(id);
      if (ivPkResultDoubleModeRightBottom == null) {
        break missingId;
      }

      id = R.id.iv_pk_result_double_mode_right_lose;
      AppCompatImageView ivPkResultDoubleModeRightLose = rootView.findViewById(id);
      if (ivPkResultDoubleModeRightLose == null) {
        break missingId;
      }

      id = R.id.iv_pk_single_mode_bottom_bg;
      AppCompatImageView ivPkSingleModeBottomBg = rootView.findViewById(id);
      if (ivPkSingleModeBottomBg == null) {
        break missingId;
      }

      id = R.id.iv_pk_single_mode_result_bottom;
      AppCompatImageView ivPkSingleModeResultBottom = rootView.findViewById(id);
      if (ivPkSingleModeResultBottom == null) {
        break missingId;
      }

      id = R.id.iv_pk_single_mode_result_draw;
      AppCompatImageView ivPkSingleModeResultDraw = rootView.findViewById(id);
      if (ivPkSingleModeResultDraw == null) {
        break missingId;
      }

      id = R.id.iv_pk_single_mode_result_top;
      AppCompatImageView ivPkSingleModeResultTop = rootView.findViewById(id);
      if (ivPkSingleModeResultTop == null) {
        break missingId;
      }

      id = R.id.iv_pk_single_mode_top_bg;
      AppCompatImageView ivPkSingleModeTopBg = rootView.findViewById(id);
      if (ivPkSingleModeTopBg == null) {
        break missingId;
      }

      // The first container lookup after the image views. Any view type other than FrameLayout, or
      // one of its subclasses, under this ID throws at this cast.
      id = R.id.layout_opposite_anchor_container;
      FrameLayout layoutOppositeAnchorContainer = rootView.findViewById(id);
      if (layoutOppositeAnchorContainer == null) {
        break missingId;
      }

      // The three custom pk views are looked up in a row. A layout that still uses an older class
      // name here fails at the cast rather than returning null.
      id = R.id.live_studio_pk_battle_score_view;
      LiveStudioPKBattleScoreView liveStudioPkBattleScoreView = rootView.findViewById(id);
      if (liveStudioPkBattleScoreView == null) {
        break missingId;
      }

      id = R.id.live_studio_pk_contribution_left_view;
      LiveStudioPKContributionLeftView liveStudioPkContributionLeftView = rootView.findViewById(id);
      if (liveStudioPkContributionLeftView == null) {
        break missingId;
      }

      id = R.id.live_studio_pk_contribution_right_view;
      LiveStudioPKContributionRightView liveStudioPkContributionRightView = rootView.findViewById(id);
      if (liveStudioPkContributionRightView == null) {
        break missingId;
      }

      // The left and right progress bars are checked separately, so the exception names whichever
      // side is missing first, left before right.
      id = R.id.progress_bar_pk_result_double_mode_punish_left;
      ProgressBar progressBarPkResultDoubleModePunishLeft = rootView.findViewById(id);
      if (progressBarPkResultDoubleModePunishLeft == null) {
        break missingId;
      }

      id = R.id.progress_bar_pk_result_double_mode_punish_right;
      ProgressBar progressBarPkResultDoubleModePunishRight = rootView.findViewById(id);
      if (progressBarPkResultDoubleModePunishRight == null) {
        break missingId;
      }

      id = R.id.siv_pk_single_mode_bottom_avatar;
      ShapeableImageView sivPkSingleModeBottomAvatar = rootView.findViewById(id);
      if (sivPkSingleModeBottomAvatar == null) {
        break missingId;
      }

      id = R.id.siv_pk_single_mode_top_avatar;
      ShapeableImageView sivPkSingleModeTopAvatar = rootView.findViewById(id);
      if (sivPkSingleModeTopAvatar == null) {
        break missingId;
      }

      // A Space is still a View with an ID, so findViewById finds it like any widget.
      id = R.id.space_single_mode_top;
      Space spaceSingleModeTop = rootView.findViewById(id);
      if (spaceSingleModeTop == null) {
        break missingId;
      }

      id = R.id.tv_pk_double_mode_countdown_time;
      AppCompatTextView tvPkDoubleModeCountdownTime = rootView.findViewById(id);
      if (tvPkDoubleModeCountdownTime == null) {
        break missingId;
      }

      id = R.id.tv_pk_double_mode_enter_ta_studio;
      AppCompatTextView tvPkDoubleModeEnterTaStudio = rootView.findViewById(id);
      if (tvPkDoubleModeEnterTaStudio == null) {
        break missingId;
      }

      id = R.id.tv_pk_double_mode_remote_nickname;
      AppCompatTextView tvPkDoubleModeRemoteNickname = rootView.findViewById(id);
      if (tvPkDoubleModeRemoteNickname == null) {
        break missingId;
      }

      // Requires the marquee text class. A plain TextView under this ID raises ClassCastException
      // at this assignment.
      id = R.id.tv_pk_result_double_mode_center_tip;
      SimpleMarqueeTextView tvPkResultDoubleModeCenterTip = rootView.findViewById(id);
      if (tvPkResultDoubleModeCenterTip == null) {
        break missingId;
      }

      id = R.id.tv_pk_result_double_mode_punish_left_bottom_score;
      AppCompatTextView tvPkResultDoubleModePunishLeftBottomScore = rootView.findViewById(id);
      if (tvPkResultDoubleModePunishLeftBottomScore == null) {
        break missingId;
      }

      id = R.id.tv_pk_result_double_mode_punish_left_top_score;
      AppCompatTextView tvPkResultDoubleModePunishLeftTopScore = rootView.findViewById(id);
      if (tvPkResultDoubleModePunishLeftTopScore == null) {
        break missingId;
      }

      id = R.id.tv_pk_result_double_mode_punish_right_bottom_score;
      AppCompatTextView tvPkResultDoubleModePunishRightBottomScore = rootView.findViewById(id);
      if (tvPkResultDoubleModePunishRightBottomScore == null) {
        break missingId;
      }

      id = R.id.tv_pk_result_double_mode_punish_right_top_score;
      AppCompatTextView tvPkResultDoubleModePunishRightTopScore = rootView.findViewById(id);
      if (tvPkResultDoubleModePunishRightTopScore == null) {
        break missingId;
      }

      // Left is checked before right here too, so if both win-count views are absent, only the
      // left ID appears in the message.
      id = R.id.tv_pk_result_double_mode_wins_count_left;
      AppCompatTextView tvPkResultDoubleModeWinsCountLeft = rootView.findViewById(id);
      if (tvPkResultDoubleModeWinsCountLeft == null) {
        break missingId;
      }

      id = R.id.tv_pk_result_double_mode_wins_count_right;
      AppCompatTextView tvPkResultDoubleModeWinsCountRight = rootView.findViewById(id);
      if (tvPkResultDoubleModeWinsCountRight == null) {
        break missingId;
      }

      id = R.id.tv_pk_single_mode_bottom_score;
      AppCompatTextView tvPkSingleModeBottomScore = rootView.findViewById(id);
      if (tvPkSingleModeBottomScore == null) {
        break missingId;
      }

      id = R.id.tv_pk_single_mode_countdown_time;
      AppCompatTextView tvPkSingleModeCountdownTime = rootView.findViewById(id);
      if (tvPkSingleModeCountdownTime == null) {
        break missingId;
      }

      id = R.id.tv_pk_single_mode_rule;
      AppCompatTextView tvPkSingleModeRule = rootView.findViewById(id);
      if (tvPkSingleModeRule == null) {
        break missingId;
      }

      id = R.id.tv_pk_single_mode_top_score;
      AppCompatTextView tvPkSingleModeTopScore = rootView.findViewById(id);
      if (tvPkSingleModeTopScore == null) {
        break missingId;
      }

      // The second-to-last lookup. Like the one after it, it casts to a custom container class
      // from this library.
      id = R.id.view_close_opposite_mic_hint;
      ViewCloseOppositeMicContainer viewCloseOppositeMicHint = rootView.findViewById(id);
      if (viewCloseOppositeMicHint == null) {
        break missingId;
      }

      // The fiftieth and last lookup. Reaching the constructor below means every ID resolved to a
      // view of the expected class.
      id = R.id.view_pk_anchor_victory_hint_view;
      LiveStudioPKFinishAnchorVictoryHintView viewPkAnchorVictoryHintView = rootView.findViewById(id);
      if (viewPkAnchorVictoryHintView == null) {
        break missingId;
      }

      // Passes the found views in field-declaration order. None of them is re-checked, because
      // each null case has already broken out of the block.
      return new ViewLiveStudioPkBattleBinding(rootView, cbPkDoubleModePkModeSwitch,
          clDoubleModeViews, clPkResultDoubleModePunishLeft, clPkResultDoubleModePunishRight,
          clSingleModeViews, groupPkResultDoubleModeCenter, guideLine1, guideLine2, guideLine3,
          guideLineSingleModeTopLine, imageViewVsHint, ivFollow, ivPkDoubleModeCountdownTime,
          ivPkDoubleModeLeftAnchorInfoClickableView, ivPkDoubleModeRightAnchorInfoClickableView,
          ivPkResultDoubleModeCenterBottom, ivPkResultDoubleModeLeftBottom,
          ivPkResultDoubleModeLeftLose, ivPkResultDoubleModeRightBottom, ivPkResultDoubleModeRightLose,
          ivPkSingleModeBottomBg, ivPkSingleModeResultBottom, ivPkSingleModeResultDraw,
          ivPkSingleModeResultTop, ivPkSingleModeTopBg, layoutOppositeAnchorContainer,
          liveStudioPkBattleScoreView, liveStudioPkContributionLeftView,
          liveStudioPkContributionRightView, progressBarPkResultDoubleModePunishLeft,
          progressBarPkResultDoubleModePunishRight, sivPkSingleModeBottomAvatar,
          sivPkSingleModeTopAvatar, spaceSingleModeTop, tvPkDoubleModeCountdownTime,
          tvPkDoubleModeEnterTaStudio, tvPkDoubleModeRemoteNickname, tvPkResultDoubleModeCenterTip,
          tvPkResultDoubleModePunishLeftBottomScore, tvPkResultDoubleModePunishLeftTopScore,
          tvPkResultDoubleModePunishRightBottomScore, tvPkResultDoubleModePunishRightTopScore,
          tvPkResultDoubleModeWinsCountLeft, tvPkResultDoubleModeWinsCountRight,
          tvPkSingleModeBottomScore, tvPkSingleModeCountdownTime, tvPkSingleModeRule,
          tvPkSingleModeTopScore, viewCloseOppositeMicHint, viewPkAnchorVictoryHintView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name of package, type and entry, so the message shows the layout ID rather than a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers handling a missing view must catch that type.
    // The message is the fixed prefix followed by the resource name, ending in id/iv_follow in the
    // earlier example.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
