/*
 * Wraps the chat_item_send_extra_msg_layout view tree, resolving its single child view once in
 * bind so callers reuse the reference. inflate creates the tree and delegates to bind, which
 * throws NullPointerException naming iv_icon if it is absent.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.rose.lily.R;

/**
 * Binding for chat_item_send_extra_msg_layout. The layout must have a FrameLayout root holding an
 * AppCompatTextView with id iv_icon (the adapter sets the entry's label on it).
 */
public final class ChatItemSendExtraMsgLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * bind casts the view under iv_icon to AppCompatTextView, so a view of another type fails with
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView ivIcon;

  private ChatItemSendExtraMsgLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView ivIcon) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemSendExtraMsgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemSendExtraMsgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; attaching is left to the addView below,
    // which fails if parent is null.
    View root = inflater.inflate(R.layout.chat_item_send_extra_msg_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemSendExtraMsgLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a miss always leaves id equal to R.id.iv_icon, so the message always
    // names that id.
    missingId: {
      id = R.id.iv_icon;
      AppCompatTextView ivIcon = (AppCompatTextView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      return new ChatItemSendExtraMsgLayoutBinding((FrameLayout) rootView, ivIcon);
    }
    // getResourceName yields the package:id/name form of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
