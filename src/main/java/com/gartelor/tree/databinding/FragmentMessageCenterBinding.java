/*
 * Binds the fragment_message_center layout, a ConstraintLayout root holding imChatRoomListView and
 * refreshView. The inflate methods build the tree, with the parent used only for layout params,
 * attach it when asked, and pass it to bind. bind resolves both children by id in order and fails
 * with NullPointerException naming the first one it cannot find.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.view.RefreshView;
import com.renrovia.im.view.IMChatRoomListView;
import com.rose.lily.R;

public final class FragmentMessageCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IMChatRoomListView imChatRoomListView;

  @NonNull
  public final RefreshView refreshView;

  private FragmentMessageCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull IMChatRoomListView imChatRoomListView, @NonNull RefreshView refreshView) {
    this.rootView = rootView;
    this.imChatRoomListView = imChatRoomListView;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root unattached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root rather than the parent. addView
    // then attaches it, and a true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_message_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageCenterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // im_chat_room_list_view is checked before refresh_view, so when both are missing only
      // im_chat_room_list_view is reported.
      id = R.id.im_chat_room_list_view;
      IMChatRoomListView imChatRoomListView = rootView.findViewById(id);
      if (imChatRoomListView == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      RefreshView refreshView = rootView.findViewById(id);
      if (refreshView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new FragmentMessageCenterBinding((ConstraintLayout) rootView, imChatRoomListView,
          refreshView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
