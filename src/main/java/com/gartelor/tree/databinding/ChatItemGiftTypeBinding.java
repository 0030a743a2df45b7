/*
 * Gives typed access to the eighteen views of the chat_item_gift_type layout, with separate sender
 * and friend groups, each with a head photo, content container, gift image, gift text and time
 * label. inflate creates the tree and delegates to bind, which looks up every child by id in a
 * fixed order. It returns a fully populated binding or throws a NullPointerException naming the
 * first id it could not find. Callers work through the public final fields and use getRoot to
 * place the row in a list or container.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class ChatItemGiftTypeBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a layout whose top view is of another type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LCardView cvFriendContent;

  @NonNull
  public final FrameLayout giftContent;

  @NonNull
  public final LinearLayout ivFriendContent;

  @NonNull
  public final AppCompatImageView ivFriendGift;

  @NonNull
  public final MyUserPhoto ivFriendHead;

  @NonNull
  public final AppCompatImageView ivSendGift;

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
  public final LinearLayout sendContent;

  @NonNull
  public final AppCompatTextView tvChatTimeFriend;

  @NonNull
  public final AppCompatTextView tvChatTimeSelf;

  @NonNull
  public final AppCompatTextView tvFriendGift;

  @NonNull
  public final AppCompatTextView tvSendGift;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so no argument
   * reaching here is null. The parameter order must match the call at the end of bind, because
   * several neighbouring parameters share a type and a swap would not be caught.
   */
  private ChatItemGiftTypeBinding(@NonNull LinearLayout rootView,
      @NonNull LCardView cvFriendContent, @NonNull FrameLayout giftContent,
      @NonNull LinearLayout ivFriendContent, @NonNull AppCompatImageView ivFriendGift,
      @NonNull MyUserPhoto ivFriendHead, @NonNull AppCompatImageView ivSendGift,
      @NonNull AppCompatImageView ivSendState, @NonNull MyUserPhoto ivSenderHead,
      @NonNull RelativeLayout llFriendLayout, @NonNull LinearLayout llSender,
      @NonNull RelativeLayout llSenderLayout, @NonNull ProgressBar pbSendMessage,
      @NonNull LinearLayout sendContent, @NonNull AppCompatTextView tvChatTimeFriend,
      @NonNull AppCompatTextView tvChatTimeSelf, @NonNull AppCompatTextView tvFriendGift,
      @NonNull AppCompatTextView tvSendGift) {
    this.rootView = rootView;
    this.cvFriendContent = cvFriendContent;
    this.giftContent = giftContent;
    this.ivFriendContent = ivFriendContent;
    this.ivFriendGift = ivFriendGift;
    this.ivFriendHead = ivFriendHead;
    this.ivSendGift = ivSendGift;
    this.ivSendState = ivSendState;
    this.ivSenderHead = ivSenderHead;
    this.llFriendLayout = llFriendLayout;
    this.llSender = llSender;
    this.llSenderLayout = llSenderLayout;
    this.pbSendMessage = pbSendMessage;
    this.sendContent = sendContent;
    this.tvChatTimeFriend = tvChatTimeFriend;
    this.tvChatTimeSelf = tvChatTimeSelf;
    this.tvFriendGift = tvFriendGift;
    this.tvSendGift = tvSendGift;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemGiftTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the root's layout_* attributes
    // against, and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemGiftTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view; the explicit addView below attaches it
    // only when asked, and it fails if parent is null.
    View root = inflater.inflate(R.layout.chat_item_gift_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemGiftTypeBinding bind(@NonNull View rootView) {
    int id;
    // Example: if iv_friend_gift is absent, the three lookups before it succeed, id is left
    // holding R.id.iv_friend_gift, the break skips the constructor, and the message names that id.
    missingId: {
      id = R.id.cv_friend_content;
      // findViewById searches the root and all its descendants; if the view under this id has
      // another type, the cast throws ClassCastException instead of returning null.
      LCardView cvFriendContent = (LCardView) rootView.findViewById(id);
      if (cvFriendContent == null) {
        break missingId;
      }

      id = R.id.gift_content;
      FrameLayout giftContent = (FrameLayout) rootView.findViewById(id);
      if (giftContent == null) {
        break missingId;
      }

      id = R.id.iv_friend_content;
      LinearLayout ivFriendContent = (LinearLayout) rootView.findViewById(id);
      if (ivFriendContent == null) {
        break missingId;
      }

      id = R.id.iv_friend_gift;
      AppCompatImageView ivFriendGift = (AppCompatImageView) rootView.findViewById(id);
      if (ivFriendGift == null) {
        break missingId;
      }

      id = R.id.iv_friend_head;
      MyUserPhoto ivFriendHead = (MyUserPhoto) rootView.findViewById(id);
      if (ivFriendHead == null) {
        break missingId;
      }

      id = R.id.iv_send_gift;
      AppCompatImageView ivSendGift = (AppCompatImageView) rootView.findViewById(id);
      if (ivSendGift == null) {
        break missingId;
      }

      id = R.id.iv_send_state;
      AppCompatImageView ivSendState = (AppCompatImageView) rootView.findViewById(id);
      if (ivSendState == null) {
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

      id = R.id.ll_sender;
      LinearLayout llSender = (LinearLayout) rootView.findViewById(id);
      if (llSender == null) {
        break missingId;
      }

      id = R.id.ll_sender_layout;
      RelativeLayout llSenderLayout = (RelativeLayout) rootView.findViewById(id);
      if (llSenderLayout == null) {
        break missingId;
      }

      // The progress bar and ivSendState are both required here, so a layout must keep both even
      // if only one is shown at a time.
      id = R.id.pb_send_message;
      ProgressBar pbSendMessage = (ProgressBar) rootView.findViewById(id);
      if (pbSendMessage == null) {
        break missingId;
      }

      id = R.id.send_content;
      LinearLayout sendContent = (LinearLayout) rootView.findViewById(id);
      if (sendContent == null) {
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

      id = R.id.tv_friend_gift;
      AppCompatTextView tvFriendGift = (AppCompatTextView) rootView.findViewById(id);
      if (tvFriendGift == null) {
        break missingId;
      }

      id = R.id.tv_send_gift;
      AppCompatTextView tvSendGift = (AppCompatTextView) rootView.findViewById(id);
      if (tvSendGift == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed, so every field of the new binding is
      // non-null.
      return new ChatItemGiftTypeBinding((LinearLayout) rootView, cvFriendContent, giftContent,
          ivFriendContent, ivFriendGift, ivFriendHead, ivSendGift, ivSendState, ivSenderHead,
          llFriendLayout, llSender, llSenderLayout, pbSendMessage, sendContent, tvChatTimeFriend,
          tvChatTimeSelf, tvFriendGift, tvSendGift);
    }
    // getResourceName gives the full package:id/name form, which identifies the exact layout id
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
