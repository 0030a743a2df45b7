/*
 * Wraps the inflated chat list layout and exposes its recycler view and refresh view. The inflate
 * methods inflate the layout and then pass its root to bind. bind looks up each view by id and
 * builds the binding only when all of them are found. Otherwise it throws with the resource name
 * of the first missing view.
 */
package com.lorvedor.module.immodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.view.RefreshView;
import com.renrovia.im.view.ChatContentListRecyclerView;
import com.rose.lily.R;

/**
 * Holds the views of view_im_chat_content_list that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class ViewImChatContentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChatContentListRecyclerView recyclerView;

  @NonNull
  public final RefreshView refreshView;

  private ViewImChatContentListBinding(@NonNull LinearLayout rootView, @NonNull ChatContentListRecyclerView recyclerView, @NonNull RefreshView refreshView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImChatContentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params are not derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImChatContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, then adds the view by hand, so the returned root is the layout
    // itself. The parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_im_chat_content_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImChatContentListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that failed. For
    // example, with recycler_view found and refresh_view missing, id is refresh_view when the
    // error is built.
    missingId: {
      id = R.id.recycler_view;
      ChatContentListRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      RefreshView refreshView = rootView.findViewById(id);
      if (refreshView == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws.
      return new ViewImChatContentListBinding((LinearLayout) rootView, recyclerView, refreshView);
    }
    // Gives the full package:type/name form of the id, so the message names the exact view that is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
