/*
 * Gives typed access to the item_message_layout tree: a LinearLayout root with a photo view and
 * four text views. A caller either inflates through one of the inflate overloads or passes an
 * existing root to bind. Both paths end in the same lookups, so each instance holds five non-null
 * views found under its own root.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.view.CircleImageView;
import com.rose.lily.R;

public final class ItemMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivMessagePhoto;

  @NonNull
  public final TextView tvMessageContent;

  @NonNull
  public final TextView tvMessageCount;

  @NonNull
  public final TextView tvMessageTime;

  @NonNull
  public final AppCompatTextView tvMessageTitle;

  /**
   * Reachable only through bind, which guarantees that all five arguments are non-null.
   */
  private ItemMessageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivMessagePhoto, @NonNull TextView tvMessageContent,
      @NonNull TextView tvMessageCount, @NonNull TextView tvMessageTime,
      @NonNull AppCompatTextView tvMessageTitle) {
    this.rootView = rootView;
    this.ivMessagePhoto = ivMessagePhoto;
    this.tvMessageContent = tvMessageContent;
    this.tvMessageCount = tvMessageCount;
    this.tvMessageTime = tvMessageTime;
    this.tvMessageTitle = tvMessageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that was handed to bind, the view to add to a list or container.
    return rootView;
  }

  @NonNull
  public static ItemMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not resolved against any
    // container, and the result is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater. When attachToParent is true, the root is added
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource id.
    int id;
    // Each search covers only the subtree under rootView, so the same id used in another layout
    // does not interfere. The first null result jumps to the error code with id set to that view.
    missingId: {
      id = R.id.iv_message_photo;
      CircleImageView ivMessagePhoto = rootView.findViewById(id);
      if (ivMessagePhoto == null) {
        break missingId;
      }

      id = R.id.tv_message_content;
      TextView tvMessageContent = rootView.findViewById(id);
      if (tvMessageContent == null) {
        break missingId;
      }

      id = R.id.tv_message_count;
      TextView tvMessageCount = rootView.findViewById(id);
      if (tvMessageCount == null) {
        break missingId;
      }

      id = R.id.tv_message_time;
      TextView tvMessageTime = rootView.findViewById(id);
      if (tvMessageTime == null) {
        break missingId;
      }

      id = R.id.tv_message_title;
      // tv_message_title must be an AppCompatTextView. Any other view type under that id fails the
      // assignment cast with ClassCastException rather than taking the missing-view path.
      AppCompatTextView tvMessageTitle = rootView.findViewById(id);
      if (tvMessageTitle == null) {
        break missingId;
      }

      // The cast needs the root itself to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new ItemMessageLayoutBinding((LinearLayout) rootView, ivMessagePhoto,
          tvMessageContent, tvMessageCount, tvMessageTime, tvMessageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
