/*
 * Binds the activity_location layout, whose LinearLayout root must contain eight required views
 * found by id: a Button, two ImageViews, a RelativeLayout, two ListViews, a plain View and a
 * TextView. inflate creates the tree from activity_location and hands it to bind. bind checks the
 * ids one by one and either returns a binding with every field set or throws naming the first
 * missing id, so callers never get a partly filled binding.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rose.lily.R;

public final class ActivityLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLocationSave;

  @NonNull
  public final ImageView ivLocationBack;

  @NonNull
  public final ImageView ivLocationNotKnown;

  @NonNull
  public final RelativeLayout layoutLocationNotKnown;

  @NonNull
  public final ListView lvShowLocationCity;

  @NonNull
  public final ListView lvShowLocationProvince;

  /**
   * Typed as plain View, so any view class at status_view satisfies the lookup.
   */
  @NonNull
  public final View statusView;

  @NonNull
  public final TextView tvLocationNotKnown;

  /**
   * Private: instances come only from bind, after every argument was found non-null.
   */
  private ActivityLocationBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnLocationSave, @NonNull ImageView ivLocationBack,
      @NonNull ImageView ivLocationNotKnown, @NonNull RelativeLayout layoutLocationNotKnown,
      @NonNull ListView lvShowLocationCity, @NonNull ListView lvShowLocationProvince,
      @NonNull View statusView, @NonNull TextView tvLocationNotKnown) {
    this.rootView = rootView;
    this.btnLocationSave = btnLocationSave;
    this.ivLocationBack = ivLocationBack;
    this.ivLocationNotKnown = ivLocationNotKnown;
    this.layoutLocationNotKnown = layoutLocationNotKnown;
    this.lvShowLocationCity = lvShowLocationCity;
    this.lvShowLocationProvince = lvShowLocationProvince;
    this.statusView = statusView;
    this.tvLocationNotKnown = tvLocationNotKnown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends its layout params here; the inflated root is what gets bound, not the
    // parent, even after addView.
    View root = inflater.inflate(R.layout.activity_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in a fixed order and the first null ends the block, so only one missing id is
    // ever reported. Example: with btn_location_save and iv_location_back present but
    // iv_location_not_known absent, id equals R.id.iv_location_not_known at the break, and the
    // remaining five are not searched.
    missingId: {
      id = R.id.btn_location_save;
      // findViewById returns the type of the variable, so a view of another class at this id fails
      // with ClassCastException at this assignment, not with the missing-view message.
      Button btnLocationSave = rootView.findViewById(id);
      if (btnLocationSave == null) {
        break missingId;
      }

      id = R.id.iv_location_back;
      ImageView ivLocationBack = rootView.findViewById(id);
      if (ivLocationBack == null) {
        break missingId;
      }

      id = R.id.iv_location_not_known;
      ImageView ivLocationNotKnown = rootView.findViewById(id);
      if (ivLocationNotKnown == null) {
        break missingId;
      }

      id = R.id.layout_location_not_known;
      RelativeLayout layoutLocationNotKnown = rootView.findViewById(id);
      if (layoutLocationNotKnown == null) {
        break missingId;
      }

      id = R.id.lv_show_location_city;
      ListView lvShowLocationCity = rootView.findViewById(id);
      if (lvShowLocationCity == null) {
        break missingId;
      }

      id = R.id.lv_show_location_province;
      ListView lvShowLocationProvince = rootView.findViewById(id);
      if (lvShowLocationProvince == null) {
        break missingId;
      }

      id = R.id.status_view;
      View statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tv_location_not_known;
      TextView tvLocationNotKnown = rootView.findViewById(id);
      if (tvLocationNotKnown == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after every child was
      // already found.
      return new ActivityLocationBinding((LinearLayout) rootView, btnLocationSave, ivLocationBack,
          ivLocationNotKnown, layoutLocationNotKnown, lvShowLocationCity, lvShowLocationProvince,
          statusView, tvLocationNotKnown);
    }
    // The message names the failed id as a package:type/entry string, for example ending in
    // id/status_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
