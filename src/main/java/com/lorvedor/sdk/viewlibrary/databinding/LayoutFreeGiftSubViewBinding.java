/*
 * Gives typed access to the placeholder image, count image, circular progress view and time text
 * of the free-gift sub-view. inflate adds the layout's children to a caller's container and then
 * binds against that container, so the root kept here is the caller's view. bind can also be
 * called directly on any view that contains the four ids. It either returns the instance or
 * throws, naming the first id it could not find.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;
import com.lorvedor.sdk.viewlibrary.view.CircularProgressView;


/**
 * 直播 免费礼物 View
 */
public final class LayoutFreeGiftSubViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivFreeGiftPlaceholder;

  @NonNull
  public final AppCompatImageView playerBottomMemedaLandscapeCount;

  @NonNull
  public final CircularProgressView playerBottomMemedaLandscapeProgress;

  @NonNull
  public final AppCompatTextView playerBottomMemedaLandscapeTime;

  private LayoutFreeGiftSubViewBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivFreeGiftPlaceholder,
      @NonNull AppCompatImageView playerBottomMemedaLandscapeCount,
      @NonNull CircularProgressView playerBottomMemedaLandscapeProgress,
      @NonNull AppCompatTextView playerBottomMemedaLandscapeTime) {
    this.rootView = rootView;
    this.ivFreeGiftPlaceholder = ivFreeGiftPlaceholder;
    this.playerBottomMemedaLandscapeCount = playerBottomMemedaLandscapeCount;
    this.playerBottomMemedaLandscapeProgress = playerBottomMemedaLandscapeProgress;
    this.playerBottomMemedaLandscapeTime = playerBottomMemedaLandscapeTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFreeGiftSubViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because the layout is attached here, the lookups in bind search the whole parent, so any
    // view in the parent that carries one of these ids can be picked up.
    inflater.inflate(R.layout.layout_free_gift_sub_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutFreeGiftSubViewBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
    // Checks run in declaration order and stop at the first null.
    missingId: {
      id = R.id.iv_free_gift_placeholder;
      AppCompatImageView ivFreeGiftPlaceholder = rootView.findViewById(id);
      if (ivFreeGiftPlaceholder == null) {
        break missingId;
      }

      id = R.id.player_bottom_memeda_landscape_count;
      // The local type is set by the assignment, so a view with this id but a different class
      // fails with ClassCastException instead of reaching the missing-id path.
      AppCompatImageView playerBottomMemedaLandscapeCount = rootView.findViewById(id);
      if (playerBottomMemedaLandscapeCount == null) {
        break missingId;
      }

      id = R.id.player_bottom_memeda_landscape_progress;
      CircularProgressView playerBottomMemedaLandscapeProgress = rootView.findViewById(id);
      if (playerBottomMemedaLandscapeProgress == null) {
        break missingId;
      }

      id = R.id.player_bottom_memeda_landscape_time;
      AppCompatTextView playerBottomMemedaLandscapeTime = rootView.findViewById(id);
      if (playerBottomMemedaLandscapeTime == null) {
        break missingId;
      }

      return new LayoutFreeGiftSubViewBinding(rootView, ivFreeGiftPlaceholder,
          playerBottomMemedaLandscapeCount, playerBottomMemedaLandscapeProgress,
          playerBottomMemedaLandscapeTime);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
