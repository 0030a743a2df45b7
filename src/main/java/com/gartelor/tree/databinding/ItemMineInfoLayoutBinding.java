/*
 * Binds the item_mine_info_layout tree: a RelativeLayout root with a FrameLayout, two
 * AppCompatImageViews and an AppCompatTextView. Construction always goes through bind, either
 * directly or at the end of inflate. bind searches the four ids in alphabetical order, returns a
 * binding only when every view is found, and otherwise throws naming the first missing id.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.rose.lily.R;

public final class ItemMineInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivRedPoint;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Holds the four children found by bind; each field is final and set once here.
   */
  private ItemMineInfoLayoutBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout fl,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatImageView ivRedPoint,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.fl = fl;
    this.ivIcon = ivIcon;
    this.ivRedPoint = ivRedPoint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached; it receives no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mine_info_layout, parent, false);
    // Done by hand after inflation, so the returned binding always wraps the item root. A null
    // parent with attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineInfoLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource id.
    int id;
    // With fl found but iv_icon absent, id stays iv_icon, and the message names that view.
    missingId: {
      id = R.id.fl;
      FrameLayout fl = rootView.findViewById(id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_red_point;
      AppCompatImageView ivRedPoint = rootView.findViewById(id);
      if (ivRedPoint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws after the lookups pass.
      return new ItemMineInfoLayoutBinding((RelativeLayout) rootView, fl, ivIcon, ivRedPoint,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
