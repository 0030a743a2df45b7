/*
 * Binds a confirm layout made of a FrameLayout root, a message text and a submit button. inflate
 * builds the tree and passes the root to bind, which reuses the root as the bg view. It then looks
 * up the two children by ID and throws a NullPointerException naming the first one missing.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.lorvedor.module.livestudio.R;


public final class DialogLayoutCommonConfirmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * bg is not looked up by ID. bind assigns the root itself here, so bg and getRoot() return the
   * same FrameLayout.
   */
  @NonNull
  public final FrameLayout bg;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final AppCompatTextView textMessage;

  private DialogLayoutCommonConfirmBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout bg,
      @NonNull AppCompatButton btnSubmit, @NonNull AppCompatTextView textMessage) {
    this.rootView = rootView;
    this.bg = bg;
    this.btnSubmit = btnSubmit;
    this.textMessage = textMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutCommonConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutCommonConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the addView below, while a non-null parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.dialog_layout_common_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutCommonConfirmBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      // The root doubles as bg, so this step cannot fail as a missing view. The cast throws
      // ClassCastException if the root is not a FrameLayout.
      FrameLayout bg = (FrameLayout) rootView;

      id = R.id.btn_submit;
      AppCompatButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Checked after btn_submit, so when both views are missing, only btn_submit is named.
      id = R.id.text_message;
      AppCompatTextView textMessage = rootView.findViewById(id);
      if (textMessage == null) {
        break missingId;
      }

      return new DialogLayoutCommonConfirmBinding((FrameLayout) rootView, bg, btnSubmit,
          textMessage);
    }
    // Converts the ID of the failed lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
