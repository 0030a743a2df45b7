/*
 * Gives typed, final references to the views of the activity_player_operation_pannel layout, so
 * callers use fields instead of repeated findViewById calls. Both inflate overloads build the view
 * tree from that layout, attach it to a parent if asked, and pass its root to bind. bind looks up
 * each id under the root and wraps two included sub-layouts in their own binding classes. It then
 * builds the instance through the private constructor. The root must be a KPSwitchRootFrameLayout,
 * and every id must be present; otherwise no binding is returned and an exception is thrown
 * instead.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;
import cn.dreamtobe.kpswitch.widget.KPSwitchRootFrameLayout;

import com.lorvedor.module.livestudio.view.PraiseBubbleView;
import com.lorvedor.module.livestudio.view.luckyreward.RewardReceiveView;
import com.qz.video.mvp.view.gift.FrameSurfaceView;
import com.brivatix.resources.view.SlideInOutView;
import com.brivatix.resources.view.GraffitiPlayerView;
import com.qz.video.view.BarrageAnimationView;
import com.lorvedor.sdk.viewlibrary.view.CircleImageView;
import com.qz.video.view.GameView;
import com.lorvedor.module.livestudio.view.GuideTipView;
import com.brivatix.resources.view.JoinAnimationView;
import com.qz.video.view.LotteryDrawView;
import com.qz.video.view.MarqueeRunWayTextView;
import com.qz.video.view.bubble.BubbleFigureView;
import com.qz.video.view.level.LevelNoticeAnimationView;
import com.qz.video.view_new.GuideViewAttentionAnchor;
import com.qz.video.view_new.GuideViewSendGift;
import com.qz.video.view_new.LiveRightMenuLayout;
import com.rose.lily.R;

/**
 * Instances come only from bind, either directly or through inflate, because the constructor is
 * private. Every field is final and set once, so a binding keeps the exact view instances found at
 * bind time for as long as it lives.
 */
public final class ActivityPlayerOperationPannelBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the view passed to bind, cast to its concrete
   * type.
   */
  @NonNull
  private final KPSwitchRootFrameLayout rootView;

  @NonNull
  public final ViewStub actionBottomBar;

  @NonNull
  public final ImageView audioRecordingBgIv;

  @NonNull
  public final BubbleFigureView bfv;

  @NonNull
  public final PraiseBubbleView bubbleView;

  @NonNull
  public final LinearLayout burstLuckyGiftLl;

  /**
   * Typed as plain View because that is the type bind asks for, so only View methods are available
   * without a cast.
   */
  @NonNull
  public final View centerVerticalView;

  @NonNull
  public final RelativeLayout commentChannelLayout;

  /**
   * Typed as AppCompatCheckedTextView, so the checked state of this view is reachable directly
   * from the field.
   */
  @NonNull
  public final AppCompatCheckedTextView commentFansChannel;

  @NonNull
  public final RecyclerView commentFansChannelPool;

  @NonNull
  public final View commentFansNewMsg;

  /**
   * A ListView, unlike videoCommentLv further down, which is a RecyclerView despite its suffix. Go
   * by the declared types, not the names, when choosing adapter APIs.
   */
  @NonNull
  public final ListView commentListview;

  @NonNull
  public final AppCompatCheckedTextView commentPublicChannel;

  @NonNull
  public final View commentPublicNewMsg;

  @NonNull
  public final FrameLayout containerFlLayout;

  @NonNull
  public final AppCompatTextView countDownRedPackBer;

  @NonNull
  public final FrameLayout countDownRedPackLayout;

  @NonNull
  public final AppCompatTextView countDownRedPackTime;

  @NonNull
  public final FrameLayout dialogFloatingLayout;

  @NonNull
  public final AppCompatImageView dialogFloatingScreenMarqueeBg;

  @NonNull
  public final MarqueeRunWayTextView dialogFloatingScreenMarqueeTv;

  @NonNull
  public final AppCompatTextView dialogFloatingScreenWatch;

  @NonNull
  public final LinearLayout envelopLayout;

  @NonNull
  public final FrameLayout flPk;

  @NonNull
  public final FrameSurfaceView frameSurfaceView;

  @NonNull
  public final GameView gameLayout;

  @NonNull
  public final RecyclerView giftQuantityList;

  @NonNull
  public final ImageView goodBuyIv;

  @NonNull
  public final GraffitiPlayerView graffitiDisplayView;

  @NonNull
  public final ImageView guideAttention;

  @NonNull
  public final ImageView guideChat;

  @NonNull
  public final ImageView guideComment;

  @NonNull
  public final FrameLayout guideFr;

  @NonNull
  public final ImageView guideGame;

  @NonNull
  public final ImageView guideGameRoom;

  @NonNull
  public final ImageView guideGift;

  @NonNull
  public final ImageView guideGuard;

  @NonNull
  public final ImageView guideMic;

  @NonNull
  public final ImageView guideScroll;

  @NonNull
  public final ImageView guideShare;

  @NonNull
  public final ImageView ivCloseGame;

  @NonNull
  public final ImageView ivGameTop;

  @NonNull
  public final CircleImageView ivSeatHeader1;

  @NonNull
  public final ImageView ivSign;

  @NonNull
  public final ImageView ivVerticalScreen;

  @NonNull
  public final GuideViewAttentionAnchor layoutYoushouGuideAttentionAnchor;

  @NonNull
  public final GuideViewSendGift layoutYoushouGuideSendGift;

  @NonNull
  public final ImageView level1;

  @NonNull
  public final LevelNoticeAnimationView levelAnimView;

  /**
   * Holds a nested binding, not a view. bind finds the live_info_rl view and passes it to
   * LiveTopAreaInfoBinding.bind, so the views inside that included layout are reached through this
   * object's own fields.
   */
  @NonNull
  public final LiveTopAreaInfoBinding liveInfoRl;

  @NonNull
  public final FrameLayout liveLayoutSeat;

  @NonNull
  public final AppCompatImageView liveLimitRedPack;

  @NonNull
  public final LinearLayout liveOperation;

  @NonNull
  public final LiveRightMenuLayout liveRightMenuLayout;

  @NonNull
  public final ImageView liveRoomGiftIv;

  @NonNull
  public final ImageView liveRoomSendRedPackIv;

  @NonNull
  public final LinearLayout livingRoomRedLl;

  @NonNull
  public final ImageView livingRoomShareBtn;

  @NonNull
  public final LotteryDrawView lotteryDrawView;

  @NonNull
  public final LinearLayout newKeyboardLayout;

  /**
   * Comes from the same kpswitch library as the root's KPSwitchRootFrameLayout type. Both are
   * looked up, or cast, only as those exact classes.
   */
  @NonNull
  public final KPSwitchPanelLinearLayout panelRoot;

  /**
   * The binding holds the switcher itself. A ViewSwitcher takes at most two children, and which
   * one is shown is chosen at run time through this reference.
   */
  @NonNull
  public final ViewSwitcher panelViewSwitcher;

  @NonNull
  public final RelativeLayout playerBottomLivingRoomRl;

  @NonNull
  public final ImageView playerBottomRoomChatBtn;

  @NonNull
  public final ImageView playerBottomRoomLotteryBtn;

  /**
   * Another nested binding: the player_btn_more_fl view is wrapped by
   * ViewChatBtnMoreLayoutBinding.bind, and its inner views are read through that object.
   */
  @NonNull
  public final ViewChatBtnMoreLayoutBinding playerBtnMoreFl;

  @NonNull
  public final RewardReceiveView receiveLuckyView;

  @NonNull
  public final RecyclerView recycleGame;

  @NonNull
  public final RelativeLayout rlGame;

  @NonNull
  public final RelativeLayout rlSendGiftContainer;

  @NonNull
  public final AppCompatTextView sendLuckyGiftCount;

  @NonNull
  public final BarrageAnimationView showBarrageAnimationGAV;

  @NonNull
  public final JoinAnimationView showJoinAnimationGAV;

  @NonNull
  public final SlideInOutView slideInOutView;

  @NonNull
  public final GuideTipView tipViewGift;

  @NonNull
  public final AppCompatTextView tvBurstSendText;

  @NonNull
  public final TextView tvHoldText;

  @NonNull
  public final TextView tvPkWait;

  @NonNull
  public final LinearLayout userJoinLl;

  @NonNull
  public final TextView userJoinNameTv;

  @NonNull
  public final LinearLayout userPromptLl;

  /**
   * Declared as RecyclerView even though its name ends in Lv, matching the class bind asks
   * findViewById for.
   */
  @NonNull
  public final RecyclerView videoCommentLv;

  @NonNull
  public final RelativeLayout viewContainer;

  @NonNull
  public final View viewStatus;

  @NonNull
  public final ImageView vipLevelImage;

  /**
   * Takes one argument per field, in declaration order, and receives only references already
   * null-checked by bind. Many neighbouring parameters share a type (ImageView, FrameLayout,
   * LinearLayout), so a swapped argument still compiles and silently binds the wrong view. To add
   * a view, change the field, this parameter list, the assignment, the lookup in bind and the
   * argument in bind's return together, all in matching positions.
   */
  private ActivityPlayerOperationPannelBinding(@NonNull KPSwitchRootFrameLayout rootView,
      @NonNull ViewStub actionBottomBar, @NonNull ImageView audioRecordingBgIv,
      @NonNull BubbleFigureView bfv, @NonNull PraiseBubbleView bubbleView,
      @NonNull LinearLayout burstLuckyGiftLl, @NonNull View centerVerticalView,
      @NonNull RelativeLayout commentChannelLayout,
      @NonNull AppCompatCheckedTextView commentFansChannel,
      @NonNull RecyclerView commentFansChannelPool, @NonNull View commentFansNewMsg,
      @NonNull ListView commentListview, @NonNull AppCompatCheckedTextView commentPublicChannel,
      @NonNull View commentPublicNewMsg, @NonNull FrameLayout containerFlLayout,
      @NonNull AppCompatTextView countDownRedPackBer, @NonNull FrameLayout countDownRedPackLayout,
      @NonNull AppCompatTextView countDownRedPackTime, @NonNull FrameLayout dialogFloatingLayout,
      @NonNull AppCompatImageView dialogFloatingScreenMarqueeBg,
      @NonNull MarqueeRunWayTextView dialogFloatingScreenMarqueeTv,
      @NonNull AppCompatTextView dialogFloatingScreenWatch, @NonNull LinearLayout envelopLayout,
      @NonNull FrameLayout flPk, @NonNull FrameSurfaceView frameSurfaceView,
      @NonNull GameView gameLayout, @NonNull RecyclerView giftQuantityList,
      @NonNull ImageView goodBuyIv, @NonNull GraffitiPlayerView graffitiDisplayView,
      @NonNull ImageView guideAttention, @NonNull ImageView guideChat,
      @NonNull ImageView guideComment, @NonNull FrameLayout guideFr, @NonNull ImageView guideGame,
      @NonNull ImageView guideGameRoom, @NonNull ImageView guideGift, @NonNull ImageView guideGuard,
      @NonNull ImageView guideMic, @NonNull ImageView guideScroll, @NonNull ImageView guideShare,
      @NonNull ImageView ivCloseGame, @NonNull ImageView ivGameTop,
      @NonNull CircleImageView ivSeatHeader1, @NonNull ImageView ivSign,
      @NonNull ImageView ivVerticalScreen,
      @NonNull GuideViewAttentionAnchor layoutYoushouGuideAttentionAnchor,
      @NonNull GuideViewSendGift layoutYoushouGuideSendGift, @NonNull ImageView level1,
      @NonNull LevelNoticeAnimationView levelAnimView, @NonNull LiveTopAreaInfoBinding liveInfoRl,
      @NonNull FrameLayout liveLayoutSeat, @NonNull AppCompatImageView liveLimitRedPack,
      @NonNull LinearLayout liveOperation, @NonNull LiveRightMenuLayout liveRightMenuLayout,
      @NonNull ImageView liveRoomGiftIv, @NonNull ImageView liveRoomSendRedPackIv,
      @NonNull LinearLayout livingRoomRedLl, @NonNull ImageView livingRoomShareBtn,
      @NonNull LotteryDrawView lotteryDrawView, @NonNull LinearLayout newKeyboardLayout,
      @NonNull KPSwitchPanelLinearLayout panelRoot, @NonNull ViewSwitcher panelViewSwitcher,
      @NonNull RelativeLayout playerBottomLivingRoomRl, @NonNull ImageView playerBottomRoomChatBtn,
      @NonNull ImageView playerBottomRoomLotteryBtn,
      @NonNull ViewChatBtnMoreLayoutBinding playerBtnMoreFl,
      @NonNull RewardReceiveView receiveLuckyView, @NonNull RecyclerView recycleGame,
      @NonNull RelativeLayout rlGame, @NonNull RelativeLayout rlSendGiftContainer,
      @NonNull AppCompatTextView sendLuckyGiftCount,
      @NonNull BarrageAnimationView showBarrageAnimationGAV,
      @NonNull JoinAnimationView showJoinAnimationGAV, @NonNull SlideInOutView slideInOutView,
      @NonNull GuideTipView tipViewGift, @NonNull AppCompatTextView tvBurstSendText,
      @NonNull TextView tvHoldText, @NonNull TextView tvPkWait, @NonNull LinearLayout userJoinLl,
      @NonNull TextView userJoinNameTv, @NonNull LinearLayout userPromptLl,
      @NonNull RecyclerView videoCommentLv, @NonNull RelativeLayout viewContainer,
      @NonNull View viewStatus, @NonNull ImageView vipLevelImage) {
    // Only stores the references it is given. No view is inspected, copied or changed here.
    this.rootView = rootView;
    this.actionBottomBar = actionBottomBar;
    this.audioRecordingBgIv = audioRecordingBgIv;
    this.bfv = bfv;
    this.bubbleView = bubbleView;
    this.burstLuckyGiftLl = burstLuckyGiftLl;
    this.centerVerticalView = centerVerticalView;
    this.commentChannelLayout = commentChannelLayout;
    this.commentFansChannel = commentFansChannel;
    this.commentFansChannelPool = commentFansChannelPool;
    this.commentFansNewMsg = commentFansNewMsg;
    this.commentListview = commentListview;
    this.commentPublicChannel = commentPublicChannel;
    this.commentPublicNewMsg = commentPublicNewMsg;
    this.containerFlLayout = containerFlLayout;
    this.countDownRedPackBer = countDownRedPackBer;
    this.countDownRedPackLayout = countDownRedPackLayout;
    this.countDownRedPackTime = countDownRedPackTime;
    this.dialogFloatingLayout = dialogFloatingLayout;
    this.dialogFloatingScreenMarqueeBg = dialogFloatingScreenMarqueeBg;
    this.dialogFloatingScreenMarqueeTv = dialogFloatingScreenMarqueeTv;
    this.dialogFloatingScreenWatch = dialogFloatingScreenWatch;
    this.envelopLayout = envelopLayout;
    this.flPk = flPk;
    this.frameSurfaceView = frameSurfaceView;
    this.gameLayout = gameLayout;
    this.giftQuantityList = giftQuantityList;
    this.goodBuyIv = goodBuyIv;
    this.graffitiDisplayView = graffitiDisplayView;
    this.guideAttention = guideAttention;
    this.guideChat = guideChat;
    this.guideComment = guideComment;
    this.guideFr = guideFr;
    this.guideGame = guideGame;
    this.guideGameRoom = guideGameRoom;
    this.guideGift = guideGift;
    this.guideGuard = guideGuard;
    this.guideMic = guideMic;
    this.guideScroll = guideScroll;
    this.guideShare = guideShare;
    this.ivCloseGame = ivCloseGame;
    this.ivGameTop = ivGameTop;
    this.ivSeatHeader1 = ivSeatHeader1;
    this.ivSign = ivSign;
    this.ivVerticalScreen = ivVerticalScreen;
    this.layoutYoushouGuideAttentionAnchor = layoutYoushouGuideAttentionAnchor;
    this.layoutYoushouGuideSendGift = layoutYoushouGuideSendGift;
    this.level1 = level1;
    this.levelAnimView = levelAnimView;
    this.liveInfoRl = liveInfoRl;
    this.liveLayoutSeat = liveLayoutSeat;
    this.liveLimitRedPack = liveLimitRedPack;
    this.liveOperation = liveOperation;
    this.liveRightMenuLayout = liveRightMenuLayout;
    this.liveRoomGiftIv = liveRoomGiftIv;
    this.liveRoomSendRedPackIv = liveRoomSendRedPackIv;
    this.livingRoomRedLl = livingRoomRedLl;
    this.livingRoomShareBtn = livingRoomShareBtn;
    this.lotteryDrawView = lotteryDrawView;
    this.newKeyboardLayout = newKeyboardLayout;
    this.panelRoot = panelRoot;
    this.panelViewSwitcher = panelViewSwitcher;
    this.playerBottomLivingRoomRl = playerBottomLivingRoomRl;
    this.playerBottomRoomChatBtn = playerBottomRoomChatBtn;
    this.playerBottomRoomLotteryBtn = playerBottomRoomLotteryBtn;
    this.playerBtnMoreFl = playerBtnMoreFl;
    this.receiveLuckyView = receiveLuckyView;
    this.recycleGame = recycleGame;
    this.rlGame = rlGame;
    this.rlSendGiftContainer = rlSendGiftContainer;
    this.sendLuckyGiftCount = sendLuckyGiftCount;
    this.showBarrageAnimationGAV = showBarrageAnimationGAV;
    this.showJoinAnimationGAV = showJoinAnimationGAV;
    this.slideInOutView = slideInOutView;
    this.tipViewGift = tipViewGift;
    this.tvBurstSendText = tvBurstSendText;
    this.tvHoldText = tvHoldText;
    this.tvPkWait = tvPkWait;
    this.userJoinLl = userJoinLl;
    this.userJoinNameTv = userJoinNameTv;
    this.userPromptLl = userPromptLl;
    this.videoCommentLv = videoCommentLv;
    this.viewContainer = viewContainer;
    this.viewStatus = viewStatus;
    this.vipLevelImage = vipLevelImage;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower return type, so callers get the
   * KPSwitchRootFrameLayout without casting.
   */
  @Override
  @NonNull
  public KPSwitchRootFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach flag. The root's layout_ attributes are therefore not turned
   * into LayoutParams, and the caller must add the root to a hierarchy itself, for example with
   * setContentView.
   */
  @NonNull
  public static ActivityPlayerOperationPannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With a null parent and true, the call to
   * parent.addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityPlayerOperationPannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below. A non-null parent is still used by the
    // inflater to create LayoutParams for the root, so its layout_ attributes are kept even when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.activity_player_operation_pannel, parent, false);
    if (attachToParent) {
      // Appends the root as the parent's last child, with the LayoutParams produced during
      // inflation.
      parent.addView(root);
    }
    // Runs after attaching. If any lookup fails, the exception leaves this method while the root
    // stays added to parent.
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere, as long as it holds these ids. findViewById searches
   * the root and all of its descendants and returns the first match, so a duplicated id resolves
   * to whichever view that search reaches first.
   */
  @NonNull
  public static ActivityPlayerOperationPannelBinding bind(@NonNull View rootView) {
    // Looks up every required view in turn; the first one missing aborts with its resource name.
    int id;
    // A labelled block serves as a single error exit. Each failed check breaks out of it, skipping
    // the return, and leaves id holding the id that failed, which the code after the block turns
    // into the message.
    missingId: {
      // id is updated before each lookup, never after, so it always names the view currently being
      // searched for when a break happens.
      id = R.id.action_bottom_bar;
      // findViewById is generic, so the result is cast to the local's type on assignment. A view
      // that exists but has a different class causes a ClassCastException here, which is not
      // routed through the missingId exit.
      ViewStub actionBottomBar = rootView.findViewById(id);
      if (actionBottomBar == null) {
        break missingId;
      }

      id = R.id.audio_recording_bg_iv;
      ImageView audioRecordingBgIv = rootView.findViewById(id);
      if (audioRecordingBgIv == null) {
        break missingId;
      }

      // Worked failure: if the layout has no view with R.id.bfv, the first two lookups succeed, id
      // is set to R.id.bfv, the lookup returns null, and the break leaves id equal to R.id.bfv for
      // the message below.
      id = R.id.bfv;
      BubbleFigureView bfv = rootView.findViewById(id);
      if (bfv == null) {
        break missingId;
      }

      id = R.id.bubble_view;
      PraiseBubbleView bubbleView = rootView.findViewById(id);
      if (bubbleView == null) {
        break missingId;
      }

      id = R.id.burst_lucky_gift_ll;
      LinearLayout burstLuckyGiftLl = rootView.findViewById(id);
      if (burstLuckyGiftLl == null) {
        break missingId;
      }

      id = R.id.centerVertical_view;
      View centerVerticalView = rootView.findViewById(id);
      if (centerVerticalView == null) {
        break missingId;
      }

      id = R.id.comment_channel_layout;
      RelativeLayout commentChannelLayout = rootView.findViewById(id);
      if (commentChannelLayout == null) {
        break missingId;
      }

      // The order of these lookups decides which id is reported when several are missing. With
      // both comment_fans_channel and vip_level_image absent, the search stops here and only
      // comment_fans_channel appears in the message.
      id = R.id.comment_fans_channel;
      AppCompatCheckedTextView commentFansChannel = rootView.findViewById(id);
      if (commentFansChannel == null) {
        break missingId;
      }

      id = R.id.comment_fans_channel_pool;
      RecyclerView commentFansChannelPool = rootView.findViewById(id);
      if (commentFansChannelPool == null) {
        break missingId;
      }

      id = R.id.comment_fans_new_msg;
      View commentFansNewMsg = rootView.findViewById(id);
      if (commentFansNewMsg == null) {
        break missingId;
      }

      id = R.id.comment_listview;
      ListView commentListview = rootView.findViewById(id);
      if (commentListview == null) {
        break missingId;
      }

      id = R.id.comment_public_channel;
      AppCompatCheckedTextView commentPublicChannel = rootView.findViewById(id);
      if (commentPublicChannel == null) {
        break missingId;
      }

      id = R.id.comment_public_new_msg;
      View commentPublicNewMsg = rootView.findViewById(id);
      if (commentPublicNewMsg == null) {
        break missingId;
      }

      id = R.id.container_fl_layout;
      FrameLayout containerFlLayout = rootView.findViewById(id);
      if (containerFlLayout == null) {
        break missingId;
      }

      id = R.id.count_down_red_pack_ber;
      AppCompatTextView countDownRedPackBer = rootView.findViewById(id);
      if (countDownRedPackBer == null) {
        break missingId;
      }

      id = R.id.count_down_red_pack_layout;
      FrameLayout countDownRedPackLayout = rootView.findViewById(id);
      if (countDownRedPackLayout == null) {
        break missingId;
      }

      id = R.id.count_down_red_pack_time;
      AppCompatTextView countDownRedPackTime = rootView.findViewById(id);
      if (countDownRedPackTime == null) {
        break missingId;
      }

      id = R.id.dialog_floating_layout;
      FrameLayout dialogFloatingLayout = rootView.findViewById(id);
      if (dialogFloatingLayout == null) {
        break missingId;
      }

      id = R.id.dialog_floating_screen_marquee_bg;
      AppCompatImageView dialogFloatingScreenMarqueeBg = rootView.findViewById(id);
      if (dialogFloatingScreenMarqueeBg == null) {
        break missingId;
      }

      id = R.id.dialog_floating_screen_marquee_tv;
      MarqueeRunWayTextView dialogFloatingScreenMarqueeTv = rootView.findViewById(id);
      if (dialogFloatingScreenMarqueeTv == null) {
        break missingId;
      }

      id = R.id.dialog_floating_screen_watch;
      AppCompatTextView dialogFloatingScreenWatch = rootView.findViewById(id);
      if (dialogFloatingScreenWatch == null) {
        break missingId;
      }

      id = R.id.envelop_layout;
      LinearLayout envelopLayout = rootView.findViewById(id);
      if (envelopLayout == null) {
        break missingId;
      }

      id = R.id.fl_pk;
      FrameLayout flPk = rootView.findViewById(id);
      if (flPk == null) {
        break missingId;
      }

      // A lookup only returns the instance the inflater already created. Nothing is started, reset
      // or re-created, so any state set on these views before bind is kept.
      id = R.id.frame_surface_view;
      FrameSurfaceView frameSurfaceView = rootView.findViewById(id);
      if (frameSurfaceView == null) {
        break missingId;
      }

      id = R.id.game_layout;
      GameView gameLayout = rootView.findViewById(id);
      if (gameLayout == null) {
        break missingId;
      }

      id = R.id.gift_quantity_list;
      RecyclerView giftQuantityList = rootView.findViewById(id);
      if (giftQuantityList == null) {
        break missingId;
      }

      id = R.id.good_buy_iv;
      ImageView goodBuyIv = rootView.findViewById(id);
      if (goodBuyIv == null) {
        break missingId;
      }

      id = R.id.graffiti_display_view;
      GraffitiPlayerView graffitiDisplayView = rootView.findViewById(id);
      if (graffitiDisplayView == null) {
        break missingId;
      }

      id = R.id.guide_attention;
      ImageView guideAttention = rootView.findViewById(id);
      if (guideAttention == null) {
        break missingId;
      }

      id = R.id.guide_chat;
      ImageView guideChat = rootView.findViewById(id);
      if (guideChat == null) {
        break missingId;
      }

      id = R.id.guide_comment;
      ImageView guideComment = rootView.findViewById(id);
      if (guideComment == null) {
        break missingId;
      }

      id = R.id.guide_fr;
      FrameLayout guideFr = rootView.findViewById(id);
      if (guideFr == null) {
        break missingId;
      }

      id = R.id.guide_game;
      ImageView guideGame = rootView.findViewById(id);
      if (guideGame == null) {
        break missingId;
      }

      id = R.id.guide_game_room;
      ImageView guideGameRoom = rootView.findViewById(id);
      if (guideGameRoom == null) {
        break missingId;
      }

      id = R.id.guide_gift;
      ImageView guideGift = rootView.findViewById(id);
      if (guideGift == null) {
        break missingId;
      }

      id = R.id.guide_guard;
      ImageView guideGuard = rootView.findViewById(id);
      if (guideGuard == null) {
        break missingId;
      }

      id = R.id.guide_mic;
      ImageView guideMic = rootView.findViewById(id);
      if (guideMic == null) {
        break missingId;
      }

      id = R.id.guide_scroll;
      ImageView guideScroll = rootView.findViewById(id);
      if (guideScroll == null) {
        break missingId;
      }

      id = R.id.guide_share;
      ImageView guideShare = rootView.findViewById(id);
      if (guideShare == null) {
        break missingId;
      }

      id = R.id.iv_close_game;
      ImageView ivCloseGame = rootView.findViewById(id);
      if (ivCloseGame == null) {
        break missingId;
      }

      id = R.id.iv_game_top;
      ImageView ivGameTop = rootView.findViewById(id);
      if (ivGameTop == null) {
        break missingId;
      }

      id = R.id.iv_seatHeader1;
      CircleImageView ivSeatHeader1 = rootView.findViewById(id);
      if (ivSeatHeader1 == null) {
        break missingId;
      }

      id = R.id.iv_sign;
      ImageView ivSign = rootView.findViewById(id);
      if (ivSign == null) {
        break missingId;
      }

      id = R.id.iv_vertical_screen;
      ImageView ivVerticalScreen = rootView.findViewById(id);
      if (ivVerticalScreen == null) {
        break missingId;
      }

      // The id and field keep the name layout_youshou_guide_attention_anchor and
      // layoutYoushouGuideAttentionAnchor as written; the view is requested as
      // GuideViewAttentionAnchor.
      id = R.id.layout_youshou_guide_attention_anchor;
      GuideViewAttentionAnchor layoutYoushouGuideAttentionAnchor = rootView.findViewById(id);
      if (layoutYoushouGuideAttentionAnchor == null) {
        break missingId;
      }

      id = R.id.layout_youshou_guide_send_gift;
      GuideViewSendGift layoutYoushouGuideSendGift = rootView.findViewById(id);
      if (layoutYoushouGuideSendGift == null) {
        break missingId;
      }

      id = R.id.level1;
      ImageView level1 = rootView.findViewById(id);
      if (level1 == null) {
        break missingId;
      }

      id = R.id.level_anim_view;
      LevelNoticeAnimationView levelAnimView = rootView.findViewById(id);
      if (levelAnimView == null) {
        break missingId;
      }

      // Fetched as plain View because it is the root of an included layout that gets its own
      // binding class rather than a direct field.
      id = R.id.live_info_rl;
      View liveInfoRl = rootView.findViewById(id);
      if (liveInfoRl == null) {
        break missingId;
      }
      // The nested bind runs right away, before the remaining lookups. Anything it throws leaves
      // this method directly instead of going through the missingId exit, so the message built
      // below is not produced for it.
      LiveTopAreaInfoBinding binding_liveInfoRl = LiveTopAreaInfoBinding.bind(liveInfoRl);

      id = R.id.live_layout_seat;
      FrameLayout liveLayoutSeat = rootView.findViewById(id);
      if (liveLayoutSeat == null) {
        break missingId;
      }

      id = R.id.live_limit_red_pack;
      AppCompatImageView liveLimitRedPack = rootView.findViewById(id);
      if (liveLimitRedPack == null) {
        break missingId;
      }

      id = R.id.live_operation;
      LinearLayout liveOperation = rootView.findViewById(id);
      if (liveOperation == null) {
        break missingId;
      }

      id = R.id.live_right_menu_layout;
      LiveRightMenuLayout liveRightMenuLayout = rootView.findViewById(id);
      if (liveRightMenuLayout == null) {
        break missingId;
      }

      id = R.id.live_room_gift_iv;
      ImageView liveRoomGiftIv = rootView.findViewById(id);
      if (liveRoomGiftIv == null) {
        break missingId;
      }

      id = R.id.live_room_send_red_pack_iv;
      ImageView liveRoomSendRedPackIv = rootView.findViewById(id);
      if (liveRoomSendRedPackIv == null) {
        break missingId;
      }

      id = R.id.living_room_red_ll;
      LinearLayout livingRoomRedLl = rootView.findViewById(id);
      if (livingRoomRedLl == null) {
        break missingId;
      }

      id = R.id.living_room_share_btn;
      ImageView livingRoomShareBtn = rootView.findViewById(id);
      if (livingRoomShareBtn == null) {
        break missingId;
      }

      id = R.id.lottery_draw_view;
      LotteryDrawView lotteryDrawView = rootView.findViewById(id);
      if (lotteryDrawView == null) {
        break missingId;
      }

      id = R.id.new_keyboard_layout;
      LinearLayout newKeyboardLayout = rootView.findViewById(id);
      if (newKeyboardLayout == null) {
        break missingId;
      }

      // Requested as KPSwitchPanelLinearLayout. If the view with this id has a different class,
      // the implicit cast fails with a ClassCastException rather than the missing-view error.
      id = R.id.panel_root;
      KPSwitchPanelLinearLayout panelRoot = rootView.findViewById(id);
      if (panelRoot == null) {
        break missingId;
      }

      id = R.id.panel_view_switcher;
      // Returns the switcher container itself, not either of its children.
      ViewSwitcher panelViewSwitcher = rootView.findViewById(id);
      if (panelViewSwitcher == null) {
        break missingId;
      }

      id = R.id.player_bottom_living_room_rl;
      RelativeLayout playerBottomLivingRoomRl = rootView.findViewById(id);
      if (playerBottomLivingRoomRl == null) {
        break missingId;
      }

      id = R.id.player_bottom_room_chat_btn;
      ImageView playerBottomRoomChatBtn = rootView.findViewById(id);
      if (playerBottomRoomChatBtn == null) {
        break missingId;
      }

      id = R.id.player_bottom_room_lottery_btn;
      ImageView playerBottomRoomLotteryBtn = rootView.findViewById(id);
      if (playerBottomRoomLotteryBtn == null) {
        break missingId;
      }

      id = R.id.player_btn_more_fl;
      // Handled like live_info_rl. The null check guards the included root before it is wrapped,
      // so ViewChatBtnMoreLayoutBinding.bind never receives null from this call.
      View playerBtnMoreFl = rootView.findViewById(id);
      if (playerBtnMoreFl == null) {
        break missingId;
      }
      // The resulting nested binding, not the raw view, is what the constructor stores in
      // playerBtnMoreFl.
      ViewChatBtnMoreLayoutBinding binding_playerBtnMoreFl = ViewChatBtnMoreLayoutBinding.bind(playerBtnMoreFl);

      id = R.id.receive_lucky_view;
      RewardReceiveView receiveLuckyView = rootView.findViewById(id);
      if (receiveLuckyView == null) {
        break missingId;
      }

      id = R.id.recycle_game;
      RecyclerView recycleGame = rootView.findViewById(id);
      if (recycleGame == null) {
        break missingId;
      }

      id = R.id.rl_game;
      RelativeLayout rlGame = rootView.findViewById(id);
      if (rlGame == null) {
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

      // Resource ids are used exactly as declared, including the upper-case GAV suffix, and must
      // match the layout's ids character for character for the lookup to succeed.
      id = R.id.show_barrage_animation_GAV;
      BarrageAnimationView showBarrageAnimationGAV = rootView.findViewById(id);
      if (showBarrageAnimationGAV == null) {
        break missingId;
      }

      id = R.id.show_join_animation_GAV;
      JoinAnimationView showJoinAnimationGAV = rootView.findViewById(id);
      if (showJoinAnimationGAV == null) {
        break missingId;
      }

      id = R.id.slide_in_out_view;
      SlideInOutView slideInOutView = rootView.findViewById(id);
      if (slideInOutView == null) {
        break missingId;
      }

      id = R.id.tipView_gift;
      GuideTipView tipViewGift = rootView.findViewById(id);
      if (tipViewGift == null) {
        break missingId;
      }

      id = R.id.tv_burst_send_text;
      AppCompatTextView tvBurstSendText = rootView.findViewById(id);
      if (tvBurstSendText == null) {
        break missingId;
      }

      id = R.id.tv_hold_text;
      TextView tvHoldText = rootView.findViewById(id);
      if (tvHoldText == null) {
        break missingId;
      }

      id = R.id.tv_pk_wait;
      TextView tvPkWait = rootView.findViewById(id);
      if (tvPkWait == null) {
        break missingId;
      }

      id = R.id.user_join_ll;
      LinearLayout userJoinLl = rootView.findViewById(id);
      if (userJoinLl == null) {
        break missingId;
      }

      id = R.id.user_join_name_tv;
      TextView userJoinNameTv = rootView.findViewById(id);
      if (userJoinNameTv == null) {
        break missingId;
      }

      id = R.id.user_prompt_ll;
      LinearLayout userPromptLl = rootView.findViewById(id);
      if (userPromptLl == null) {
        break missingId;
      }

      // Requested as RecyclerView, the same type as the field of that name.
      id = R.id.video_comment_lv;
      RecyclerView videoCommentLv = rootView.findViewById(id);
      if (videoCommentLv == null) {
        break missingId;
      }

      // This id is the camel-case viewContainer, unlike the snake_case ids around it. A lookup
      // with a differently cased name would not find it.
      id = R.id.viewContainer;
      RelativeLayout viewContainer = rootView.findViewById(id);
      if (viewContainer == null) {
        break missingId;
      }

      id = R.id.view_status;
      View viewStatus = rootView.findViewById(id);
      if (viewStatus == null) {
        break missingId;
      }

      // The last required lookup. Once it passes, every local is non-null and the return below is
      // reached.
      id = R.id.vip_level_image;
      ImageView vipLevelImage = rootView.findViewById(id);
      if (vipLevelImage == null) {
        break missingId;
      }

      // The root is cast to KPSwitchRootFrameLayout only after every lookup has succeeded. A root
      // of another class therefore fails here with a ClassCastException, not the
      // NullPointerException below. The arguments follow the constructor's parameter order, with
      // binding_liveInfoRl and binding_playerBtnMoreFl in the slots for the two included layouts.
      return new ActivityPlayerOperationPannelBinding((KPSwitchRootFrameLayout) rootView,
          actionBottomBar, audioRecordingBgIv, bfv, bubbleView, burstLuckyGiftLl,
          centerVerticalView, commentChannelLayout, commentFansChannel, commentFansChannelPool,
          commentFansNewMsg, commentListview, commentPublicChannel, commentPublicNewMsg,
          containerFlLayout, countDownRedPackBer, countDownRedPackLayout, countDownRedPackTime,
          dialogFloatingLayout, dialogFloatingScreenMarqueeBg, dialogFloatingScreenMarqueeTv,
          dialogFloatingScreenWatch, envelopLayout, flPk, frameSurfaceView, gameLayout,
          giftQuantityList, goodBuyIv, graffitiDisplayView, guideAttention, guideChat, guideComment,
          guideFr, guideGame, guideGameRoom, guideGift, guideGuard, guideMic, guideScroll,
          guideShare, ivCloseGame, ivGameTop, ivSeatHeader1, ivSign, ivVerticalScreen,
          layoutYoushouGuideAttentionAnchor, layoutYoushouGuideSendGift, level1, levelAnimView,
          binding_liveInfoRl, liveLayoutSeat, liveLimitRedPack, liveOperation, liveRightMenuLayout,
          liveRoomGiftIv, liveRoomSendRedPackIv, livingRoomRedLl, livingRoomShareBtn,
          lotteryDrawView, newKeyboardLayout, panelRoot, panelViewSwitcher, playerBottomLivingRoomRl,
          playerBottomRoomChatBtn, playerBottomRoomLotteryBtn, binding_playerBtnMoreFl,
          receiveLuckyView, recycleGame, rlGame, rlSendGiftContainer, sendLuckyGiftCount,
          showBarrageAnimationGAV, showJoinAnimationGAV, slideInOutView, tipViewGift,
          tvBurstSendText, tvHoldText, tvPkWait, userJoinLl, userJoinNameTv, userPromptLl,
          videoCommentLv, viewContainer, viewStatus, vipLevelImage);
    }
    // Reached only through a break, so id is the first id that was not found. getResourceName
    // returns the full form package:type/entry, for example ending in :id/bfv in the failure
    // traced above.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view by throwing a NullPointerException instead of returning null, so
    // callers of bind and inflate never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
