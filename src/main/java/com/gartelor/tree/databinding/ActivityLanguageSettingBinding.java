/*
 * Gives typed access to the activity_language_setting layout: inflate creates the views, and bind
 * finds the recyclerview list and the v_status_space spacer under the root and stores them with
 * it. Because the constructor is private, every instance has passed both checks.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rose.lily.R;

public final class ActivityLanguageSettingBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final Space vStatusSpace;

  private ActivityLanguageSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerview, @NonNull Space vStatusSpace) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.vStatusSpace = vStatusSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached here; when attachToParent is true, the parent, which must then
    // be non-null, receives the root through addView.
    View root = inflater.inflate(R.layout.activity_language_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in this order, so if both views are absent only recyclerview is named in the
      // exception.
      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.v_status_space;
      Space vStatusSpace = rootView.findViewById(id);
      if (vStatusSpace == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, matching the return type of
      // getRoot.
      return new ActivityLanguageSettingBinding((LinearLayout) rootView, recyclerview,
              vStatusSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
