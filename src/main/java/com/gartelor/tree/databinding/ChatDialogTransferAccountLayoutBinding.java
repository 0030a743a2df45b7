/*
 * Binds the transfer-account dialog layout: inflate builds the tree from
 * R.layout.chat_dialog_transfer_account_layout, and bind finds six child views by id. These are a
 * submit button, an input field, a close icon, a content container, a nickname text and a photo
 * view, all held in public final fields. The binding is immutable and tied to the one tree it was
 * built from. Lookups stop at the first missing id and throw, so a returned binding always has all
 * six views. getRoot returns the RelativeLayout root for display.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.view.MyUserPhoto;
import com.rose.lily.R;

public final class ChatDialogTransferAccountLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final EditText editTransferAccount;

  @NonNull
  public final AppCompatImageView iconClose;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final AppCompatTextView transferUserNickname;

  @NonNull
  public final MyUserPhoto transferUserPhoto;

  /**
   * Private, so every instance comes from bind after all six lookups returned non-null views.
   */
  private ChatDialogTransferAccountLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnSubmit, @NonNull EditText editTransferAccount,
      @NonNull AppCompatImageView iconClose, @NonNull LinearLayout llContent,
      @NonNull AppCompatTextView transferUserNickname, @NonNull MyUserPhoto transferUserPhoto) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.editTransferAccount = editTransferAccount;
    this.iconClose = iconClose;
    this.llContent = llContent;
    this.transferUserNickname = transferUserNickname;
    this.transferUserPhoto = transferUserPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatDialogTransferAccountLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the caller must place the root in a container and
    // supply layout params there.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatDialogTransferAccountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false here; a true attachToParent is handled by addView below and needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.chat_dialog_transfer_account_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatDialogTransferAccountLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view is named in the error.
    int id;
    missingId: {
      // Lookups run in field order, submit first and photo last. When several views are missing,
      // only the first in this order is named.
      id = R.id.btn_submit;
      AppCompatButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edit_transfer_account;
      // The assignment casts the found view to EditText, so a view of another class under this id
      // throws ClassCastException rather than the missing-view error.
      EditText editTransferAccount = rootView.findViewById(id);
      if (editTransferAccount == null) {
        break missingId;
      }

      id = R.id.icon_close;
      AppCompatImageView iconClose = rootView.findViewById(id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.transfer_user_nickname;
      AppCompatTextView transferUserNickname = rootView.findViewById(id);
      if (transferUserNickname == null) {
        break missingId;
      }

      id = R.id.transfer_user_photo;
      MyUserPhoto transferUserPhoto = rootView.findViewById(id);
      if (transferUserPhoto == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; otherwise ClassCastException is
      // thrown.
      return new ChatDialogTransferAccountLayoutBinding((RelativeLayout) rootView, btnSubmit,
          editTransferAccount, iconClose, llContent, transferUserNickname, transferUserPhoto);
    }
    // Reached only by a break, when id holds the id of the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
