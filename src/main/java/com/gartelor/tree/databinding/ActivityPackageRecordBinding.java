/*
 * Binds the package record layout, with its two text tabs, a line image, a back image and a view
 * pager, to typed fields. The inflate overloads inflate the layout and hand the root to bind. bind
 * finds the five children in turn and builds the instance only if all exist; otherwise it throws,
 * naming the first absent id. The top element must be a LinearLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.rose.lily.R;

public final class ActivityPackageRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView recordTvGet;

  @NonNull
  public final TextView recordTvUse;

  @NonNull
  public final ImageView tvline;

  @NonNull
  public final ImageView userInfoBack;

  @NonNull
  public final ViewPager viewpager;

  private ActivityPackageRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView recordTvGet, @NonNull TextView recordTvUse, @NonNull ImageView tvline,
      @NonNull ImageView userInfoBack, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.recordTvGet = recordTvGet;
    this.recordTvUse = recordTvUse;
    this.tvline = tvline;
    this.userInfoBack = userInfoBack;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPackageRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root keeps default layout parameters
    // until some container takes it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPackageRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView, so bind gets the inflated root instead of the parent that an
    // attaching inflate would return.
    View root = inflater.inflate(R.layout.activity_package_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPackageRecordBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id".
    int id;
    // Checks run from record_tv_get to viewpager. If both record_tv_use and viewpager are missing,
    // the message names record_tv_use, the earlier one.
    missingId: {
      id = R.id.record_tv_get;
      TextView recordTvGet = (TextView) rootView.findViewById(id);
      if (recordTvGet == null) {
        break missingId;
      }

      id = R.id.record_tv_use;
      TextView recordTvUse = (TextView) rootView.findViewById(id);
      if (recordTvUse == null) {
        break missingId;
      }

      id = R.id.tvline;
      ImageView tvline = (ImageView) rootView.findViewById(id);
      if (tvline == null) {
        break missingId;
      }

      id = R.id.user_info_back;
      ImageView userInfoBack = (ImageView) rootView.findViewById(id);
      if (userInfoBack == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = (ViewPager) rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Only reached once every child is non-null; the cast fails if the top element is not a
      // LinearLayout.
      return new ActivityPackageRecordBinding((LinearLayout) rootView, recordTvGet, recordTvUse,
          tvline, userInfoBack, viewpager);
    }
    // Produces the id's package:type/entry name, for example one ending in id/viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
