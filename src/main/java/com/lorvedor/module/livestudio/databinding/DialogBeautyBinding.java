/*
 * Resolves the views of dialog_beauty: a group, a switch, a tab layout, a loading text and a view
 * pager. inflate builds the layout without attaching it, adds it to the parent only on request,
 * then passes the root to bind. bind either returns a binding holding all five views or throws
 * with the resource name of the view it could not find.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorvedor.module.livestudio.R;

/**
 * Holds the views of dialog_beauty that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class DialogBeautyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Group groupBeauty;

  @NonNull
  public final SwitchCompat switchBeauty;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final ViewPager viewPager;

  private DialogBeautyBinding(@NonNull LinearLayout rootView, @NonNull Group groupBeauty, @NonNull SwitchCompat switchBeauty, @NonNull TabLayout tabLayout, @NonNull TextView tvLoading, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.groupBeauty = groupBeauty;
    this.switchBeauty = switchBeauty;
    this.tabLayout = tabLayout;
    this.tvLoading = tvLoading;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout parameters here; attaching waits for addView so
    // that the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.dialog_beauty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBeautyBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block, skipping the constructor and falling through to
    // the error below.
    missingId: {
      id = R.id.group_beauty;
      Group groupBeauty = rootView.findViewById(id);
      if (groupBeauty == null) {
        break missingId;
      }

      id = R.id.switch_beauty;
      SwitchCompat switchBeauty = rootView.findViewById(id);
      if (switchBeauty == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = rootView.findViewById(id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view; the root must be a LinearLayout or the
      // cast throws.
      return new DialogBeautyBinding((LinearLayout) rootView, groupBeauty, switchBeauty, tabLayout, tvLoading, viewPager);
    }
    // getResourceName turns the int id back into its full resource name for the message, for
    // example the tab_layout name when the group and switch were found but the tab layout was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
