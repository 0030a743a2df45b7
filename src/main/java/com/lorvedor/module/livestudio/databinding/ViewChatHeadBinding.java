/*
 * Binds the view_chat_head layout: a ConstraintLayout root holding a ChatUserView and a TextView.
 * inflate builds the tree detached, optionally adds it to parent, and delegates to bind. bind
 * finds both children in order and throws NullPointerException with the resource name of the first
 * one that is absent.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.module.livestudio.view.ChatUserView;

public final class ViewChatHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChatUserView chatUserView;

  @NonNull
  public final TextView clFollowView;

  private ViewChatHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChatUserView chatUserView, @NonNull TextView clFollowView) {
    this.rootView = rootView;
    this.chatUserView = chatUserView;
    this.clFollowView = clFollowView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so the returned root can be passed to bind;
    // a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view_chat_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatHeadBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookup order decides the report: if both children are missing, only chat_user_view is named,
    // since the block breaks at the first null.
    missingId: {
      id = R.id.chat_user_view;
      ChatUserView chatUserView = rootView.findViewById(id);
      if (chatUserView == null) {
        break missingId;
      }

      id = R.id.cl_follow_view;
      TextView clFollowView = rootView.findViewById(id);
      if (clFollowView == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new ViewChatHeadBinding((ConstraintLayout) rootView, chatUserView, clFollowView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
