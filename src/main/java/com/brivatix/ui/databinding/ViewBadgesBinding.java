/*
 * Binds a view_badges tree: a LinearLayout holding four level views. These are one
 * AnchorLevelView, two UserLevelView (iv_user_level and noble_level_view) and one VipLevelView.
 * inflate builds the tree and passes its root to bind, which finds each view by id in a fixed
 * order. Callers then reach each badge through its field.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.R;
import com.brivatix.ui.view.AnchorLevelView;
import com.brivatix.ui.view.UserLevelView;
import com.brivatix.ui.view.VipLevelView;

/**
 * Holds the views of view_badges that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class ViewBadgesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AnchorLevelView anchorLevelView;

  /**
   * ivUserLevel and nobleLevelView share the type UserLevelView and differ only by id. If the two
   * ids are swapped in the layout, the views swap fields silently, with no error.
   */
  @NonNull
  public final UserLevelView ivUserLevel;

  @NonNull
  public final UserLevelView nobleLevelView;

  @NonNull
  public final VipLevelView vipLevelView;

  private ViewBadgesBinding(@NonNull LinearLayout rootView, @NonNull AnchorLevelView anchorLevelView, @NonNull UserLevelView ivUserLevel, @NonNull UserLevelView nobleLevelView, @NonNull VipLevelView vipLevelView) {
    this.rootView = rootView;
    this.anchorLevelView = anchorLevelView;
    this.ivUserLevel = ivUserLevel;
    this.nobleLevelView = nobleLevelView;
    this.vipLevelView = vipLevelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBadgesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBadgesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_badges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBadgesBinding bind(@NonNull View rootView) {
    // Lookups run anchor, user, noble, then vip. If both anchor_level_view and vip_level_view are
    // missing, the first break leaves id at R.id.anchor_level_view, so only that one is reported.
    int id;
    missingId: {
      id = R.id.anchor_level_view;
      AnchorLevelView anchorLevelView = rootView.findViewById(id);
      if (anchorLevelView == null) {
        break missingId;
      }

      id = R.id.iv_user_level;
      UserLevelView ivUserLevel = rootView.findViewById(id);
      if (ivUserLevel == null) {
        break missingId;
      }

      id = R.id.noble_level_view;
      UserLevelView nobleLevelView = rootView.findViewById(id);
      if (nobleLevelView == null) {
        break missingId;
      }

      id = R.id.vip_level_view;
      VipLevelView vipLevelView = rootView.findViewById(id);
      if (vipLevelView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ViewBadgesBinding((LinearLayout) rootView, anchorLevelView, ivUserLevel, nobleLevelView, vipLevelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
