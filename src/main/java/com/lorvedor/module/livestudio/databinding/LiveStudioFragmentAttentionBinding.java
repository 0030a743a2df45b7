/*
 * Turns the live_studio_fragment_attention layout into a binding for a FrameLayout root with two
 * TextViews and one ImageView. inflate creates the tree and passes the root to bind. bind returns
 * a binding with all three views, or throws naming the first that is missing.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorvedor.module.livestudio.R;


public final class LiveStudioFragmentAttentionBinding implements ViewBinding {
  /**
   * Root FrameLayout, unlike the ConstraintLayout roots of the sibling bindings; bind's cast
   * depends on this.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView anchorName;

  @NonNull
  public final TextView attentionText;

  @NonNull
  public final ImageView headImage;

  /**
   * Reached only through bind, after each view is confirmed non-null.
   */
  private LiveStudioFragmentAttentionBinding(@NonNull FrameLayout rootView,
      @NonNull TextView anchorName, @NonNull TextView attentionText, @NonNull ImageView headImage) {
    this.rootView = rootView;
    this.anchorName = anchorName;
    this.attentionText = attentionText;
    this.headImage = headImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioFragmentAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioFragmentAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not parent, is what bind receives.
    View root = inflater.inflate(R.layout.live_studio_fragment_attention, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioFragmentAttentionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A missing view breaks to the throw with id still set, so lookups stop at the first absent
    // view in the order anchor_name, attention_text, head_image.
    missingId: {
      id = R.id.anchor_name;
      TextView anchorName = (TextView) rootView.findViewById(id);
      if (anchorName == null) {
        break missingId;
      }

      id = R.id.attention_text;
      TextView attentionText = (TextView) rootView.findViewById(id);
      if (attentionText == null) {
        break missingId;
      }

      id = R.id.head_image;
      ImageView headImage = (ImageView) rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root class throws
      // ClassCastException here.
      return new LiveStudioFragmentAttentionBinding((FrameLayout) rootView, anchorName,
          attentionText, headImage);
    }
    // Maps the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
