/*
 * Gives typed access to the thirteen views of the chat_item_living_type layout, which has a sender
 * row and a friend row, each with head photo and time label, plus a cover image, name and
 * description. The view tree comes either from inflate, which inflates the layout and calls bind,
 * or from a caller passing an existing root to bind. bind looks up twelve children by id in a
 * fixed order and stops at the first miss with a NullPointerException. The binding holds final
 * references only and never looks views up again.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.view.MyUserPhoto;
import com.rose.lily.R;

import www.linwg.org.lib.LCardView;

public final class ChatItemLivingTypeBinding implements ViewBinding {
  /**
   * The top view of the layout; bind casts the given root to LinearLayout, so another root type
   * raises ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clickWatchLayout;

  @NonNull
  public final LCardView cvFriendContent;

  @NonNull
  public final ImageView icLivingCover;

  @NonNull
  public final MyUserPhoto ivFriendHead;

  /**
   * Looked up and cast as AppCompatTextView; a view of another type under iv_sender_content makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatTextView ivSenderContent;

  @NonNull
  public final MyUserPhoto ivSenderHead;

  @NonNull
  public final RelativeLayout llFriendLayout;

  @NonNull
  public final RelativeLayout llSenderLayout;

  @NonNull
  public final AppCompatTextView tvAnchorName;

  @NonNull
  public final AppCompatTextView tvChatTimeFriend;

  @NonNull
  public final AppCompatTextView tvChatTimeSelf;

  @NonNull
  public final AppCompatTextView tvLivingDesc;

  /**
   * Called only from bind once every lookup has succeeded; argument order must match that call,
   * since many parameters share the AppCompatTextView type.
   */
  private ChatItemLivingTypeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clickWatchLayout, @NonNull LCardView cvFriendContent,
      @NonNull ImageView icLivingCover, @NonNull MyUserPhoto ivFriendHead,
      @NonNull AppCompatTextView ivSenderContent, @NonNull MyUserPhoto ivSenderHead,
      @NonNull RelativeLayout llFriendLayout, @NonNull RelativeLayout llSenderLayout,
      @NonNull AppCompatTextView tvAnchorName, @NonNull AppCompatTextView tvChatTimeFriend,
      @NonNull AppCompatTextView tvChatTimeSelf, @NonNull AppCompatTextView tvLivingDesc) {
    this.rootView = rootView;
    this.clickWatchLayout = clickWatchLayout;
    this.cvFriendContent = cvFriendContent;
    this.icLivingCover = icLivingCover;
    this.ivFriendHead = ivFriendHead;
    this.ivSenderContent = ivSenderContent;
    this.ivSenderHead = ivSenderHead;
    this.llFriendLayout = llFriendLayout;
    this.llSenderLayout = llSenderLayout;
    this.tvAnchorName = tvAnchorName;
    this.tvChatTimeFriend = tvChatTimeFriend;
    this.tvChatTimeSelf = tvChatTimeSelf;
    this.tvLivingDesc = tvLivingDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemLivingTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout params from a container; callers
    // attaching it later supply their own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemLivingTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater builds layout params from parent but does not attach; attaching is done only by
    // the addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.chat_item_living_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemLivingTypeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before the check, so on a miss id holds the failing id. Example:
    // if tv_anchor_name is missing, the eight earlier lookups succeed, id is R.id.tv_anchor_name
    // and the message names it.
    missingId: {
      id = R.id.click_watch_layout;
      LinearLayout clickWatchLayout = (LinearLayout) rootView.findViewById(id);
      if (clickWatchLayout == null) {
        break missingId;
      }

      id = R.id.cv_friend_content;
      LCardView cvFriendContent = (LCardView) rootView.findViewById(id);
      if (cvFriendContent == null) {
        break missingId;
      }

      id = R.id.ic_living_cover;
      ImageView icLivingCover = (ImageView) rootView.findViewById(id);
      if (icLivingCover == null) {
        break missingId;
      }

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

      id = R.id.tv_anchor_name;
      AppCompatTextView tvAnchorName = (AppCompatTextView) rootView.findViewById(id);
      if (tvAnchorName == null) {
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

      id = R.id.tv_living_desc;
      AppCompatTextView tvLivingDesc = (AppCompatTextView) rootView.findViewById(id);
      if (tvLivingDesc == null) {
        break missingId;
      }

      // Reached only after all twelve lookups return non-null.
      return new ChatItemLivingTypeBinding((LinearLayout) rootView, clickWatchLayout, cvFriendContent,
          icLivingCover, ivFriendHead, ivSenderContent, ivSenderHead, llFriendLayout, llSenderLayout,
          tvAnchorName, tvChatTimeFriend, tvChatTimeSelf, tvLivingDesc);
    }
    // getResourceName turns the int id into its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
