/*
 * Binds the detail screen's layout, made of a video view, cover image, author details, action
 * buttons and a gift panel, to typed fields that callers use directly. Both inflate overloads
 * inflate the layout and pass its root to bind. bind resolves twenty-six children by id, one after
 * another, and stops at the first one that is absent. Only when all are present does it call the
 * private constructor, which just stores the references. The top element must be a
 * ConstraintLayout, or the final cast fails.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.view.EmptyControlVideo;
import com.brivatix.resources.view.SlideInOutView2;
import com.lorvedor.sdk.viewlibrary.view.CircleImageView;
import com.qz.video.view.GiftPagerView;
import com.qz.video.view.bubble.BubbleFigureView;
import com.rose.lily.R;

public final class ActivityOnlyDetailTikTokBinding implements ViewBinding {
  /**
   * The view bind received, cast to ConstraintLayout; it is what getRoot returns and what the
   * layout was inflated into.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckedTextView addAttention;

  @NonNull
  public final FrameLayout animatorFlNotification;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final BubbleFigureView bfv;

  @NonNull
  public final LinearLayout burstLuckyGiftLl;

  @NonNull
  public final TextView buy;

  @NonNull
  public final AppCompatCheckedTextView comment;

  @NonNull
  public final ImageView coverImage;

  /**
   * Declared as a plain View, so bind applies no cast to it and a view of any type with that id is
   * accepted.
   */
  @NonNull
  public final View fenGeLine;

  @NonNull
  public final AppCompatCheckedTextView gift;

  @NonNull
  public final RecyclerView giftQuantityList;

  @NonNull
  public final GiftPagerView gvUserGift;

  @NonNull
  public final LinearLayout llGiftTool;

  @NonNull
  public final AppCompatTextView nickName;

  @NonNull
  public final TextView praise;

  @NonNull
  public final RelativeLayout rlSendGiftContainer;

  /**
   * Found through findViewById with R.id.root, unlike rootView, which is the view bind was given.
   * findViewById also matches the view it is called on, so when the top element carries that id
   * both fields refer to the same object.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView saySomething;

  @NonNull
  public final AppCompatTextView sendLuckyGiftCount;

  @NonNull
  public final AppCompatCheckedTextView share;

  @NonNull
  public final SlideInOutView2 slideInOutView2;

  @NonNull
  public final EmptyControlVideo textureView;

  @NonNull
  public final TextView title;

  @NonNull
  public final AppCompatTextView tvBurstSendText;

  @NonNull
  public final AppCompatCheckedTextView zhanKai;

  /**
   * Private so that instances come only from bind, which passes each view only after checking it
   * is not null.
   */
  private ActivityOnlyDetailTikTokBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckedTextView addAttention,
      @NonNull FrameLayout animatorFlNotification, @NonNull CircleImageView avatar,
      @NonNull ImageView backImg, @NonNull BubbleFigureView bfv,
      @NonNull LinearLayout burstLuckyGiftLl, @NonNull TextView buy,
      @NonNull AppCompatCheckedTextView comment, @NonNull ImageView coverImage,
      @NonNull View fenGeLine, @NonNull AppCompatCheckedTextView gift,
      @NonNull RecyclerView giftQuantityList, @NonNull GiftPagerView gvUserGift,
      @NonNull LinearLayout llGiftTool, @NonNull AppCompatTextView nickName,
      @NonNull TextView praise, @NonNull RelativeLayout rlSendGiftContainer,
      @NonNull ConstraintLayout root, @NonNull TextView saySomething,
      @NonNull AppCompatTextView sendLuckyGiftCount, @NonNull AppCompatCheckedTextView share,
      @NonNull SlideInOutView2 slideInOutView2, @NonNull EmptyControlVideo textureView,
      @NonNull TextView title, @NonNull AppCompatTextView tvBurstSendText,
      @NonNull AppCompatCheckedTextView zhanKai) {
    this.rootView = rootView;
    this.addAttention = addAttention;
    this.animatorFlNotification = animatorFlNotification;
    this.avatar = avatar;
    this.backImg = backImg;
    this.bfv = bfv;
    this.burstLuckyGiftLl = burstLuckyGiftLl;
    this.buy = buy;
    this.comment = comment;
    this.coverImage = coverImage;
    this.fenGeLine = fenGeLine;
    this.gift = gift;
    this.giftQuantityList = giftQuantityList;
    this.gvUserGift = gvUserGift;
    this.llGiftTool = llGiftTool;
    this.nickName = nickName;
    this.praise = praise;
    this.rlSendGiftContainer = rlSendGiftContainer;
    this.root = root;
    this.saySomething = saySomething;
    this.sendLuckyGiftCount = sendLuckyGiftCount;
    this.share = share;
    this.slideInOutView2 = slideInOutView2;
    this.textureView = textureView;
    this.title = title;
    this.tvBurstSendText = tvBurstSendText;
    this.zhanKai = zhanKai;
  }

  /**
   * Returns the stored root without any lookup, so repeated calls give the same instance.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static ActivityOnlyDetailTikTokBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlyDetailTikTokBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters. Attachment is done
    // separately with addView, so bind always receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.activity_only_detail_tik_tok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlyDetailTikTokBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id".
    int id;
    // Each step stores the id before its lookup, so a break carries exactly the id that was not
    // found. If add_attention and zhan_kai are both absent, only add_attention is reported because
    // it is checked first.
    missingId: {
      id = R.id.add_attention;
      // A view with this id but a different class throws ClassCastException here instead of
      // reaching the missing-view message.
      AppCompatCheckedTextView addAttention = (AppCompatCheckedTextView) rootView.findViewById(id);
      if (addAttention == null) {
        break missingId;
      }

      id = R.id.animator_fl_notification;
      FrameLayout animatorFlNotification = (FrameLayout) rootView.findViewById(id);
      if (animatorFlNotification == null) {
        break missingId;
      }

      id = R.id.avatar;
      CircleImageView avatar = (CircleImageView) rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.backImg;
      ImageView backImg = (ImageView) rootView.findViewById(id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.bfv;
      BubbleFigureView bfv = (BubbleFigureView) rootView.findViewById(id);
      if (bfv == null) {
        break missingId;
      }

      id = R.id.burst_lucky_gift_ll;
      LinearLayout burstLuckyGiftLl = (LinearLayout) rootView.findViewById(id);
      if (burstLuckyGiftLl == null) {
        break missingId;
      }

      id = R.id.buy;
      TextView buy = (TextView) rootView.findViewById(id);
      if (buy == null) {
        break missingId;
      }

      id = R.id.comment;
      AppCompatCheckedTextView comment = (AppCompatCheckedTextView) rootView.findViewById(id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = (ImageView) rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.fen_ge_line;
      // No cast is applied, matching the plain View field.
      View fenGeLine = rootView.findViewById(id);
      if (fenGeLine == null) {
        break missingId;
      }

      id = R.id.gift;
      AppCompatCheckedTextView gift = (AppCompatCheckedTextView) rootView.findViewById(id);
      if (gift == null) {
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

      id = R.id.ll_gift_tool;
      LinearLayout llGiftTool = (LinearLayout) rootView.findViewById(id);
      if (llGiftTool == null) {
        break missingId;
      }

      id = R.id.nick_name;
      AppCompatTextView nickName = (AppCompatTextView) rootView.findViewById(id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.praise;
      TextView praise = (TextView) rootView.findViewById(id);
      if (praise == null) {
        break missingId;
      }

      id = R.id.rl_send_gift_container;
      RelativeLayout rlSendGiftContainer = (RelativeLayout) rootView.findViewById(id);
      if (rlSendGiftContainer == null) {
        break missingId;
      }

      id = R.id.root;
      // This lookup can succeed on the top view itself when it carries R.id.root, as noted at the
      // field.
      ConstraintLayout root = (ConstraintLayout) rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      id = R.id.say_something;
      TextView saySomething = (TextView) rootView.findViewById(id);
      if (saySomething == null) {
        break missingId;
      }

      id = R.id.send_lucky_gift_count;
      AppCompatTextView sendLuckyGiftCount = (AppCompatTextView) rootView.findViewById(id);
      if (sendLuckyGiftCount == null) {
        break missingId;
      }

      id = R.id.share;
      AppCompatCheckedTextView share = (AppCompatCheckedTextView) rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      id = R.id.slide_in_out_view2;
      SlideInOutView2 slideInOutView2 = (SlideInOutView2) rootView.findViewById(id);
      if (slideInOutView2 == null) {
        break missingId;
      }

      id = R.id.texture_view;
      EmptyControlVideo textureView = (EmptyControlVideo) rootView.findViewById(id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_burst_send_text;
      AppCompatTextView tvBurstSendText = (AppCompatTextView) rootView.findViewById(id);
      if (tvBurstSendText == null) {
        break missingId;
      }

      id = R.id.zhan_kai;
      AppCompatCheckedTextView zhanKai = (AppCompatCheckedTextView) rootView.findViewById(id);
      if (zhanKai == null) {
        break missingId;
      }

      // Reached only after all twenty-six lookups succeeded. The argument order must match the
      // constructor's parameter order, since several parameters share a type and a swap would
      // still compile.
      return new ActivityOnlyDetailTikTokBinding((ConstraintLayout) rootView, addAttention,
          animatorFlNotification, avatar, backImg, bfv, burstLuckyGiftLl, buy, comment, coverImage,
          fenGeLine, gift, giftQuantityList, gvUserGift, llGiftTool, nickName, praise,
          rlSendGiftContainer, root, saySomething, sendLuckyGiftCount, share, slideInOutView2,
          textureView, title, tvBurstSendText, zhanKai);
    }
    // The id left from the failed step is turned into its package:type/entry name, so a missing
    // cover image produces a message ending in id/cover_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
