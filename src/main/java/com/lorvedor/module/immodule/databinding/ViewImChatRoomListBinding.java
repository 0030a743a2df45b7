/*
 * Binds the chat-room list layout, whose root is a LinearLayout holding one SwipeRecyclerView.
 * Both inflate overloads inflate the layout unattached and pass its root to bind. bind casts that
 * root to LinearLayout and looks up the list. The result reaches the private constructor only when
 * the lookup succeeds.
 */
package com.lorvedor.module.immodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rose.lily.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Holds the views of view_im_chat_room_list that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class ViewImChatRoomListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRecyclerView swipeRecyclerView;

  private ViewImChatRoomListBinding(@NonNull LinearLayout rootView, @NonNull SwipeRecyclerView swipeRecyclerView) {
    this.rootView = rootView;
    this.swipeRecyclerView = swipeRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImChatRoomListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImChatRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root rather than parent; bind needs
    // that, because it casts the root to LinearLayout.
    View root = inflater.inflate(R.layout.view_im_chat_room_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImChatRoomListBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup the labelled block breaks out to the shared error path below; a found
    // view returns from inside it. id keeps the last id tried, so the message names the view that
    // was missing.
    missingId: {
      id = R.id.swipe_recycler_view;
      SwipeRecyclerView swipeRecyclerView = rootView.findViewById(id);
      if (swipeRecyclerView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with a ClassCastException.
      return new ViewImChatRoomListBinding((LinearLayout) rootView, swipeRecyclerView);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
