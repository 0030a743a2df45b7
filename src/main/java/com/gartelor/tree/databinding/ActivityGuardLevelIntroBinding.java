/*
 * Binds the views of the activity_guard_level_intro layout to typed fields, so callers reach them
 * without their own lookups. Either inflate overload builds the view tree and hands its root to
 * bind, which finds each required view by id and builds the holder. bind can also wrap a tree that
 * was inflated elsewhere. getRoot returns the outer LinearLayout.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.view.RefreshView;
import com.rose.lily.R;

public final class ActivityGuardLevelIntroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivCommonBack;

  @NonNull
  public final ListView refreshLv;

  @NonNull
  public final RefreshView refreshView;

  @NonNull
  public final AppCompatTextView tvFanDesc;

  @NonNull
  public final AppCompatTextView tvGuardDesc;

  private ActivityGuardLevelIntroBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivCommonBack, @NonNull ListView refreshLv,
      @NonNull RefreshView refreshView, @NonNull AppCompatTextView tvFanDesc,
      @NonNull AppCompatTextView tvGuardDesc) {
    this.rootView = rootView;
    this.ivCommonBack = ivCommonBack;
    this.refreshLv = refreshLv;
    this.refreshView = refreshView;
    this.tvFanDesc = tvFanDesc;
    this.tvGuardDesc = tvGuardDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuardLevelIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is not attached;
    // attachToParent must stay false here, because the next overload would call addView on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuardLevelIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens in the addView below, so attachToParent true with a null parent fails there with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_guard_level_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuardLevelIntroBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so on a break id holds the first missing view's id. If
    // refresh_lv and tv_fan_desc were both absent, refresh_lv is reported because it is checked
    // second.
    missingId: {
      id = R.id.iv_common_back;
      AppCompatImageView ivCommonBack = rootView.findViewById(id);
      if (ivCommonBack == null) {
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

      id = R.id.tv_fan_desc;
      AppCompatTextView tvFanDesc = rootView.findViewById(id);
      if (tvFanDesc == null) {
        break missingId;
      }

      id = R.id.tv_guard_desc;
      AppCompatTextView tvGuardDesc = rootView.findViewById(id);
      if (tvGuardDesc == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new ActivityGuardLevelIntroBinding((LinearLayout) rootView, ivCommonBack, refreshLv,
          refreshView, tvFanDesc, tvGuardDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
