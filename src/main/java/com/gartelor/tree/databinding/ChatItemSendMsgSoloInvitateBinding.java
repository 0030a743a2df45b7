/*
 * Gives typed access to the ten views of the chat_item_send_msg_solo_invitate layout, with sender
 * and friend head photos, row containers, time labels and text views. inflate builds the tree and
 * calls bind, which looks up nine children by id in a fixed order. It returns a populated binding
 * or throws a NullPointerException naming the first missing id. All fields are final and set once
 * by the private constructor.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.view.MyUserPhoto;
import com.rose.lily.R;

public final class ChatItemSendMsgSoloInvitateBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a layout with another top view type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyUserPhoto ivFriendHead;

  @NonNull
  public final AppCompatTextView ivSenderContent;

  @NonNull
  public final MyUserPhoto ivSenderHead;

  @NonNull
  public final RelativeLayout llFriendLayout;

  @NonNull
  public final RelativeLayout llSenderLayout;

  @NonNull
  public final LinearLayout llSoloType;

  @NonNull
  public final AppCompatTextView msgContent;

  @NonNull
  public final AppCompatTextView tvChatTimeFriend;

  @NonNull
  public final AppCompatTextView tvChatTimeSelf;

  /**
   * Only bind calls this, with every argument already checked non-null; parameter order must match
   * that call because several neighbours share a type.
   */
  private ChatItemSendMsgSoloInvitateBinding(@NonNull LinearLayout rootView,
      @NonNull MyUserPhoto ivFriendHead, @NonNull AppCompatTextView ivSenderContent,
      @NonNull MyUserPhoto ivSenderHead, @NonNull RelativeLayout llFriendLayout,
      @NonNull RelativeLayout llSenderLayout, @NonNull LinearLayout llSoloType,
      @NonNull AppCompatTextView msgContent, @NonNull AppCompatTextView tvChatTimeFriend,
      @NonNull AppCompatTextView tvChatTimeSelf) {
    this.rootView = rootView;
    this.ivFriendHead = ivFriendHead;
    this.ivSenderContent = ivSenderContent;
    this.ivSenderHead = ivSenderHead;
    this.llFriendLayout = llFriendLayout;
    this.llSenderLayout = llSenderLayout;
    this.llSoloType = llSoloType;
    this.msgContent = msgContent;
    this.tvChatTimeFriend = tvChatTimeFriend;
    this.tvChatTimeSelf = tvChatTimeSelf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemSendMsgSoloInvitateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent returns a detached root whose layout_* attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemSendMsgSoloInvitateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attachment to the addView below, which is done only when asked and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.chat_item_send_msg_solo_invitate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemSendMsgSoloInvitateBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so on a break it holds the failing id. Example: if
    // msg_content is missing, the six earlier lookups succeed, id is R.id.msg_content and the
    // message names it.
    missingId: {
      id = R.id.iv_friend_head;
      MyUserPhoto ivFriendHead = (MyUserPhoto) rootView.findViewById(id);
      if (ivFriendHead == null) {
        break missingId;
      }

      id = R.id.iv_sender_content;
      AppCompatTextView ivSenderContent = (AppCompatTextView) rootView.findViewById(id);
      if (ivSenderContent == null) {
        break missingId;
      }

      id = R.id.iv_sender_head;
      MyUserPhoto ivSenderHead = (MyUserPhoto) rootView.findViewById(id);
      if (ivSenderHead == null) {
        break missingId;
      }

      id = R.id.ll_friend_layout;
      RelativeLayout llFriendLayout = (RelativeLayout) rootView.findViewById(id);
      if (llFriendLayout == null) {
        break missingId;
      }

      id = R.id.ll_sender_layout;
      RelativeLayout llSenderLayout = (RelativeLayout) rootView.findViewById(id);
      if (llSenderLayout == null) {
        break missingId;
      }

      id = R.id.ll_solo_type;
      // The casts throw ClassCastException rather than returning null when a view under the id has
      // another type, so only an absent id reaches the break.
      LinearLayout llSoloType = (LinearLayout) rootView.findViewById(id);
      if (llSoloType == null) {
        break missingId;
      }

      id = R.id.msg_content;
      AppCompatTextView msgContent = (AppCompatTextView) rootView.findViewById(id);
      if (msgContent == null) {
        break missingId;
      }

      id = R.id.tv_chat_time_friend;
      AppCompatTextView tvChatTimeFriend = (AppCompatTextView) rootView.findViewById(id);
      if (tvChatTimeFriend == null) {
        break missingId;
      }

      id = R.id.tv_chat_time_self;
      AppCompatTextView tvChatTimeSelf = (AppCompatTextView) rootView.findViewById(id);
      if (tvChatTimeSelf == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed, so no field of the result is null.
      return new ChatItemSendMsgSoloInvitateBinding((LinearLayout) rootView, ivFriendHead,
          ivSenderContent, ivSenderHead, llFriendLayout, llSenderLayout, llSoloType, msgContent,
          tvChatTimeFriend, tvChatTimeSelf);
    }
    // getResourceName converts the int id into its package:id/name text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
