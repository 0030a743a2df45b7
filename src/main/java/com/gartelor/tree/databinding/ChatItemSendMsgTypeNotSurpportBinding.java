/*
 * Gives typed access to the views of the chat_item_send_msg_type_not_surpport layout, whose root
 * is a LinearLayout. Callers inflate it through either inflate overload or pass an existing view
 * to bind. Both routes end in bind, which looks up eleven ids and constructs the holder only if
 * all of them resolve. The ids match the image variant, but the two content ids are bound as
 * AppCompatTextView, so the layout must place text views there.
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

public final class ChatItemSendMsgTypeNotSurpportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AppCompatTextView; a view of an incompatible class at iv_friend_content makes the
   * assignment in bind throw ClassCastException instead of taking the missing-id path.
   */
  @NonNull
  public final AppCompatTextView ivFriendContent;

  @NonNull
  public final MyUserPhoto ivFriendHead;

  @NonNull
  public final AppCompatImageView ivSendState;

  @NonNull
  public final AppCompatTextView ivSenderContent;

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
   * Only bind calls this, so every argument has already been checked as non-null.
   */
  private ChatItemSendMsgTypeNotSurpportBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView ivFriendContent, @NonNull MyUserPhoto ivFriendHead,
      @NonNull AppCompatImageView ivSendState, @NonNull AppCompatTextView ivSenderContent,
      @NonNull MyUserPhoto ivSenderHead, @NonNull RelativeLayout llFriendLayout,
      @NonNull LinearLayout llSender, @NonNull RelativeLayout llSenderLayout,
      @NonNull ProgressBar pbSendMessage, @NonNull AppCompatTextView tvChatTimeFriend,
      @NonNull AppCompatTextView tvChatTimeSelf) {
    this.rootView = rootView;
    this.ivFriendContent = ivFriendContent;
    this.ivFriendHead = ivFriendHead;
    this.ivSendState = ivSendState;
    this.ivSenderContent = ivSenderContent;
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
  public static ChatItemSendMsgTypeNotSurpportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemSendMsgTypeNotSurpportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is always told not to attach, so it returns the layout root; attaching, when asked,
    // is done by addView below.
    View root = inflater.inflate(R.layout.chat_item_send_msg_type_not_surpport, parent, false);
    // Requires parent to be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemSendMsgTypeNotSurpportBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // Success returns from inside this block, so the statements after it run only when some check
    // has broken out.
    missingId: {
      // Example: a layout lacking only tv_chat_time_self passes ten checks, then breaks with id
      // set to R.id.tv_chat_time_self.
      id = R.id.iv_friend_content;
      AppCompatTextView ivFriendContent = rootView.findViewById(id);
      if (ivFriendContent == null) {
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

      id = R.id.iv_sender_content;
      AppCompatTextView ivSenderContent = rootView.findViewById(id);
      if (ivSenderContent == null) {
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

      // Argument order must follow the constructor's parameter list, where the two text content
      // views are the second and fifth parameters; the cast requires the bound view itself to be a
      // LinearLayout.
      return new ChatItemSendMsgTypeNotSurpportBinding((LinearLayout) rootView, ivFriendContent,
          ivFriendHead, ivSendState, ivSenderContent, ivSenderHead, llFriendLayout, llSender,
          llSenderLayout, pbSendMessage, tvChatTimeFriend, tvChatTimeSelf);
    }
    // id still holds the last value assigned before the break, which is the id whose lookup
    // returned null; getResourceName gives its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
