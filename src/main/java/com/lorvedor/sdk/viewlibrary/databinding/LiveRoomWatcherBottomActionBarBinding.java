/*
 * Binds the watcher bottom action bar, which is inflated into a caller-supplied parent that then
 * becomes the binding's root, the same way as the anchor bar. bind looks up seventeen ids in a
 * fixed order, covering containers, buttons, text views and a CircularProgressView from this
 * library. Only a complete set yields a binding; the first absent id aborts with a
 * NullPointerException naming it. Callers then use the final public fields instead of repeated
 * lookups. Each field keeps the view found at bind time for the life of the binding.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;
import com.lorvedor.sdk.viewlibrary.view.CircularProgressView;


public final class LiveRoomWatcherBottomActionBarBinding implements ViewBinding {
  /**
   * This is the parent given to inflate, or the view given to bind, so it can hold other children
   * besides this bar's views.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout iconContainer;

  @NonNull
  public final AppCompatImageView ivFreeGiftPlaceholder;

  @NonNull
  public final ImageView liveGiftIvLandscape;

  @NonNull
  public final AppCompatImageView playerBlessingBagBtn;

  @NonNull
  public final FrameLayout playerBlessingBagBtnContainer;

  @NonNull
  public final AppCompatImageView playerBlessingBagHint;

  @NonNull
  public final FrameLayout playerBlessingBagLayout;

  @NonNull
  public final TextView playerBottomCommentBtnLandscape;

  @NonNull
  public final ImageView playerBottomGameBtnLandscape;

  @NonNull
  public final FrameLayout playerBottomMemedaLandscape;

  @NonNull
  public final AppCompatImageView playerBottomMemedaLandscapeCount;

  /**
   * The lookup for this field asks for a CircularProgressView. If the view with this id is of
   * another class, bind throws ClassCastException.
   */
  @NonNull
  public final CircularProgressView playerBottomMemedaLandscapeProgress;

  @NonNull
  public final AppCompatTextView playerBottomMemedaLandscapeTime;

  @NonNull
  public final ImageView playerBottomMoreBtnLandscape;

  @NonNull
  public final ImageView playerBottomPortraitScreenBtnLandscape;

  @NonNull
  public final ImageView playerBottomProgressBtnLandscape;

  @NonNull
  public final ImageView playerBottomRoomLotteryBtnLandscape;

  /**
   * bind is the only caller and supplies every argument only after all seventeen lookups have
   * returned non-null.
   */
  private LiveRoomWatcherBottomActionBarBinding(@NonNull View rootView,
      @NonNull LinearLayout iconContainer, @NonNull AppCompatImageView ivFreeGiftPlaceholder,
      @NonNull ImageView liveGiftIvLandscape, @NonNull AppCompatImageView playerBlessingBagBtn,
      @NonNull FrameLayout playerBlessingBagBtnContainer,
      @NonNull AppCompatImageView playerBlessingBagHint,
      @NonNull FrameLayout playerBlessingBagLayout,
      @NonNull TextView playerBottomCommentBtnLandscape,
      @NonNull ImageView playerBottomGameBtnLandscape,
      @NonNull FrameLayout playerBottomMemedaLandscape,
      @NonNull AppCompatImageView playerBottomMemedaLandscapeCount,
      @NonNull CircularProgressView playerBottomMemedaLandscapeProgress,
      @NonNull AppCompatTextView playerBottomMemedaLandscapeTime,
      @NonNull ImageView playerBottomMoreBtnLandscape,
      @NonNull ImageView playerBottomPortraitScreenBtnLandscape,
      @NonNull ImageView playerBottomProgressBtnLandscape,
      @NonNull ImageView playerBottomRoomLotteryBtnLandscape) {
    this.rootView = rootView;
    this.iconContainer = iconContainer;
    this.ivFreeGiftPlaceholder = ivFreeGiftPlaceholder;
    this.liveGiftIvLandscape = liveGiftIvLandscape;
    this.playerBlessingBagBtn = playerBlessingBagBtn;
    this.playerBlessingBagBtnContainer = playerBlessingBagBtnContainer;
    this.playerBlessingBagHint = playerBlessingBagHint;
    this.playerBlessingBagLayout = playerBlessingBagLayout;
    this.playerBottomCommentBtnLandscape = playerBottomCommentBtnLandscape;
    this.playerBottomGameBtnLandscape = playerBottomGameBtnLandscape;
    this.playerBottomMemedaLandscape = playerBottomMemedaLandscape;
    this.playerBottomMemedaLandscapeCount = playerBottomMemedaLandscapeCount;
    this.playerBottomMemedaLandscapeProgress = playerBottomMemedaLandscapeProgress;
    this.playerBottomMemedaLandscapeTime = playerBottomMemedaLandscapeTime;
    this.playerBottomMoreBtnLandscape = playerBottomMoreBtnLandscape;
    this.playerBottomPortraitScreenBtnLandscape = playerBottomPortraitScreenBtnLandscape;
    this.playerBottomProgressBtnLandscape = playerBottomProgressBtnLandscape;
    this.playerBottomRoomLotteryBtnLandscape = playerBottomRoomLotteryBtnLandscape;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A parent is mandatory here because the content is attached to it and it serves as the root;
   * there is no parent-less overload.
   */
  @NonNull
  public static LiveRoomWatcherBottomActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at run time; this makes a null parent fail here with
    // the name "parent" rather than inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new content to parent, so nothing needs to call
    // addView afterwards.
    inflater.inflate(R.layout.live_room_watcher_bottom_action_bar, parent);
    // bind searches parent's whole subtree. Because findViewById returns the first match, earlier
    // children of parent that share one of these ids would be bound instead.
    return bind(parent);
  }

  @NonNull
  public static LiveRoomWatcherBottomActionBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookups follow field order, and the first failure skips everything after it. For
    // example, if player_blessing_bag_hint is missing, the first five views are found, the
    // remaining eleven are never searched, and only player_blessing_bag_hint is reported.
    missingId: {
      id = R.id.icon_container;
      // findViewById is generic, so the result is cast to LinearLayout at this assignment. A view
      // with this id of another class throws ClassCastException rather than taking the missing-id
      // path.
      LinearLayout iconContainer = rootView.findViewById(id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.iv_free_gift_placeholder;
      AppCompatImageView ivFreeGiftPlaceholder = rootView.findViewById(id);
      if (ivFreeGiftPlaceholder == null) {
        break missingId;
      }

      id = R.id.live_gift_iv_landscape;
      ImageView liveGiftIvLandscape = rootView.findViewById(id);
      if (liveGiftIvLandscape == null) {
        break missingId;
      }

      id = R.id.player_blessing_bag_btn;
      AppCompatImageView playerBlessingBagBtn = rootView.findViewById(id);
      if (playerBlessingBagBtn == null) {
        break missingId;
      }

      id = R.id.player_blessing_bag_btn_container;
      FrameLayout playerBlessingBagBtnContainer = rootView.findViewById(id);
      if (playerBlessingBagBtnContainer == null) {
        break missingId;
      }

      id = R.id.player_blessing_bag_hint;
      AppCompatImageView playerBlessingBagHint = rootView.findViewById(id);
      if (playerBlessingBagHint == null) {
        break missingId;
      }

      id = R.id.player_blessing_bag_layout;
      FrameLayout playerBlessingBagLayout = rootView.findViewById(id);
      if (playerBlessingBagLayout == null) {
        break missingId;
      }

      id = R.id.player_bottom_comment_btn_landscape;
      TextView playerBottomCommentBtnLandscape = rootView.findViewById(id);
      if (playerBottomCommentBtnLandscape == null) {
        break missingId;
      }

      id = R.id.player_bottom_game_btn_landscape;
      ImageView playerBottomGameBtnLandscape = rootView.findViewById(id);
      if (playerBottomGameBtnLandscape == null) {
        break missingId;
      }

      id = R.id.player_bottom_memeda_landscape;
      FrameLayout playerBottomMemedaLandscape = rootView.findViewById(id);
      if (playerBottomMemedaLandscape == null) {
        break missingId;
      }

      id = R.id.player_bottom_memeda_landscape_count;
      AppCompatImageView playerBottomMemedaLandscapeCount = rootView.findViewById(id);
      if (playerBottomMemedaLandscapeCount == null) {
        break missingId;
      }

      id = R.id.player_bottom_memeda_landscape_progress;
      // This step can fail two ways: an absent id breaks out with the missing-id message, and a
      // view of the wrong class throws ClassCastException at the assignment.
      CircularProgressView playerBottomMemedaLandscapeProgress = rootView.findViewById(id);
      if (playerBottomMemedaLandscapeProgress == null) {
        break missingId;
      }

      id = R.id.player_bottom_memeda_landscape_time;
      AppCompatTextView playerBottomMemedaLandscapeTime = rootView.findViewById(id);
      if (playerBottomMemedaLandscapeTime == null) {
        break missingId;
      }

      id = R.id.player_bottom_more_btn_landscape;
      ImageView playerBottomMoreBtnLandscape = rootView.findViewById(id);
      if (playerBottomMoreBtnLandscape == null) {
        break missingId;
      }

      id = R.id.player_bottom_portrait_screen_btn_landscape;
      ImageView playerBottomPortraitScreenBtnLandscape = rootView.findViewById(id);
      if (playerBottomPortraitScreenBtnLandscape == null) {
        break missingId;
      }

      id = R.id.player_bottom_progress_btn_landscape;
      ImageView playerBottomProgressBtnLandscape = rootView.findViewById(id);
      if (playerBottomProgressBtnLandscape == null) {
        break missingId;
      }

      id = R.id.player_bottom_room_lottery_btn_landscape;
      ImageView playerBottomRoomLotteryBtnLandscape = rootView.findViewById(id);
      if (playerBottomRoomLotteryBtnLandscape == null) {
        break missingId;
      }

      // rootView is passed uncast, so any View holding all seventeen ids can serve as the root,
      // whatever its class.
      return new LiveRoomWatcherBottomActionBarBinding(rootView, iconContainer,
          ivFreeGiftPlaceholder, liveGiftIvLandscape, playerBlessingBagBtn,
          playerBlessingBagBtnContainer, playerBlessingBagHint, playerBlessingBagLayout,
          playerBottomCommentBtnLandscape, playerBottomGameBtnLandscape,
          playerBottomMemedaLandscape, playerBottomMemedaLandscapeCount,
          playerBottomMemedaLandscapeProgress, playerBottomMemedaLandscapeTime,
          playerBottomMoreBtnLandscape, playerBottomPortraitScreenBtnLandscape,
          playerBottomProgressBtnLandscape, playerBottomRoomLotteryBtnLandscape);
    }
    // id holds the last id tried, which is the one that failed; getResourceName turns it into the
    // full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
