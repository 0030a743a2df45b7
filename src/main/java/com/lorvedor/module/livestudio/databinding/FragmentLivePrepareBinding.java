/*
 * Binds the fragment_live_prepare layout, whose root is a FitsSystemWindowsConstraintLayout, to
 * sixteen required views: seven AppCompatTextViews (title, topic, change price, solo price, start,
 * switch camera, pre-beauty), three image views (cover, limit, ready-close), three check boxes
 * (GPS, tips, solo live), a RecyclerView, a plain View named line and a constraint Group. bind
 * looks each one up by id and returns a binding only when all sixteen exist, otherwise throwing
 * with the first missing resource name. The inflate methods inflate the layout and end in bind.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.sdk.viewlibrary.view.FitsSystemWindowsConstraintLayout;

public final class FragmentLivePrepareBinding implements ViewBinding {
  /**
   * The root is kept with its concrete type so getRoot can return it without a cast; bind casts
   * once and throws ClassCastException if the layout root is a different class.
   */
  @NonNull
  private final FitsSystemWindowsConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView changePrice;

  /**
   * A constraint Group is a helper whose visibility applies to the views it references; like other
   * helpers it sits in the view tree, so it is looked up and required like any child.
   */
  @NonNull
  public final Group groupLiveSoloConfig;

  /**
   * Declared as plain View, so any widget class carrying the line id satisfies the lookup and no
   * cast can fail.
   */
  @NonNull
  public final View line;

  @NonNull
  public final AppCompatImageView liveCover;

  @NonNull
  public final AppCompatCheckBox liveGps;

  @NonNull
  public final AppCompatImageView liveLimit;

  @NonNull
  public final AppCompatTextView livePreBeauty;

  @NonNull
  public final AppCompatTextView livePrepareTopic;

  @NonNull
  public final AppCompatImageView liveReadyClose;

  @NonNull
  public final AppCompatTextView liveStart;

  @NonNull
  public final AppCompatCheckBox liveTips;

  @NonNull
  public final AppCompatTextView liveTitle;

  /**
   * The id recycler_view is also used in fragment_gift_wish_select1; R.id entries are shared
   * across layouts, and each binding searches only its own inflated tree.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatCheckBox soloLive;

  @NonNull
  public final AppCompatTextView soloPrice;

  @NonNull
  public final AppCompatTextView switchCamera;

  private FragmentLivePrepareBinding(@NonNull FitsSystemWindowsConstraintLayout rootView,
      @NonNull AppCompatTextView changePrice, @NonNull Group groupLiveSoloConfig,
      @NonNull View line, @NonNull AppCompatImageView liveCover,
      @NonNull AppCompatCheckBox liveGps, @NonNull AppCompatImageView liveLimit,
      @NonNull AppCompatTextView livePreBeauty, @NonNull AppCompatTextView livePrepareTopic,
      @NonNull AppCompatImageView liveReadyClose, @NonNull AppCompatTextView liveStart,
      @NonNull AppCompatCheckBox liveTips, @NonNull AppCompatTextView liveTitle,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatCheckBox soloLive,
      @NonNull AppCompatTextView soloPrice, @NonNull AppCompatTextView switchCamera) {
    this.rootView = rootView;
    this.changePrice = changePrice;
    this.groupLiveSoloConfig = groupLiveSoloConfig;
    this.line = line;
    this.liveCover = liveCover;
    this.liveGps = liveGps;
    this.liveLimit = liveLimit;
    this.livePreBeauty = livePreBeauty;
    this.livePrepareTopic = livePrepareTopic;
    this.liveReadyClose = liveReadyClose;
    this.liveStart = liveStart;
    this.liveTips = liveTips;
    this.liveTitle = liveTitle;
    this.recyclerView = recyclerView;
    this.soloLive = soloLive;
    this.soloPrice = soloPrice;
    this.switchCamera = switchCamera;
  }

  @Override
  @NonNull
  public FitsSystemWindowsConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLivePrepareBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the failure message can name the missing view.
    int id;
    // Lookups run in field order, and the first null exits the labeled block with id naming that
    // view, so later views are never searched once one is missing.
    missingId: {
      id = R.id.change_price;
      AppCompatTextView changePrice = rootView.findViewById(id);
      if (changePrice == null) {
        break missingId;
      }

      id = R.id.group_live_solo_config;
      Group groupLiveSoloConfig = rootView.findViewById(id);
      if (groupLiveSoloConfig == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.live_cover;
      AppCompatImageView liveCover = rootView.findViewById(id);
      if (liveCover == null) {
        break missingId;
      }

      id = R.id.live_gps;
      // Three fields are AppCompatCheckBox and seven are AppCompatTextView, so a misplaced id
      // among views of the same class compiles and binds without error; only a class mismatch
      // throws ClassCastException at an assignment.
      AppCompatCheckBox liveGps = rootView.findViewById(id);
      if (liveGps == null) {
        break missingId;
      }

      id = R.id.live_limit;
      AppCompatImageView liveLimit = rootView.findViewById(id);
      if (liveLimit == null) {
        break missingId;
      }

      id = R.id.live_pre_beauty;
      AppCompatTextView livePreBeauty = rootView.findViewById(id);
      if (livePreBeauty == null) {
        break missingId;
      }

      id = R.id.live_prepare_topic;
      AppCompatTextView livePrepareTopic = rootView.findViewById(id);
      if (livePrepareTopic == null) {
        break missingId;
      }

      id = R.id.live_ready_close;
      AppCompatImageView liveReadyClose = rootView.findViewById(id);
      if (liveReadyClose == null) {
        break missingId;
      }

      id = R.id.live_start;
      AppCompatTextView liveStart = rootView.findViewById(id);
      if (liveStart == null) {
        break missingId;
      }

      id = R.id.live_tips;
      AppCompatCheckBox liveTips = rootView.findViewById(id);
      if (liveTips == null) {
        break missingId;
      }

      id = R.id.live_title;
      AppCompatTextView liveTitle = rootView.findViewById(id);
      if (liveTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.solo_live;
      AppCompatCheckBox soloLive = rootView.findViewById(id);
      if (soloLive == null) {
        break missingId;
      }

      id = R.id.solo_price;
      AppCompatTextView soloPrice = rootView.findViewById(id);
      if (soloPrice == null) {
        break missingId;
      }

      id = R.id.switch_camera;
      AppCompatTextView switchCamera = rootView.findViewById(id);
      if (switchCamera == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; with repeated types,
      // reordering them would silently bind fields to the wrong views.
      return new FragmentLivePrepareBinding((FitsSystemWindowsConstraintLayout) rootView,
          changePrice, groupLiveSoloConfig, line, liveCover, liveGps, liveLimit, livePreBeauty,
          livePrepareTopic, liveReadyClose, liveStart, liveTips, liveTitle, recyclerView, soloLive,
          soloPrice, switchCamera);
    }
    // Runs only after a break, so id is always the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentLivePrepareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivePrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the branch below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_live_prepare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
