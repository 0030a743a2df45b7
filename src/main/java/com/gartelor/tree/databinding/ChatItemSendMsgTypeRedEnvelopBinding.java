/*
 * Binds the views of the chat_item_send_msg_type_red_envelop layout, whose root is a LinearLayout,
 * to final typed fields. In place of the content views of the other variants, each side has a
 * RelativeLayout, at chat_red_pack_by_friend or chat_red_pack_by_self, and bind checks those two
 * ids first. inflate creates the layout and delegates to bind, which looks up eleven ids in a
 * fixed order and throws on the first one that is absent.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.view.MyUserPhoto;
import com.rose.lily.R;

public final class ChatItemSendMsgTypeRedEnvelopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up before any other id, so its absence is reported even when later ids are missing too.
   */
  @NonNull
  public final RelativeLayout chatRedPackByFriend;

  @NonNull
  public final RelativeLayout chatRedPackBySelf;

  @NonNull
  public final MyUserPhoto ivFriendHead;

  @NonNull
  public final AppCompatImageView ivSendState;

  @NonNull
  public final MyUserPhoto ivSenderHead;

  @NonNull
  public final RelativeLayout llFriendLayout;

  @NonNull
  public final LinearLayout llSender;

  @NonNull
  public final RelativeLayout llSenderLayout;

  @NonNull
  public final ProgressBar pbSendMessage;

  @NonNull
  public final AppCompatTextView tvChatTimeFriend;

  @NonNull
  public final AppCompatTextView tvChatTimeSelf;

  /**
   * Private: only bind creates instances, after confirming that all eleven views exist.
   */
  private ChatItemSendMsgTypeRedEnvelopBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout chatRedPackByFriend, @NonNull RelativeLayout chatRedPackBySelf,
      @NonNull MyUserPhoto ivFriendHead, @NonNull AppCompatImageView ivSendState,
      @NonNull MyUserPhoto ivSenderHead, @NonNull RelativeLayout llFriendLayout,
      @NonNull LinearLayout llSender, @NonNull RelativeLayout llSenderLayout,
      @NonNull ProgressBar pbSendMessage, @NonNull AppCompatTextView tvChatTimeFriend,
      @NonNull AppCompatTextView tvChatTimeSelf) {
    this.rootView = rootView;
    this.chatRedPackByFriend = chatRedPackByFriend;
    this.chatRedPackBySelf = chatRedPackBySelf;
    this.ivFriendHead = ivFriendHead;
    this.ivSendState = ivSendState;
    this.ivSenderHead = ivSenderHead;
    this.llFriendLayout = llFriendLayout;
    this.llSender = llSender;
    this.llSenderLayout = llSenderLayout;
    this.pbSendMessage = pbSendMessage;
    this.tvChatTimeFriend = tvChatTimeFriend;
    this.tvChatTimeSelf = tvChatTimeSelf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemSendMsgTypeRedEnvelopBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is returned detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemSendMsgTypeRedEnvelopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here while attachToRoot is false lets parent shape the root's layout params,
    // but inflate still returns the root itself.
    View root = inflater.inflate(R.layout.chat_item_send_msg_type_red_envelop, parent, false);
    // attachToParent true needs a non-null parent, because the root is then handed to its addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemSendMsgTypeRedEnvelopBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // Any failed check breaks to the statements after this block, with id left at the failing id.
    missingId: {
      // Example: with chat_red_pack_by_friend present but chat_red_pack_by_self absent, the second
      // check breaks, no later lookup runs, and the message names chat_red_pack_by_self.
      id = R.id.chat_red_pack_by_friend;
      // The generic findViewById result is cast to RelativeLayout on assignment, so a view of
      // another class at this id throws ClassCastException.
      RelativeLayout chatRedPackByFriend = rootView.findViewById(id);
      if (chatRedPackByFriend == null) {
        break missingId;
      }

      id = R.id.chat_red_pack_by_self;
      RelativeLayout chatRedPackBySelf = rootView.findViewById(id);
      if (chatRedPackBySelf == null) {
        break missingId;
      }

      id = R.id.iv_friend_head;
      MyUserPhoto ivFriendHead = rootView.findViewById(id);
      if (ivFriendHead == null) {
        break missingId;
      }

      id = R.id.iv_send_state;
      AppCompatImageView ivSendState = rootView.findViewById(id);
      if (ivSendState == null) {
        break missingId;
      }

      id = R.id.iv_sender_head;
      MyUserPhoto ivSenderHead = rootView.findViewById(id);
      if (ivSenderHead == null) {
        break missingId;
      }

      id = R.id.ll_friend_layout;
      RelativeLayout llFriendLayout = rootView.findViewById(id);
      if (llFriendLayout == null) {
        break missingId;
      }

      id = R.id.ll_sender;
      LinearLayout llSender = rootView.findViewById(id);
      if (llSender == null) {
        break missingId;
      }

      id = R.id.ll_sender_layout;
      RelativeLayout llSenderLayout = rootView.findViewById(id);
      if (llSenderLayout == null) {
        break missingId;
      }

      id = R.id.pb_send_message;
      ProgressBar pbSendMessage = rootView.findViewById(id);
      if (pbSendMessage == null) {
        break missingId;
      }

      id = R.id.tv_chat_time_friend;
      AppCompatTextView tvChatTimeFriend = rootView.findViewById(id);
      if (tvChatTimeFriend == null) {
        break missingId;
      }

      id = R.id.tv_chat_time_self;
      AppCompatTextView tvChatTimeSelf = rootView.findViewById(id);
      if (tvChatTimeSelf == null) {
        break missingId;
      }

      // The cast makes a root that is not a LinearLayout fail even when every id is present.
      return new ChatItemSendMsgTypeRedEnvelopBinding((LinearLayout) rootView, chatRedPackByFriend,
          chatRedPackBySelf, ivFriendHead, ivSendState, ivSenderHead, llFriendLayout, llSender,
          llSenderLayout, pbSendMessage, tvChatTimeFriend, tvChatTimeSelf);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull result of bind and of both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
