/*
 * Binds the message-option dialog layout, whose three text views are looked up under a FrameLayout
 * root. inflate creates the tree from R.layout.chat_dialog_message_option and delegates to bind,
 * which fills the public final fields or throws. Callers take getRoot for display and use the
 * fields to reach the three entries.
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

public final class ChatDialogMessageOptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView chatCopy;

  @NonNull
  public final AppCompatTextView chatDelete;

  @NonNull
  public final AppCompatTextView chatResend;

  /**
   * Private; bind is the only caller, and only after all three views were found.
   */
  private ChatDialogMessageOptionBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView chatCopy, @NonNull AppCompatTextView chatDelete,
      @NonNull AppCompatTextView chatResend) {
    this.rootView = rootView;
    this.chatCopy = chatCopy;
    this.chatDelete = chatDelete;
    this.chatResend = chatResend;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatDialogMessageOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatDialogMessageOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false uses the parent for layout params only; addView then
    // attaches the root when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.chat_dialog_message_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatDialogMessageOptionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view is named in the error.
    int id;
    // The lookups run copy, delete, resend. If both delete and resend are absent, the break
    // happens at delete, so only chat_delete is reported.
    missingId: {
      id = R.id.chat_copy;
      AppCompatTextView chatCopy = rootView.findViewById(id);
      if (chatCopy == null) {
        break missingId;
      }

      id = R.id.chat_delete;
      AppCompatTextView chatDelete = rootView.findViewById(id);
      if (chatDelete == null) {
        break missingId;
      }

      id = R.id.chat_resend;
      AppCompatTextView chatResend = rootView.findViewById(id);
      if (chatResend == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; another root class throws ClassCastException.
      return new ChatDialogMessageOptionBinding((FrameLayout) rootView, chatCopy, chatDelete,
          chatResend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
