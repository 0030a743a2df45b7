/*
 * Wraps the item_message_group layout: a RelativeLayout root plus six child views, one of them a
 * CircleImageView, exposed as final fields. Inflating always ends in bind, which finds each child
 * by id under the root and returns a binding only when all six are present. Otherwise it throws,
 * naming the first id it could not find. The lookups run in alphabetical order of id name, so when
 * several views are absent, the alphabetically first one is reported.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.view.CircleImageView;
import com.rose.lily.R;

public final class ItemMessageGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView anchorChatTv;

  @NonNull
  public final TextView msgDateTimeTv;

  @NonNull
  public final CircleImageView msgLogoIv;

  @NonNull
  public final TextView msgSubtitleTv;

  @NonNull
  public final TextView msgTitleTv;

  @NonNull
  public final TextView msgUnreadCountTv;

  /**
   * Stores references only; nothing is copied or checked here, because bind has already rejected
   * nulls.
   */
  private ItemMessageGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView anchorChatTv, @NonNull TextView msgDateTimeTv,
      @NonNull CircleImageView msgLogoIv, @NonNull TextView msgSubtitleTv,
      @NonNull TextView msgTitleTv, @NonNull TextView msgUnreadCountTv) {
    this.rootView = rootView;
    this.anchorChatTv = anchorChatTv;
    this.msgDateTimeTv = msgDateTimeTv;
    this.msgLogoIv = msgLogoIv;
    this.msgSubtitleTv = msgSubtitleTv;
    this.msgTitleTv = msgTitleTv;
    this.msgUnreadCountTv = msgUnreadCountTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the exact view that bind received, typed as the layout's top-level RelativeLayout.
    return rootView;
  }

  @NonNull
  public static ItemMessageGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is left detached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_message_group, parent, false);
    // Adding the view here, rather than letting the inflater attach it, keeps the value returned
    // by inflate as the item root and not the parent. This means the caller's parent must be
    // non-null when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageGroupBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource id.
    int id;
    // id is updated before each search, so after a break it names the view that was missing. If
    // anchor_chat_tv is absent, none of the other five ids are searched.
    missingId: {
      id = R.id.anchor_chat_tv;
      TextView anchorChatTv = rootView.findViewById(id);
      if (anchorChatTv == null) {
        break missingId;
      }

      id = R.id.msg_date_time_tv;
      TextView msgDateTimeTv = rootView.findViewById(id);
      if (msgDateTimeTv == null) {
        break missingId;
      }

      id = R.id.msg_logo_iv;
      // The generic findViewById result is cast to CircleImageView on assignment, so a view of
      // another type under this id throws ClassCastException rather than breaking out.
      CircleImageView msgLogoIv = rootView.findViewById(id);
      if (msgLogoIv == null) {
        break missingId;
      }

      id = R.id.msg_subtitle_tv;
      TextView msgSubtitleTv = rootView.findViewById(id);
      if (msgSubtitleTv == null) {
        break missingId;
      }

      id = R.id.msg_title_tv;
      TextView msgTitleTv = rootView.findViewById(id);
      if (msgTitleTv == null) {
        break missingId;
      }

      id = R.id.msg_unread_count_tv;
      TextView msgUnreadCountTv = rootView.findViewById(id);
      if (msgUnreadCountTv == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws after all six lookups have
      // succeeded.
      return new ItemMessageGroupBinding((RelativeLayout) rootView, anchorChatTv, msgDateTimeTv,
          msgLogoIv, msgSubtitleTv, msgTitleTv, msgUnreadCountTv);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
