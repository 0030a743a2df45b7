/*
 * Binds the activity_streamer layout to typed fields for twelve required children of mixed custom
 * view types, all under a ConstraintLayout root. The inflate overloads build the tree and hand it
 * to bind. bind looks up each id in a fixed order, stops at the first one not found and throws a
 * NullPointerException naming it. Only when all twelve are present does it call the private
 * constructor, so no field of an instance is ever null. bind may also be used on a tree inflated
 * elsewhere, as long as its root is a ConstraintLayout and holds every required id.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.module.livestudio.view.InputPanelView;
import com.lorvedor.module.livestudio.view.LevelNoticeAnimationView;
import com.lorvedor.module.livestudio.view.LiveStudioGiftFloatingScreen;
import com.lorvedor.module.livestudio.view.LiveStudioTopWayEnterView;
import com.lorvedor.module.livestudio.view.RainyEnvelopViewContainer;
import com.lorvedor.sdk.viewlibrary.view.FitsSystemWindowsConstraintLayout;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStatusView;
import com.lorvedor.sdk.viewlibrary.view.studio.pk.LiveStudioPKView;
import com.brivatix.live.pusher.view.PusherPreviewView;
import com.brivatix.resources.view.GiftPlayerView;
import com.brivatix.resources.view.UserJoinAnimationView;

public final class ActivityStreamerBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; every bound child was found by searching from this view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FitsSystemWindowsConstraintLayout clLiving;

  @NonNull
  public final FrameLayout frameLayoutLivePrepare;

  @NonNull
  public final GiftPlayerView giftPlayerView;

  @NonNull
  public final InputPanelView inputPanelView;

  @NonNull
  public final RainyEnvelopViewContainer layoutRainyEnvelopContainer;

  @NonNull
  public final LevelNoticeAnimationView levelAnimView;

  @NonNull
  public final LiveStatusView liveStatusView;

  @NonNull
  public final LiveStudioPKView liveStudioPkView;

  @NonNull
  public final PusherPreviewView pusherPreviewView;

  @NonNull
  public final LiveStudioTopWayEnterView topRankLoudspeaker;

  @NonNull
  public final UserJoinAnimationView userJoinAnimationView;

  @NonNull
  public final LiveStudioGiftFloatingScreen viewGiftFloating;

  /**
   * Private, so the only way to obtain an instance is through bind after all twelve lookups
   * succeed.
   */
  private ActivityStreamerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FitsSystemWindowsConstraintLayout clLiving,
      @NonNull FrameLayout frameLayoutLivePrepare, @NonNull GiftPlayerView giftPlayerView,
      @NonNull InputPanelView inputPanelView,
      @NonNull RainyEnvelopViewContainer layoutRainyEnvelopContainer,
      @NonNull LevelNoticeAnimationView levelAnimView, @NonNull LiveStatusView liveStatusView,
      @NonNull LiveStudioPKView liveStudioPkView, @NonNull PusherPreviewView pusherPreviewView,
      @NonNull LiveStudioTopWayEnterView topRankLoudspeaker,
      @NonNull UserJoinAnimationView userJoinAnimationView,
      @NonNull LiveStudioGiftFloatingScreen viewGiftFloating) {
    this.rootView = rootView;
    this.clLiving = clLiving;
    this.frameLayoutLivePrepare = frameLayoutLivePrepare;
    this.giftPlayerView = giftPlayerView;
    this.inputPanelView = inputPanelView;
    this.layoutRainyEnvelopContainer = layoutRainyEnvelopContainer;
    this.levelAnimView = levelAnimView;
    this.liveStatusView = liveStatusView;
    this.liveStudioPkView = liveStudioPkView;
    this.pusherPreviewView = pusherPreviewView;
    this.topRankLoudspeaker = topRankLoudspeaker;
    this.userJoinAnimationView = userJoinAnimationView;
    this.viewGiftFloating = viewGiftFloating;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStreamerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStreamerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, and attaching is done by the addView below, which requires a
    // non-null parent when attachToParent is true. A given parent still supplies the root's layout
    // params.
    View root = inflater.inflate(R.layout.activity_streamer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStreamerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each step writes id before searching, so on a break it holds the failing id. For example,
    // with cl_living and frame_layout_live_prepare present but gift_player_view absent, the block
    // exits at the third check, the exception names gift_player_view, and the nine later ids are
    // never searched.
    missingId: {
      id = R.id.cl_living;
      // Every cast in this block needs the view with that id to be of the stated class or a
      // subclass. A mismatch throws ClassCastException at the cast, before the null check can
      // report anything.
      FitsSystemWindowsConstraintLayout clLiving = (FitsSystemWindowsConstraintLayout) rootView.findViewById(id);
      if (clLiving == null) {
        break missingId;
      }

      id = R.id.frame_layout_live_prepare;
      FrameLayout frameLayoutLivePrepare = (FrameLayout) rootView.findViewById(id);
      if (frameLayoutLivePrepare == null) {
        break missingId;
      }

      id = R.id.gift_player_view;
      GiftPlayerView giftPlayerView = (GiftPlayerView) rootView.findViewById(id);
      if (giftPlayerView == null) {
        break missingId;
      }

      id = R.id.input_panel_view;
      InputPanelView inputPanelView = (InputPanelView) rootView.findViewById(id);
      if (inputPanelView == null) {
        break missingId;
      }

      id = R.id.layout_rainy_envelop_container;
      RainyEnvelopViewContainer layoutRainyEnvelopContainer = (RainyEnvelopViewContainer) rootView.findViewById(id);
      if (layoutRainyEnvelopContainer == null) {
        break missingId;
      }

      id = R.id.level_anim_view;
      LevelNoticeAnimationView levelAnimView = (LevelNoticeAnimationView) rootView.findViewById(id);
      if (levelAnimView == null) {
        break missingId;
      }

      id = R.id.live_status_view;
      LiveStatusView liveStatusView = (LiveStatusView) rootView.findViewById(id);
      if (liveStatusView == null) {
        break missingId;
      }

      id = R.id.live_studio_pk_view;
      LiveStudioPKView liveStudioPkView = (LiveStudioPKView) rootView.findViewById(id);
      if (liveStudioPkView == null) {
        break missingId;
      }

      id = R.id.pusher_preview_view;
      PusherPreviewView pusherPreviewView = (PusherPreviewView) rootView.findViewById(id);
      if (pusherPreviewView == null) {
        break missingId;
      }

      id = R.id.top_rank_loudspeaker;
      LiveStudioTopWayEnterView topRankLoudspeaker = (LiveStudioTopWayEnterView) rootView.findViewById(id);
      if (topRankLoudspeaker == null) {
        break missingId;
      }

      id = R.id.user_join_animation_view;
      UserJoinAnimationView userJoinAnimationView = (UserJoinAnimationView) rootView.findViewById(id);
      if (userJoinAnimationView == null) {
        break missingId;
      }

      id = R.id.view_gift_floating;
      LiveStudioGiftFloatingScreen viewGiftFloating = (LiveStudioGiftFloatingScreen) rootView.findViewById(id);
      if (viewGiftFloating == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null; the cast also requires the passed
      // root itself to be a ConstraintLayout.
      return new ActivityStreamerBinding((ConstraintLayout) rootView, clLiving,
          frameLayoutLivePrepare, giftPlayerView, inputPanelView, layoutRainyEnvelopContainer,
          levelAnimView, liveStatusView, liveStudioPkView, pusherPreviewView, topRankLoudspeaker,
          userJoinAnimationView, viewGiftFloating);
    }
    // getResourceName yields the package:type/entry form of the id, which is appended to the fixed
    // message before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
