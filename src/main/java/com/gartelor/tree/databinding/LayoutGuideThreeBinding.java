/*
 * Binds layout_guide_three, whose one required child is tv_next; inflate builds the tree and bind
 * finds that child, then casts the root to LinearLayout.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rose.lily.R;

/**
 * Holds the views of layout_guide_three that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class LayoutGuideThreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNext;

  private LayoutGuideThreeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only gives layout parameters; the addView below attaches it,
    // and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_guide_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideThreeBinding bind(@NonNull View rootView) {
    int id;
    // When tv_next is absent, the break leaves id holding it and the following code throws
    // NullPointerException with its resource name; a root that is not a LinearLayout throws
    // ClassCastException instead.
    missingId: {
      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      return new LayoutGuideThreeBinding((LinearLayout) rootView, tvNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
