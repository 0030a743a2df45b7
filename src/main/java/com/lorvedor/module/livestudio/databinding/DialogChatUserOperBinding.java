/*
 * Holds typed references to the close control, head image, two plain-view sections and nickname
 * text of dialog_chat_user_oper. The inflate methods inflate the layout without attaching it, add
 * it to the parent only when attachToParent is set, and hand the root to bind. bind builds the
 * binding only if all five ids are present beneath the root and otherwise throws with the failed
 * id's resource name.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

/**
 * Holds the views of dialog_chat_user_oper that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class DialogChatUserOperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a ConstraintLayout, so the view with id close_bt must be one, or the assignment from
   * findViewById in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout closeBt;

  @NonNull
  public final ImageView headImg;

  @NonNull
  public final View jbLayout;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final View userLayout;

  private DialogChatUserOperBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout closeBt, @NonNull ImageView headImg, @NonNull View jbLayout, @NonNull TextView nickname, @NonNull View userLayout) {
    this.rootView = rootView;
    this.closeBt = closeBt;
    this.headImg = headImg;
    this.jbLayout = jbLayout;
    this.nickname = nickname;
    this.userLayout = userLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatUserOperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatUserOperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_chat_user_oper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatUserOperBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so the error path below can report exactly which view broke
    // the chain.
    missingId: {
      id = R.id.close_bt;
      ConstraintLayout closeBt = rootView.findViewById(id);
      if (closeBt == null) {
        break missingId;
      }

      id = R.id.head_img;
      ImageView headImg = rootView.findViewById(id);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.jb_layout;
      View jbLayout = rootView.findViewById(id);
      if (jbLayout == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.user_layout;
      View userLayout = rootView.findViewById(id);
      if (userLayout == null) {
        break missingId;
      }

      return new DialogChatUserOperBinding((LinearLayout) rootView, closeBt, headImg, jbLayout, nickname, userLayout);
    }
    // With close_bt and head_img found but jb_layout absent, id is R.id.jb_layout here and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
