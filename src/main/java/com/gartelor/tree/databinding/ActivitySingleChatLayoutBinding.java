/*
 * Binds the activity_single_chat_layout layout, rooted in a FrameLayout, to twenty-one typed child
 * views. These include message and extra-item RecyclerViews, an AppCompatEditText for text entry,
 * image views, gift-related containers and several custom views. inflate produces the view tree
 * and hands its root to bind. bind resolves every child by ID, stopping at the first one it cannot
 * find, and otherwise passes all references to the private constructor. The resulting object holds
 * only final references, so it reflects one inflated tree and stays tied to it.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.view.RefreshView;
import com.qz.video.view.GiftPagerView;
import com.qz.video.view.bubble.BubbleFigureView;
import com.rose.lily.R;

public final class ActivitySingleChatLayoutBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot, which narrows the ViewBinding return type to
   * FrameLayout so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout animatorFlNotification;

  @NonNull
  public final BubbleFigureView bfv;

  @NonNull
  public final LinearLayout bottomLayoutContainer;

  @NonNull
  public final AppCompatImageView btChatExtraSend;

  @NonNull
  public final AppCompatImageView btChatMsgSend;

  @NonNull
  public final LinearLayout burstLuckyGiftLl;

  @NonNull
  public final AppCompatImageView chatFollowBtn;

  @NonNull
  public final AppCompatEditText etChatMessageContent;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout flSendExtraLayout;

  @NonNull
  public final RecyclerView giftQuantityList;

  @NonNull
  public final GiftPagerView gvUserGift;

  @NonNull
  public final LinearLayout llFollowContainer;

  @NonNull
  public final LinearLayout llGiftTool;

  @NonNull
  public final AppCompatTextView openIm;

  @NonNull
  public final RelativeLayout rlSendGiftContainer;

  @NonNull
  public final RecyclerView rvMsgExtraList;

  @NonNull
  public final RecyclerView rvMsgList;

  @NonNull
  public final AppCompatTextView sendLuckyGiftCount;

  @NonNull
  public final RefreshView smartRefreshLayout;

  @NonNull
  public final AppCompatTextView tvBurstSendText;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * argument has passed its null check.
   */
  private ActivitySingleChatLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout animatorFlNotification, @NonNull BubbleFigureView bfv,
      @NonNull LinearLayout bottomLayoutContainer, @NonNull AppCompatImageView btChatExtraSend,
      @NonNull AppCompatImageView btChatMsgSend, @NonNull LinearLayout burstLuckyGiftLl,
      @NonNull AppCompatImageView chatFollowBtn, @NonNull AppCompatEditText etChatMessageContent,
      @NonNull FrameLayout flContent, @NonNull FrameLayout flSendExtraLayout,
      @NonNull RecyclerView giftQuantityList, @NonNull GiftPagerView gvUserGift,
      @NonNull LinearLayout llFollowContainer, @NonNull LinearLayout llGiftTool,
      @NonNull AppCompatTextView openIm, @NonNull RelativeLayout rlSendGiftContainer,
      @NonNull RecyclerView rvMsgExtraList, @NonNull RecyclerView rvMsgList,
      @NonNull AppCompatTextView sendLuckyGiftCount, @NonNull RefreshView smartRefreshLayout,
      @NonNull AppCompatTextView tvBurstSendText) {
    this.rootView = rootView;
    this.animatorFlNotification = animatorFlNotification;
    this.bfv = bfv;
    this.bottomLayoutContainer = bottomLayoutContainer;
    this.btChatExtraSend = btChatExtraSend;
    this.btChatMsgSend = btChatMsgSend;
    this.burstLuckyGiftLl = burstLuckyGiftLl;
    this.chatFollowBtn = chatFollowBtn;
    this.etChatMessageContent = etChatMessageContent;
    this.flContent = flContent;
    this.flSendExtraLayout = flSendExtraLayout;
    this.giftQuantityList = giftQuantityList;
    this.gvUserGift = gvUserGift;
    this.llFollowContainer = llFollowContainer;
    this.llGiftTool = llGiftTool;
    this.openIm = openIm;
    this.rlSendGiftContainer = rlSendGiftContainer;
    this.rvMsgExtraList = rvMsgExtraList;
    this.rvMsgList = rvMsgList;
    this.sendLuckyGiftCount = sendLuckyGiftCount;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvBurstSendText = tvBurstSendText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingleChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root keeps no parent layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingleChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params from
    // parent but still return the layout root. bind depends on that, because with attach true the
    // inflater would return parent instead.
    View root = inflater.inflate(R.layout.activity_single_chat_layout, parent, false);
    // Attaching is done by hand after inflation; if attachToParent is true and parent is null,
    // addView throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingleChatLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID most recently searched for; each step assigns it before calling findViewById,
    // so a break leaves the failing ID in place for the exception message.
    int id;
    missingId: {
      // findViewById checks rootView and all of its descendants, so these views may be nested at
      // any depth in the layout.
      id = R.id.animator_fl_notification;
      FrameLayout animatorFlNotification = (FrameLayout) rootView.findViewById(id);
      if (animatorFlNotification == null) {
        break missingId;
      }

      id = R.id.bfv;
      // The found view must be a BubbleFigureView or a subclass; a view of another class under
      // this ID throws ClassCastException here instead of the missing-view exception.
      BubbleFigureView bfv = (BubbleFigureView) rootView.findViewById(id);
      if (bfv == null) {
        break missingId;
      }

      id = R.id.bottomLayoutContainer;
      LinearLayout bottomLayoutContainer = (LinearLayout) rootView.findViewById(id);
      if (bottomLayoutContainer == null) {
        break missingId;
      }

      id = R.id.bt_chat_extra_send;
      AppCompatImageView btChatExtraSend = (AppCompatImageView) rootView.findViewById(id);
      if (btChatExtraSend == null) {
        break missingId;
      }

      id = R.id.bt_chat_msg_send;
      AppCompatImageView btChatMsgSend = (AppCompatImageView) rootView.findViewById(id);
      if (btChatMsgSend == null) {
        break missingId;
      }

      id = R.id.burst_lucky_gift_ll;
      LinearLayout burstLuckyGiftLl = (LinearLayout) rootView.findViewById(id);
      if (burstLuckyGiftLl == null) {
        break missingId;
      }

      id = R.id.chat_follow_btn;
      AppCompatImageView chatFollowBtn = (AppCompatImageView) rootView.findViewById(id);
      if (chatFollowBtn == null) {
        break missingId;
      }

      id = R.id.et_chat_message_content;
      // The cast is to the AppCompat class, so the view under this ID must be an AppCompatEditText
      // or a subclass, not a plain EditText.
      AppCompatEditText etChatMessageContent = (AppCompatEditText) rootView.findViewById(id);
      if (etChatMessageContent == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = (FrameLayout) rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.fl_send_extra_layout;
      FrameLayout flSendExtraLayout = (FrameLayout) rootView.findViewById(id);
      if (flSendExtraLayout == null) {
        break missingId;
      }

      id = R.id.gift_quantity_list;
      RecyclerView giftQuantityList = (RecyclerView) rootView.findViewById(id);
      if (giftQuantityList == null) {
        break missingId;
      }

      id = R.id.gv_user_gift;
      GiftPagerView gvUserGift = (GiftPagerView) rootView.findViewById(id);
      if (gvUserGift == null) {
        break missingId;
      }

      id = R.id.ll_follow_container;
      LinearLayout llFollowContainer = (LinearLayout) rootView.findViewById(id);
      if (llFollowContainer == null) {
        break missingId;
      }

      id = R.id.ll_gift_tool;
      LinearLayout llGiftTool = (LinearLayout) rootView.findViewById(id);
      if (llGiftTool == null) {
        break missingId;
      }

      id = R.id.open_im;
      AppCompatTextView openIm = (AppCompatTextView) rootView.findViewById(id);
      if (openIm == null) {
        break missingId;
      }

      id = R.id.rl_send_gift_container;
      RelativeLayout rlSendGiftContainer = (RelativeLayout) rootView.findViewById(id);
      if (rlSendGiftContainer == null) {
        break missingId;
      }

      id = R.id.rv_msg_extra_list;
      RecyclerView rvMsgExtraList = (RecyclerView) rootView.findViewById(id);
      if (rvMsgExtraList == null) {
        break missingId;
      }

      id = R.id.rv_msg_list;
      RecyclerView rvMsgList = (RecyclerView) rootView.findViewById(id);
      if (rvMsgList == null) {
        break missingId;
      }

      id = R.id.send_lucky_gift_count;
      AppCompatTextView sendLuckyGiftCount = (AppCompatTextView) rootView.findViewById(id);
      if (sendLuckyGiftCount == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      // The view under smart_refresh_layout must be a RefreshView or a subclass for this cast to
      // succeed.
      RefreshView smartRefreshLayout = (RefreshView) rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_burst_send_text;
      AppCompatTextView tvBurstSendText = (AppCompatTextView) rootView.findViewById(id);
      if (tvBurstSendText == null) {
        break missingId;
      }

      // Only reached when all twenty-one lookups succeeded. The cast of rootView to FrameLayout
      // still throws ClassCastException if bind was given a root of another type.
      return new ActivitySingleChatLayoutBinding((FrameLayout) rootView, animatorFlNotification,
          bfv, bottomLayoutContainer, btChatExtraSend, btChatMsgSend, burstLuckyGiftLl,
          chatFollowBtn, etChatMessageContent, flContent, flSendExtraLayout, giftQuantityList,
          gvUserGift, llFollowContainer, llGiftTool, openIm, rlSendGiftContainer, rvMsgExtraList,
          rvMsgList, sendLuckyGiftCount, smartRefreshLayout, tvBurstSendText);
    }
    // With, say, ll_gift_tool absent, the block breaks at that lookup and this line resolves its
    // ID to the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
