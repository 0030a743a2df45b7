/*
 * Gives a fragment typed, non-null handles to the seventeen views of the fragment_playback layout
 * and to its ConstraintLayout root, so its code can reach each widget through a field instead of
 * searching the view tree. Both inflate overloads inflate the layout, add it to a parent only when
 * asked, and pass the root to bind. bind looks up every view by ID in a fixed order. It then
 * either builds the binding through the private constructor or throws for the first view it cannot
 * find. Once an instance exists, every field is set and none of them changes.
 */
package com.lorvedor.module.livestudio.databinding;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.module.livestudio.view.PraiseBubbleView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.view.LiveStudioWatcherListView;
import com.lorvedor.module.livestudio.view.banner.LiveViewPagerComponent;
import com.lorvedor.module.livestudio.view.comment.LiveStudioCommentListView;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioAuthorView;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioBottomBarGiftButton;
import com.brivatix.live.watcher.view.EVMediaPlayerView;
import com.brivatix.resources.view.GiftPlayerView;
import com.brivatix.resources.view.UserJoinAnimationView;
import com.brivatix.ui.view.FuroImageButton;

public final class FragmentPlaybackBinding implements ViewBinding {
  /**
   * Returned through getRoot. It is the very view bind received, cast to ConstraintLayout, so the
   * layout's top-level element must be a ConstraintLayout or bind throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is found under rootView by its ID in bind and is never null afterwards.
   * The fields are final, so a binding stays tied to the one view tree it was built from.
   */
  @NonNull
  public final EVMediaPlayerView evMediaPlayerView;

  @NonNull
  public final GiftPlayerView giftPlayerView;

  @NonNull
  public final FuroImageButton ivExitStudio;

  @NonNull
  public final LiveStudioAuthorView liveStudioAuthorView;

  @NonNull
  public final LiveStudioBottomBarGiftButton liveStudioBottomBarGiftButton;

  @NonNull
  public final AppCompatImageView liveStudioBottomPrivateLetter;

  @NonNull
  public final LiveStudioCommentListView liveStudioCommentListView;

  @NonNull
  public final AppCompatTextView liveStudioContributionView;

  @NonNull
  public final LiveViewPagerComponent liveStudioLiveCornerView;

  @NonNull
  public final LiveStudioWatcherListView liveStudioWatcherListView;

  @NonNull
  public final PraiseBubbleView praiseBubbleView;

  @NonNull
  public final AppCompatSeekBar seekBarProgress;

  @NonNull
  public final Space spaceTopOne;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvProgress;

  @NonNull
  public final AppCompatTextView tvWatcherCount;

  @NonNull
  public final UserJoinAnimationView userJoinAnimationView;

  /**
   * Private, so bind is the only way to get an instance. It stores the arguments without checking
   * them and relies on bind having already rejected any null lookup.
   */
  private FragmentPlaybackBinding(@NonNull ConstraintLayout rootView,
      @NonNull EVMediaPlayerView evMediaPlayerView, @NonNull GiftPlayerView giftPlayerView,
      @NonNull FuroImageButton ivExitStudio, @NonNull LiveStudioAuthorView liveStudioAuthorView,
      @NonNull LiveStudioBottomBarGiftButton liveStudioBottomBarGiftButton,
      @NonNull AppCompatImageView liveStudioBottomPrivateLetter,
      @NonNull LiveStudioCommentListView liveStudioCommentListView,
      @NonNull AppCompatTextView liveStudioContributionView,
      @NonNull LiveViewPagerComponent liveStudioLiveCornerView,
      @NonNull LiveStudioWatcherListView liveStudioWatcherListView, @NonNull PraiseBubbleView praiseBubbleView,
      @NonNull AppCompatSeekBar seekBarProgress, @NonNull Space spaceTopOne,
      @NonNull AppCompatTextView tvDuration, @NonNull AppCompatTextView tvProgress,
      @NonNull AppCompatTextView tvWatcherCount,
      @NonNull UserJoinAnimationView userJoinAnimationView) {
    this.rootView = rootView;
    this.evMediaPlayerView = evMediaPlayerView;
    this.giftPlayerView = giftPlayerView;
    this.ivExitStudio = ivExitStudio;
    this.liveStudioAuthorView = liveStudioAuthorView;
    this.liveStudioBottomBarGiftButton = liveStudioBottomBarGiftButton;
    this.liveStudioBottomPrivateLetter = liveStudioBottomPrivateLetter;
    this.liveStudioCommentListView = liveStudioCommentListView;
    this.liveStudioContributionView = liveStudioContributionView;
    this.liveStudioLiveCornerView = liveStudioLiveCornerView;
    this.liveStudioWatcherListView = liveStudioWatcherListView;
    this.praiseBubbleView = praiseBubbleView;
    this.seekBarProgress = seekBarProgress;
    this.spaceTopOne = spaceTopOne;
    this.tvDuration = tvDuration;
    this.tvProgress = tvProgress;
    this.tvWatcherCount = tvWatcherCount;
    this.userJoinAnimationView = userJoinAnimationView;
  }

