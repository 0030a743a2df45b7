/*
 * Ties the views of the activity_live_push_message_setting layout to typed fields. inflate builds
 * the view tree and hands it to bind, which looks up each required child by id and either returns
 * a binding holding all of them or throws naming the first absent id. Instances come only from
 * these static methods, since the constructor is private.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.view.RefreshView;
import com.rose.lily.R;

public final class ActivityLivePushMessageSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding that CommonHeaderLayoutBinding.bind returns for the view found at R.id.bar,
   * not that view itself.
   */
  @NonNull
  public final CommonHeaderLayoutBinding bar;

  @NonNull
  public final ImageView iconHead;

  @NonNull
  public final CheckBox locationToggleTb;

  @NonNull
  public final ListView refreshLv;

  @NonNull
  public final RefreshView refreshView;

  private ActivityLivePushMessageSettingBinding(@NonNull LinearLayout rootView,
      @NonNull CommonHeaderLayoutBinding bar, @NonNull ImageView iconHead,
      @NonNull CheckBox locationToggleTb, @NonNull ListView refreshLv,
      @NonNull RefreshView refreshView) {
    this.rootView = rootView;
    this.bar = bar;
    this.iconHead = iconHead;
    this.locationToggleTb = locationToggleTb;
    this.refreshLv = refreshLv;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLivePushMessageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivePushMessageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so it only supplies layout params; attaching
    // happens through the addView below when asked, and the binding always wraps the inflated root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_live_push_message_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivePushMessageSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id before searching, and views after a failure are never looked up.
    // Example: if R.id.icon_head is absent, bar is already bound, the block ends, and id equals
    // R.id.icon_head.
    missingId: {
      id = R.id.bar;
      View bar = rootView.findViewById(id);
      if (bar == null) {
        break missingId;
      }
      // The header is bound as soon as it is found, so any exception from that nested bind
      // propagates before the remaining ids here are checked.
      CommonHeaderLayoutBinding binding_bar = CommonHeaderLayoutBinding.bind(bar);

      id = R.id.icon_head;
      ImageView iconHead = rootView.findViewById(id);
      if (iconHead == null) {
        break missingId;
      }

      id = R.id.location_toggle_tb;
      CheckBox locationToggleTb = rootView.findViewById(id);
      if (locationToggleTb == null) {
        break missingId;
      }

      id = R.id.refresh_lv;
      ListView refreshLv = rootView.findViewById(id);
      if (refreshLv == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      RefreshView refreshView = rootView.findViewById(id);
      if (refreshView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new ActivityLivePushMessageSettingBinding((LinearLayout) rootView, binding_bar,
          iconHead, locationToggleTb, refreshLv, refreshView);
    }
    // getResourceName renders the numeric id as a package:type/entry string, so the message ends
    // in, for example, id/refresh_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
