/*
 * Holds typed references to the views of the chat_item_send_msg_type_image layout, whose root is a
 * LinearLayout. Both inflate overloads create that layout and hand its root to bind, which can
 * also be called on a view inflated elsewhere. bind looks up eleven child views by id and builds
 * an instance only when all of them are found; otherwise it throws. The fields are final and set
 * once, so a binding stays tied to one view tree.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class ChatItemSendMsgTypeImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFriendContent;

  @NonNull
  public final MyUserPhoto ivFriendHead;

  @NonNull
  public final AppCompatImageView ivSendState;

  /**
   * Both content slots here are ImageView, while ChatItemSendMsgTypeNotSurpportBinding and
   * ChatItemSendMsgTypeTextBinding bind the same ids as AppCompatTextView.
   */
  @NonNull
  public final ImageView ivSenderContent;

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
   * Private, so instances come only from bind, after every view has passed its null check.
   */
  private ChatItemSendMsgTypeImageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFriendContent, @NonNull MyUserPhoto ivFriendHead,
      @NonNull AppCompatImageView ivSendState, @NonNull ImageView ivSenderContent,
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
  public static ChatItemSendMsgTypeImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemSendMsgTypeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so inflate returns the layout's own root
    // rather than parent; a non-null parent still supplies layout params suited to its type.
    View root = inflater.inflate(R.layout.chat_item_send_msg_type_image, parent, false);
    // attachToParent true requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemSendMsgTypeImageBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labeled block past the return and reaches the throw
    // below, with id still set to the id that failed.
    missingId: {
      // Example: if iv_friend_content and iv_friend_head are found but iv_send_state is not, the
      // break leaves id at R.id.iv_send_state and the eight later ids are never searched.
      id = R.id.iv_friend_content;
      // findViewById searches rootView and its descendants; its generic result is cast to
      // ImageView on assignment, so a view of another class at this id throws ClassCastException.
      ImageView ivFriendContent = rootView.findViewById(id);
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
      ImageView ivSenderContent = rootView.findViewById(id);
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

      // The cast requires the bound view itself to be a LinearLayout, even after all eleven
      // lookups succeed.
      return new ChatItemSendMsgTypeImageBinding((LinearLayout) rootView, ivFriendContent,
          ivFriendHead, ivSendState, ivSenderContent, ivSenderHead, llFriendLayout, llSender,
          llSenderLayout, pbSendMessage, tvChatTimeFriend, tvChatTimeSelf);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message says
    // which view is absent; callers of either inflate overload get this exception too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
