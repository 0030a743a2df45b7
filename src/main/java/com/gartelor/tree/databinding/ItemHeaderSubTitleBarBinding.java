/*
 * Holds the LinearLayout root of item_header_sub_title_bar and nothing else, because no child ids
 * are bound. inflate creates the view, optionally adds it to a parent, then passes it to bind,
 * which rejects null and casts the root.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rose.lily.R;

public final class ItemHeaderSubTitleBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemHeaderSubTitleBarBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderSubTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderSubTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation, so that adding it to the parent happens in one
    // place only, the check below.
    View root = inflater.inflate(R.layout.item_header_sub_title_bar, parent, false);
    if (attachToParent) {
      // This line needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderSubTitleBarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a LinearLayout makes this cast throw ClassCastException.
    return new ItemHeaderSubTitleBarBinding((LinearLayout) rootView);
  }
}
