/*
 * Wraps the LinearLayout inflated from item_header_sub_title_bar2 and exposes only that root,
 * because this binding looks up no child views. Both inflate overloads end in bind, which checks
 * the view for null and casts it to LinearLayout before storing it.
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

public final class ItemHeaderSubTitleBar2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemHeaderSubTitleBar2Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a detached view: the call below gets a null parent and attachToParent set to false.
   */
  @NonNull
  public static ItemHeaderSubTitleBar2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderSubTitleBar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply layout params without
    // attaching the view, so the view is added at most once, below.
    View root = inflater.inflate(R.layout.item_header_sub_title_bar2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderSubTitleBar2Binding bind(@NonNull View rootView) {
    // Explicit check so a null view fails with the message "rootView" instead of failing later at
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemHeaderSubTitleBar2Binding((LinearLayout) rootView);
  }
}
