/*
 * Binds the transfer-failure dialog layout, whose only looked-up view is a close button under a
 * FrameLayout root. inflate creates the tree from
 * R.layout.chat_dialog_transfer_account_failed_layout and delegates to bind, which stores the
 * button or throws naming the missing id.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.rose.lily.R;

public final class ChatDialogTransferAccountFailedLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnClose;

  /**
   * Private; bind calls it only after btn_close was found.
   */
  private ChatDialogTransferAccountFailedLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnClose) {
    this.rootView = rootView;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatDialogTransferAccountFailedLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatDialogTransferAccountFailedLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false supplies layout params only; addView attaches the
    // root, which needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_dialog_transfer_account_failed_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatDialogTransferAccountFailedLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view is named in the error.
    int id;
    // With one lookup there is one way out of the block early: either btn_close is found and the
    // binding is returned, or id still holds R.id.btn_close for the message.
    missingId: {
      id = R.id.btn_close;
      AppCompatButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root, or ClassCastException is thrown.
      return new ChatDialogTransferAccountFailedLayoutBinding((FrameLayout) rootView, btnClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
