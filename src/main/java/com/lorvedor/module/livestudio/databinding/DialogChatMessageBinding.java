/*
 * Binds the dialog_chat_message layout, whose root is a ConstraintLayout, to its chat room list,
 * content container, refresh view and mark-all text view. The inflate overloads build the layout
 * without attaching it, attach it to the parent only when asked, and then call bind. bind fetches
 * the four views beneath the root and reports a gap through the failed id's resource name.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.brivatix.ui.view.RefreshView;
import com.lorvedor.module.livestudio.R;
import com.renrovia.im.view.IMChatRoomListView;

/**
 * Holds the views of dialog_chat_message that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class DialogChatMessageBinding implements ViewBinding {
  /**
   * Unlike most bindings here, the root is a ConstraintLayout, so getRoot returns that type and
   * bind casts to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IMChatRoomListView imChatRoomListView;

  @NonNull
  public final LinearLayout layoutContentContainer;

  @NonNull
  public final RefreshView refreshView;

  @NonNull
  public final TextView tvMarkAll;

  private DialogChatMessageBinding(@NonNull ConstraintLayout rootView, @NonNull IMChatRoomListView imChatRoomListView, @NonNull LinearLayout layoutContentContainer, @NonNull RefreshView refreshView, @NonNull TextView tvMarkAll) {
    this.rootView = rootView;
    this.imChatRoomListView = imChatRoomListView;
    this.layoutContentContainer = layoutContentContainer;
    this.refreshView = refreshView;
    this.tvMarkAll = tvMarkAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attaching fixed to false, so the call returns the new
    // ConstraintLayout that bind casts; attaching, if asked, is a separate addView on a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_chat_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.im_chat_room_list_view;
      IMChatRoomListView imChatRoomListView = rootView.findViewById(id);
      if (imChatRoomListView == null) {
        break missingId;
      }

      id = R.id.layout_content_container;
      LinearLayout layoutContentContainer = rootView.findViewById(id);
      if (layoutContentContainer == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      RefreshView refreshView = rootView.findViewById(id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.tv_mark_all;
      TextView tvMarkAll = rootView.findViewById(id);
      if (tvMarkAll == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root passed to bind is not a ConstraintLayout.
      return new DialogChatMessageBinding((ConstraintLayout) rootView, imChatRoomListView, layoutContentContainer, refreshView, tvMarkAll);
    }
    // id is the one whose lookup failed, for example refresh_view when the list and container were
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
