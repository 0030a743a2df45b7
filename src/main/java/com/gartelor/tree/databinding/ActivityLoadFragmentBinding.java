/*
 * Binds the activity_load_fragment layout: a LinearLayout root holding a FrameLayout and a Space,
 * both required. inflate creates the tree and forwards it to bind. bind resolves each child by id
 * in a fixed order and throws a NullPointerException naming the first one that is absent.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.rose.lily.R;

public final class ActivityLoadFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout realContent;

  @NonNull
  public final Space vStatusSpace;

  private ActivityLoadFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout realContent, @NonNull Space vStatusSpace) {
    this.rootView = rootView;
    this.realContent = realContent;
    this.vStatusSpace = vStatusSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoadFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets it supply layout params for the root.
    // Attachment, when asked, is done by the explicit addView below, and either way the binding
    // wraps the inflated root.
    View root = inflater.inflate(R.layout.activity_load_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoadFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.real_content;
      FrameLayout realContent = rootView.findViewById(id);
      if (realContent == null) {
        break missingId;
      }

      // Reached only when real_content was found. If v_status_space is then missing, id holds
      // R.id.v_status_space and the error names that id.
      id = R.id.v_status_space;
      Space vStatusSpace = rootView.findViewById(id);
      if (vStatusSpace == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; otherwise ClassCastException is thrown
      // after both children were found.
      return new ActivityLoadFragmentBinding((LinearLayout) rootView, realContent, vStatusSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
