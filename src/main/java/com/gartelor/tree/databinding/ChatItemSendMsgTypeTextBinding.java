/*
 * Provides typed references into the chat_item_send_msg_type_text layout, whose root is a
 * LinearLayout. It binds twelve views: the eleven ids also bound by the image variant, with both
 * content ids typed as AppCompatTextView, plus an LCardView at cv_friend_content that is looked up
 * first. inflate builds the layout and passes its root to bind. bind checks each id in order and
 * either returns a fully populated instance or throws, naming the first missing id.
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

import www.linwg.org.lib.LCardView;

public final class ChatItemSendMsgTypeTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found at cv_friend_content, the first id bind checks; this binding has no matching field on
   * the sender side.
   */
  @NonNull
  public final LCardView cvFriendContent;

  /**
   * Bound as AppCompatTextView, so a view of an incompatible class at iv_friend_content throws
   * ClassCastException on assignment in bind.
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
   * Private; bind passes it twelve views, already checked for null, in this parameter order.
   */
  private ChatItemSendMsgTypeTextBinding(@NonNull LinearLayout rootView,
      @NonNull LCardView cvFriendContent, @NonNull AppCompatTextView ivFriendContent,
      @NonNull MyUserPhoto ivFriendHead, @NonNull AppCompatImageView ivSendState,
      @NonNull AppCompatTextView ivSenderContent, @NonNull MyUserPhoto ivSenderHead,
      @NonNull RelativeLayout llFriendLayout, @NonNull LinearLayout llSender,
      @NonNull RelativeLayout llSenderLayout, @NonNull ProgressBar pbSendMessage,
      @NonNull AppCompatTextView tvChatTimeFriend, @NonNull AppCompatTextView tvChatTimeSelf) {
    this.rootView = rootView;
    this.cvFriendContent = cvFriendContent;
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
    // Returns the view given to bind, already cast to LinearLayout there.
    return rootView;
  }

  @NonNull
  public static ChatItemSendMsgTypeTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemSendMsgTypeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root instead of parent; a
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.chat_item_send_msg_type_text, parent, false);
    // A true attachToParent requires a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemSendMsgTypeTextBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // A null lookup breaks out of this block past the return, so the code after it runs only on
    // failure, with id holding the id that failed.
    missingId: {
      // Example: if cv_friend_content is absent, the very first check breaks, and the message
      // names cv_friend_content even when other ids are missing too.
      id = R.id.cv_friend_content;
      LCardView cvFriendContent = rootView.findViewById(id);
      if (cvFriendContent == null) {
        break missingId;
      }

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

      // The cast requires the bound view itself to be a LinearLayout; the twelve views follow the
      // constructor's parameter order.
      return new ChatItemSendMsgTypeTextBinding((LinearLayout) rootView, cvFriendContent,
          ivFriendContent, ivFriendHead, ivSendState, ivSenderContent, ivSenderHead, llFriendLayout,
          llSender, llSenderLayout, pbSendMessage, tvChatTimeFriend, tvChatTimeSelf);
    }
    // getResourceName gives the package:type/entry name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
