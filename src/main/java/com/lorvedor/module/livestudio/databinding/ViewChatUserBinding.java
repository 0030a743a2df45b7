/*
 * Binds the views of the chat user layout, which is inflated directly into a parent supplied by
 * the caller, so that parent serves as the binding's root. inflate checks that the parent is
 * non-null, adds the layout's views to it and calls bind on the parent. bind looks up six required
 * ids in a fixed order and throws NullPointerException naming the first one that is absent. The
 * resulting instance holds only final references.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;


import com.lorvedor.module.livestudio.R;
import java.util.Objects;

public final class ViewChatUserBinding implements ViewBinding {
  /**
   * Whatever view bind received; when created by inflate it is the caller's parent, so getRoot
   * returns that container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView chatGomore;

  @NonNull
  public final ImageView chatLocation;

  @NonNull
  public final TextView chatLocationTv;

  @NonNull
  public final ImageView chatUserInfo;

  @NonNull
  public final TextView chatUserInfoTv;

  @NonNull
  public final TextView lookUserCenter;

  private ViewChatUserBinding(@NonNull View rootView, @NonNull ImageView chatGomore,
      @NonNull ImageView chatLocation, @NonNull TextView chatLocationTv,
      @NonNull ImageView chatUserInfo, @NonNull TextView chatUserInfoTv,
      @NonNull TextView lookUserCenter) {
    this.rootView = rootView;
    this.chatGomore = chatGomore;
    this.chatLocation = chatLocation;
    this.chatLocationTv = chatLocationTv;
    this.chatUserInfo = chatUserInfo;
    this.chatUserInfoTv = chatUserInfoTv;
    this.lookUserCenter = lookUserCenter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatUserBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent stops here with the message "parent", because the layout has no other place to
    // attach to.
    Objects.requireNonNull(parent, "parent");
    // This overload attaches the views to parent, so nothing new needs to be added after
    // inflation.
    inflater.inflate(R.layout.view_chat_user, parent);
    // Lookups run from parent because the inflated views are now its descendants.
    return bind(parent);
  }

  @NonNull
  public static ViewChatUserBinding bind(@NonNull View rootView) {
    // Last id searched for; if a lookup fails, it identifies the missing view in the exception.
    int id;
    missingId: {
      id = R.id.chat_gomore;
      ImageView chatGomore = rootView.findViewById(id);
      if (chatGomore == null) {
        break missingId;
      }

      id = R.id.chat_location;
      ImageView chatLocation = rootView.findViewById(id);
      if (chatLocation == null) {
        break missingId;
      }

      id = R.id.chat_location_tv;
      TextView chatLocationTv = rootView.findViewById(id);
      if (chatLocationTv == null) {
        break missingId;
      }

      id = R.id.chat_user_info;
      ImageView chatUserInfo = rootView.findViewById(id);
      if (chatUserInfo == null) {
        break missingId;
      }

      id = R.id.chat_user_info_tv;
      TextView chatUserInfoTv = rootView.findViewById(id);
      if (chatUserInfoTv == null) {
        break missingId;
      }

      id = R.id.look_user_center;
      TextView lookUserCenter = rootView.findViewById(id);
      if (lookUserCenter == null) {
        break missingId;
      }

      return new ViewChatUserBinding(rootView, chatGomore, chatLocation, chatLocationTv,
          chatUserInfo, chatUserInfoTv, lookUserCenter);
    }
    // Only reachable through a break; for example, if chat_location_tv is absent, the message
    // names it even when views checked later are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
