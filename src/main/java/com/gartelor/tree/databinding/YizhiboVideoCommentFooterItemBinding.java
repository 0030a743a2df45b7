/*
 * Wraps a comment footer layout whose root is a LinearLayout and which must hold a TextView with
 * ID comment_text, and gives typed access to both. Both inflate methods end in bind, and a view
 * that is already inflated can go straight to bind. bind does every lookup and check, and the
 * private constructor only stores what bind found.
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

public final class YizhiboVideoCommentFooterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commentText;

  /**
   * Private, so every instance comes from bind, which has already rejected a null commentText.
   */
  private YizhiboVideoCommentFooterItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commentText) {
    this.rootView = rootView;
    this.commentText = commentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YizhiboVideoCommentFooterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YizhiboVideoCommentFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater still uses parent for layout parameters, but it
    // returns the layout's own root rather than parent, which is what bind expects.
    View root = inflater.inflate(R.layout.yizhibo_video_comment_footer_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YizhiboVideoCommentFooterItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.comment_text;
      TextView commentText = rootView.findViewById(id);
      if (commentText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new YizhiboVideoCommentFooterItemBinding((LinearLayout) rootView, commentText);
    }
    // Example: if comment_text is absent, id still holds R.id.comment_text, so the message ends
    // with the full name in package:id/comment_text form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
