/*
 * Gives typed access to the root LinearLayout of operation_item_mic_link and its single
 * LiveStudioLinkMicButton. The inflate overload without a parent delegates to the three-argument
 * one. That overload inflates detached, adds the root to the parent if asked, and then runs bind
 * on it.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioLinkMicButton;

/**
 * Holds the views of operation_item_mic_link that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class OperationItemMicLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LiveStudioLinkMicButton flMicrophone;

  private OperationItemMicLinkBinding(@NonNull LinearLayout rootView, @NonNull LiveStudioLinkMicButton flMicrophone) {
    this.rootView = rootView;
    this.flMicrophone = flMicrophone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperationItemMicLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperationItemMicLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still applies the parent's layout params to the
    // root; the addView below is what actually attaches it.
    View root = inflater.inflate(R.layout.operation_item_mic_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperationItemMicLinkBinding bind(@NonNull View rootView) {
    int id;
    // If fl_microphone is absent, control leaves this block and the code after it reports that id
    // by its resource name.
    missingId: {
      id = R.id.fl_microphone;
      LiveStudioLinkMicButton flMicrophone = rootView.findViewById(id);
      if (flMicrophone == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other type fails this cast with ClassCastException.
      return new OperationItemMicLinkBinding((LinearLayout) rootView, flMicrophone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
