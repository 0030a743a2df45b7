/*
 * Holds typed references to the views of the notification trends layout, so an activity can reach
 * them without repeating lookups. Both inflate overloads inflate that layout and pass the new root
 * to bind. bind looks up each required child by id, in a fixed order, and hands them all to the
 * private constructor; it can also be called on a root that is already inflated. The instance only
 * stores the references it is given. The root must be a LinearLayout, or the cast in bind fails.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.view.RefreshView;
import com.qz.video.view.EmptyView;
import com.rose.lily.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ActivityNotificationTrendsBinding implements ViewBinding {
  /**
   * Top view of the layout, returned unchanged by getRoot; every other field is found by id under
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final FrameLayout flCommonTitle;

  @NonNull
  public final AppCompatImageView ivCommonBack;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final RefreshView smartRefreshLayout;

  @NonNull
  public final AppCompatTextView tvClearUp;

  @NonNull
  public final AppCompatTextView tvCommonTitle;

  @NonNull
  public final Space vStatusSpace;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument reaches it as
   * null.
   */
  private ActivityNotificationTrendsBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyView emptyView, @NonNull FrameLayout flCommonTitle,
      @NonNull AppCompatImageView ivCommonBack, @NonNull SwipeRecyclerView recyclerView,
      @NonNull RefreshView smartRefreshLayout, @NonNull AppCompatTextView tvClearUp,
      @NonNull AppCompatTextView tvCommonTitle, @NonNull Space vStatusSpace) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.flCommonTitle = flCommonTitle;
    this.ivCommonBack = ivCommonBack;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvClearUp = tvClearUp;
    this.tvCommonTitle = tvCommonTitle;
    this.vStatusSpace = vStatusSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationTrendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationTrendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout parameters be resolved against it. Attaching stays
    // false so the call returns the inflated root itself rather than parent, and the root is added
    // by hand only when the caller asks.
    View root = inflater.inflate(R.layout.activity_notification_trends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationTrendsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id".
    int id;
    // Lookups run in field order and the first null stops them. If several ids are absent, only
    // the earliest is reported, for example R.id.empty_view ahead of R.id.tv_clear_up. A child
    // found with the wrong type fails its cast with a ClassCastException instead.
    missingId: {
      id = R.id.empty_view;
      EmptyView emptyView = (EmptyView) rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fl_common_title;
      FrameLayout flCommonTitle = (FrameLayout) rootView.findViewById(id);
      if (flCommonTitle == null) {
        break missingId;
      }

      id = R.id.iv_common_back;
      AppCompatImageView ivCommonBack = (AppCompatImageView) rootView.findViewById(id);
      if (ivCommonBack == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      SwipeRecyclerView recyclerView = (SwipeRecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      RefreshView smartRefreshLayout = (RefreshView) rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_clear_up;
      AppCompatTextView tvClearUp = (AppCompatTextView) rootView.findViewById(id);
      if (tvClearUp == null) {
        break missingId;
      }

      id = R.id.tv_common_title;
      AppCompatTextView tvCommonTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvCommonTitle == null) {
        break missingId;
      }

      id = R.id.v_status_space;
      Space vStatusSpace = (Space) rootView.findViewById(id);
      if (vStatusSpace == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view; the root cast requires the layout's top
      // element to be a LinearLayout.
      return new ActivityNotificationTrendsBinding((LinearLayout) rootView, emptyView,
          flCommonTitle, ivCommonBack, recyclerView, smartRefreshLayout, tvClearUp, tvCommonTitle,
          vStatusSpace);
    }
    // getResourceName gives the package:type/entry form, so a missing recycler view produces a
    // message ending in id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
