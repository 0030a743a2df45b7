/*
 * Binds the activity_sister_rank layout, rooted in a LinearLayout, to a back image, a Space, an
 * XTabLayout and a ViewPager. The inflate overloads inflate the layout and delegate to bind. bind
 * searches for the four children in order and either constructs a fully populated instance or
 * throws naming the first missing ID. Every public field is final and non-null once an instance
 * exists.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.rose.lily.R;

public final class ActivitySisterRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final Space spaceStatus;

  @NonNull
  public final XTabLayout tablayout;

  @NonNull
  public final ViewPager viewpager;

  private ActivitySisterRankBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull Space spaceStatus,
      @NonNull XTabLayout tablayout, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.spaceStatus = spaceStatus;
    this.tablayout = tablayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySisterRankBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false returns a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySisterRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching inside the inflater would make it return parent rather than the layout root that
    // bind casts to LinearLayout, hence the literal false and the separate addView.
    View root = inflater.inflate(R.layout.activity_sister_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySisterRankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each search so that a break leaves it pointing at the view that was
      // not found.
      id = R.id.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.space_status;
      // This Space is android.widget.Space, unlike the androidx.legacy Space used by the gift
      // layout binding; the layout must declare the matching class for the cast to pass.
      Space spaceStatus = (Space) rootView.findViewById(id);
      if (spaceStatus == null) {
        break missingId;
      }

      id = R.id.tablayout;
      XTabLayout tablayout = (XTabLayout) rootView.findViewById(id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = (ViewPager) rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException after all
      // four lookups have succeeded.
      return new ActivitySisterRankBinding((LinearLayout) rootView, ivBack, spaceStatus, tablayout,
          viewpager);
    }
    // For example, if only viewpager is missing, id still holds that ID here, and its resource
    // name ends up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
