/*
 * Gives typed, final references to 34 views of the activity_user_center layout and to its
 * FrameLayout root, so screen code reads fields instead of searching the tree. Either inflate
 * overload builds the tree and hands its root to bind, and bind can also take a root inflated
 * elsewhere. bind searches the whole tree once per field, in field order, and constructs the
 * object only if every search succeeds, so a caller never sees a partly filled binding. There are
 * no static fields, so separate calls share nothing and each returns a new binding over the given
 * views.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.brivatix.resources.view.SlideInOutView2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.qz.video.view.GiftPagerView;
import com.qz.video.view.bubble.BubbleFigureView;
import com.rose.lily.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityUserCenterBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers get the root as a FrameLayout
   * without being able to replace it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout animatorFlNotification;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final BubbleFigureView bfv;

  @NonNull
  public final LinearLayout burstLuckyGiftLl;

  @NonNull
  public final AppCompatImageView chatIcon;

  @NonNull
  public final AppCompatTextView chatText;

  @NonNull
  public final CollapsingToolbarLayout collapseToolbarLayout;

  @NonNull
  public final LinearLayout commonHeader;

  @NonNull
  public final AppCompatImageView followIcon;

  @NonNull
  public final AppCompatTextView followText;

  @NonNull
  public final RecyclerView giftQuantityList;

  @NonNull
  public final GiftPagerView gvUserGift;

  @NonNull
  public final AppCompatImageView ivGoBack;

  @NonNull
  public final AppCompatImageView ivSendGift;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final AppCompatImageView ivUserCenterMore;

  /**
   * Held as AppCompatTextView, so the layout must declare a text view of that class or a subclass
   * under this ID; any other class fails at the lookup.
   */
  @NonNull
  public final AppCompatTextView ivUserTrendsAdd;

  @NonNull
  public final LinearLayout llFloatingButton;

  @NonNull
  public final LinearLayout llGiftTool;

  @NonNull
  public final LinearLayout llUserChat;

  @NonNull
  public final LinearLayout llUserFollow;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RelativeLayout rlSendGiftContainer;

  @NonNull
  public final AppCompatTextView sendLuckyGiftCount;

  @NonNull
  public final SlideInOutView2 slideInOutView2;

  /**
   * This is android.widget.Space; bind looks it up with the same type.
   */
  @NonNull
  public final Space statusView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvBurstSendText;

  @NonNull
  public final AppCompatTextView tvTitleNickname;

  @NonNull
  public final AppCompatTextView userCenterCycleAdd;

  @NonNull
  public final AppCompatTextView userCenterDynamicAdd;

  @NonNull
  public final AppCompatTextView userCenterImageAdd;

  /**
   * Typed as plain View, so any widget class under this ID satisfies the lookup, and callers only
   * get the View API.
   */
  @NonNull
  public final View viewRightSpace;

  /**
   * Held as ViewPager; a layout view of a ViewPager subclass also passes the lookup.
   */
  @NonNull
  public final ViewPager viewpager2;

  /**
   * Only bind calls this, after all 34 lookups have succeeded; parameters follow the same order as
   * the fields and the lookups, so adding a view means editing all three places in step.
   */
  private ActivityUserCenterBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout animatorFlNotification, @NonNull AppBarLayout appbarLayout,
      @NonNull BubbleFigureView bfv, @NonNull LinearLayout burstLuckyGiftLl,
      @NonNull AppCompatImageView chatIcon, @NonNull AppCompatTextView chatText,
      @NonNull CollapsingToolbarLayout collapseToolbarLayout, @NonNull LinearLayout commonHeader,
      @NonNull AppCompatImageView followIcon, @NonNull AppCompatTextView followText,
      @NonNull RecyclerView giftQuantityList, @NonNull GiftPagerView gvUserGift,
      @NonNull AppCompatImageView ivGoBack, @NonNull AppCompatImageView ivSendGift,
      @NonNull AppCompatImageView ivShare, @NonNull AppCompatImageView ivUserCenterMore,
      @NonNull AppCompatTextView ivUserTrendsAdd, @NonNull LinearLayout llFloatingButton,
      @NonNull LinearLayout llGiftTool, @NonNull LinearLayout llUserChat,
      @NonNull LinearLayout llUserFollow, @NonNull MagicIndicator magicIndicator,
      @NonNull RelativeLayout rlSendGiftContainer, @NonNull AppCompatTextView sendLuckyGiftCount,
      @NonNull SlideInOutView2 slideInOutView2, @NonNull Space statusView, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvBurstSendText, @NonNull AppCompatTextView tvTitleNickname,
      @NonNull AppCompatTextView userCenterCycleAdd,
      @NonNull AppCompatTextView userCenterDynamicAdd,
      @NonNull AppCompatTextView userCenterImageAdd, @NonNull View viewRightSpace,
      @NonNull ViewPager viewpager2) {
    // Each assignment copies one reference; the binding does not create or own the views, which
    // stay in the tree under rootView.
    this.rootView = rootView;
    this.animatorFlNotification = animatorFlNotification;
    this.appbarLayout = appbarLayout;
    this.bfv = bfv;
    this.burstLuckyGiftLl = burstLuckyGiftLl;
    this.chatIcon = chatIcon;
    this.chatText = chatText;
    this.collapseToolbarLayout = collapseToolbarLayout;
    this.commonHeader = commonHeader;
    this.followIcon = followIcon;
    this.followText = followText;
    this.giftQuantityList = giftQuantityList;
    this.gvUserGift = gvUserGift;
    this.ivGoBack = ivGoBack;
    this.ivSendGift = ivSendGift;
    this.ivShare = ivShare;
    this.ivUserCenterMore = ivUserCenterMore;
    this.ivUserTrendsAdd = ivUserTrendsAdd;
    this.llFloatingButton = llFloatingButton;
    this.llGiftTool = llGiftTool;
    this.llUserChat = llUserChat;
    this.llUserFollow = llUserFollow;
    this.magicIndicator = magicIndicator;
    this.rlSendGiftContainer = rlSendGiftContainer;
    this.sendLuckyGiftCount = sendLuckyGiftCount;
    this.slideInOutView2 = slideInOutView2;
    this.statusView = statusView;
    this.toolbar = toolbar;
    this.tvBurstSendText = tvBurstSendText;
    this.tvTitleNickname = tvTitleNickname;
    this.userCenterCycleAdd = userCenterCycleAdd;
    this.userCenterDynamicAdd = userCenterDynamicAdd;
    this.userCenterImageAdd = userCenterImageAdd;
    this.viewRightSpace = viewRightSpace;
    this.viewpager2 = viewpager2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Narrows the View return type of ViewBinding to FrameLayout, so callers can use FrameLayout
    // methods without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false, so the root is inflated without parent-derived layout params and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here even when attaching is wanted, because with true the inflater returns
    // parent rather than the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_user_center, parent, false);
    // Attaching after inflation requires a non-null parent; a true flag with null parent throws at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserCenterBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its resource name.
    int id;
    // Every failed lookup breaks out of this labeled block with id still holding the ID that
    // failed; reaching the return means all 34 views were found.
    missingId: {
      id = R.id.animator_fl_notification;
      FrameLayout animatorFlNotification = rootView.findViewById(id);
      if (animatorFlNotification == null) {
        break missingId;
      }

      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = rootView.findViewById(id);
      if (appbarLayout == null) {
        break missingId;
      }

      // Lookups run in field order, so when several views are missing the error names the
      // earliest; for example, with both bfv and toolbar absent, id holds R.id.bfv at the break
      // and toolbar is never searched.
      id = R.id.bfv;
      BubbleFigureView bfv = rootView.findViewById(id);
      if (bfv == null) {
        break missingId;
      }

      id = R.id.burst_lucky_gift_ll;
      LinearLayout burstLuckyGiftLl = rootView.findViewById(id);
      if (burstLuckyGiftLl == null) {
        break missingId;
      }

      // The assignment target fixes the type, so a view that exists under this ID but is not an
      // AppCompatImageView throws ClassCastException here instead of taking the missing path.
      id = R.id.chat_icon;
      AppCompatImageView chatIcon = rootView.findViewById(id);
      if (chatIcon == null) {
        break missingId;
      }

      id = R.id.chat_text;
      AppCompatTextView chatText = rootView.findViewById(id);
      if (chatText == null) {
        break missingId;
      }

      id = R.id.collapseToolbarLayout;
      CollapsingToolbarLayout collapseToolbarLayout = rootView.findViewById(id);
      if (collapseToolbarLayout == null) {
        break missingId;
      }

      id = R.id.common_header;
      LinearLayout commonHeader = rootView.findViewById(id);
      if (commonHeader == null) {
        break missingId;
      }

      id = R.id.follow_icon;
      AppCompatImageView followIcon = rootView.findViewById(id);
      if (followIcon == null) {
        break missingId;
      }

      id = R.id.follow_text;
      AppCompatTextView followText = rootView.findViewById(id);
      if (followText == null) {
        break missingId;
      }

      id = R.id.gift_quantity_list;
      RecyclerView giftQuantityList = rootView.findViewById(id);
      if (giftQuantityList == null) {
        break missingId;
      }

      id = R.id.gv_user_gift;
      GiftPagerView gvUserGift = rootView.findViewById(id);
      if (gvUserGift == null) {
        break missingId;
      }

      id = R.id.iv_go_back;
      AppCompatImageView ivGoBack = rootView.findViewById(id);
      if (ivGoBack == null) {
        break missingId;
      }

      id = R.id.iv_send_gift;
      AppCompatImageView ivSendGift = rootView.findViewById(id);
      if (ivSendGift == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_user_center_more;
      AppCompatImageView ivUserCenterMore = rootView.findViewById(id);
      if (ivUserCenterMore == null) {
        break missingId;
      }

      id = R.id.iv_user_trends_add;
      AppCompatTextView ivUserTrendsAdd = rootView.findViewById(id);
      if (ivUserTrendsAdd == null) {
        break missingId;
      }

      id = R.id.ll_floating_button;
      LinearLayout llFloatingButton = rootView.findViewById(id);
      if (llFloatingButton == null) {
        break missingId;
      }

      id = R.id.ll_gift_tool;
      LinearLayout llGiftTool = rootView.findViewById(id);
      if (llGiftTool == null) {
        break missingId;
      }

      id = R.id.ll_user_chat;
      LinearLayout llUserChat = rootView.findViewById(id);
      if (llUserChat == null) {
        break missingId;
      }

      id = R.id.ll_user_follow;
      LinearLayout llUserFollow = rootView.findViewById(id);
      if (llUserFollow == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.rl_send_gift_container;
      RelativeLayout rlSendGiftContainer = rootView.findViewById(id);
      if (rlSendGiftContainer == null) {
        break missingId;
      }

      id = R.id.send_lucky_gift_count;
      AppCompatTextView sendLuckyGiftCount = rootView.findViewById(id);
      if (sendLuckyGiftCount == null) {
        break missingId;
      }

      id = R.id.slide_in_out_view2;
      SlideInOutView2 slideInOutView2 = rootView.findViewById(id);
      if (slideInOutView2 == null) {
        break missingId;
      }

      // A null here means no view in the tree carries this ID; each lookup searches from rootView
      // down, so a match anywhere below it counts.
      id = R.id.status_view;
      Space statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_burst_send_text;
      AppCompatTextView tvBurstSendText = rootView.findViewById(id);
      if (tvBurstSendText == null) {
        break missingId;
      }

      id = R.id.tv_title_nickname;
      AppCompatTextView tvTitleNickname = rootView.findViewById(id);
      if (tvTitleNickname == null) {
        break missingId;
      }

      id = R.id.user_center_cycle_add;
      AppCompatTextView userCenterCycleAdd = rootView.findViewById(id);
      if (userCenterCycleAdd == null) {
        break missingId;
      }

      id = R.id.user_center_dynamic_add;
      AppCompatTextView userCenterDynamicAdd = rootView.findViewById(id);
      if (userCenterDynamicAdd == null) {
        break missingId;
      }

      id = R.id.user_center_image_add;
      AppCompatTextView userCenterImageAdd = rootView.findViewById(id);
      if (userCenterImageAdd == null) {
        break missingId;
      }

      // Because the target type is View, this lookup can only fail when the ID is absent, never by
      // class mismatch.
      id = R.id.view_right_space;
      View viewRightSpace = rootView.findViewById(id);
      if (viewRightSpace == null) {
        break missingId;
      }

      // The last lookup; passing it means every field is non-null and construction can proceed.
      id = R.id.viewpager2;
      ViewPager viewpager2 = rootView.findViewById(id);
      if (viewpager2 == null) {
        break missingId;
      }

      // Assumes the layout root is a FrameLayout, matching getRoot; any other root class throws
      // ClassCastException here.
      return new ActivityUserCenterBinding((FrameLayout) rootView, animatorFlNotification, appbarLayout,
          bfv, burstLuckyGiftLl, chatIcon, chatText, collapseToolbarLayout, commonHeader,
          followIcon, followText, giftQuantityList, gvUserGift, ivGoBack, ivSendGift, ivShare,
          ivUserCenterMore, ivUserTrendsAdd, llFloatingButton, llGiftTool, llUserChat, llUserFollow,
          magicIndicator, rlSendGiftContainer, sendLuckyGiftCount, slideInOutView2, statusView,
          toolbar, tvBurstSendText, tvTitleNickname, userCenterCycleAdd, userCenterDynamicAdd,
          userCenterImageAdd, viewRightSpace, viewpager2);
    }
    // Reached only through a break, with id set to the first ID not found; the resource name turns
    // it into a readable form ending in id/ and the view's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