  /**
   * Returns the same ConstraintLayout on every call. The return type narrows ViewBinding's View,
   * so callers can use ConstraintLayout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach. With a null parent the inflater has no parent
   * type to build LayoutParams from, so the root's layout_ attributes are dropped.
   */
  @NonNull
  public static FragmentPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the root's layout_ attributes become LayoutParams of that parent's
   * type. If attachToParent is true, parent must not be null, or the addView call below throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root. With true the inflater would
    // return the parent instead, and bind would then cast and search the wrong view.
    View root = inflater.inflate(R.layout.fragment_playback, parent, false);
    if (attachToParent) {
      // Attaching after inflation still puts the view in the parent, while root keeps referring to
      // the inflated layout that bind needs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById checks the view itself and then its descendants and returns the first match. Each
   * result is cast to the local's type on assignment, so a view of another class under a matching
   * ID throws ClassCastException instead of being reported as missing.
   */
  @NonNull
  public static FragmentPlaybackBinding bind(@NonNull View rootView) {
    // The first missing view breaks out and is reported by its resource name.
    int id;
    missingId: {
      // id is set before each lookup so that, when the lookup fails and control breaks out, id
      // still holds the ID of the view that was not found. The failure path at the end depends on
      // this order.
      id = R.id.ev_media_player_view;
      EVMediaPlayerView evMediaPlayerView = rootView.findViewById(id);
      if (evMediaPlayerView == null) {
        break missingId;
      }

      id = R.id.gift_player_view;
      GiftPlayerView giftPlayerView = rootView.findViewById(id);
      if (giftPlayerView == null) {
        break missingId;
      }

      id = R.id.iv_exit_studio;
      FuroImageButton ivExitStudio = rootView.findViewById(id);
      if (ivExitStudio == null) {
        break missingId;
      }

      id = R.id.live_studio_author_view;
      LiveStudioAuthorView liveStudioAuthorView = rootView.findViewById(id);
      if (liveStudioAuthorView == null) {
        break missingId;
      }

      id = R.id.live_studio_bottom_bar_gift_button;
      LiveStudioBottomBarGiftButton liveStudioBottomBarGiftButton = rootView.findViewById(id);
      if (liveStudioBottomBarGiftButton == null) {
        break missingId;
      }

      id = R.id.live_studio_bottom_private_letter;
      AppCompatImageView liveStudioBottomPrivateLetter = rootView.findViewById(id);
      if (liveStudioBottomPrivateLetter == null) {
        break missingId;
      }

      id = R.id.live_studio_comment_list_view;
      LiveStudioCommentListView liveStudioCommentListView = rootView.findViewById(id);
      if (liveStudioCommentListView == null) {
        break missingId;
      }

      id = R.id.live_studio_contribution_view;
      AppCompatTextView liveStudioContributionView = rootView.findViewById(id);
      if (liveStudioContributionView == null) {
        break missingId;
      }

      id = R.id.live_studio_live_corner_view;
      LiveViewPagerComponent liveStudioLiveCornerView = rootView.findViewById(id);
      if (liveStudioLiveCornerView == null) {
        break missingId;
      }

      id = R.id.live_studio_watcher_list_view;
      LiveStudioWatcherListView liveStudioWatcherListView = rootView.findViewById(id);
      if (liveStudioWatcherListView == null) {
        break missingId;
      }

      // Lookups run top to bottom and stop at the first null. For example, with praise_bubbleView
      // and tv_duration both absent, only praise_bubbleView appears in the exception message.
      id = R.id.praise_bubbleView;
      PraiseBubbleView praiseBubbleView = rootView.findViewById(id);
      if (praiseBubbleView == null) {
        break missingId;
      }

      id = R.id.seek_bar_progress;
      AppCompatSeekBar seekBarProgress = rootView.findViewById(id);
      if (seekBarProgress == null) {
        break missingId;
      }

      id = R.id.space_top_one;
      Space spaceTopOne = rootView.findViewById(id);
      if (spaceTopOne == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      AppCompatTextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      AppCompatTextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_watcher_count;
      AppCompatTextView tvWatcherCount = rootView.findViewById(id);
      if (tvWatcherCount == null) {
        break missingId;
      }

      id = R.id.user_join_animation_view;
      UserJoinAnimationView userJoinAnimationView = rootView.findViewById(id);
      if (userJoinAnimationView == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The root cast comes after every child
      // lookup, so a root that is not a ConstraintLayout is detected only once all children were
      // found.
      return new FragmentPlaybackBinding((ConstraintLayout) rootView, evMediaPlayerView,
          giftPlayerView, ivExitStudio, liveStudioAuthorView, liveStudioBottomBarGiftButton,
          liveStudioBottomPrivateLetter, liveStudioCommentListView, liveStudioContributionView,
          liveStudioLiveCornerView, liveStudioWatcherListView, praiseBubbleView, seekBarProgress,
          spaceTopOne, tvDuration, tvProgress, tvWatcherCount, userJoinAnimationView);
    }
    // Runs only after a break. getResourceName gives the full name in package:type/entry form, so
    // the message ends with, for example, id/tv_watcher_count when that view is the first one
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding with a null field can exist. The exception is unchecked, so
    // callers need no try block but get a failure that names the view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
