/*
 * Wraps an inflated item_live_or_video_new tree and holds thirteen of its views: image views, text
 * views, the LinearLayout under ll_tag_live and a RecyclerView. bind resolves all thirteen ids in
 * field order and only then calls the private constructor, so an instance either has every field
 * set or is never created. Both inflate overloads produce the root and delegate to bind.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rose.lily.R;

/**
 * Holds the views of item_live_or_video_new that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class ItemLiveOrVideoNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as AppCompatImageView rather than ImageView, so the view under has_popular_red_pack
   * must be that class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatImageView hasPopularRedPack;

  @NonNull
  public final ImageView icIsPk;

  @NonNull
  public final ImageView ivLivePay;

  @NonNull
  public final ImageView ivPrivateChat;

  /**
   * Typed as TextView; the view under iv_tag_live must be a TextView or subclass for bind to
   * succeed.
   */
  @NonNull
  public final TextView ivTagLive;

  @NonNull
  public final ImageView ivVideoThumb;

  /**
   * A LinearLayout found by id inside the tree, distinct from rootView unless the root itself
   * carries ll_tag_live.
   */
  @NonNull
  public final LinearLayout llTagLive;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAnchorName;

  @NonNull
  public final TextView tvCustom;

  @NonNull
  public final TextView tvVideoTitle;

  @NonNull
  public final TextView tvVideoTitle2;

  @NonNull
  public final TextView tvVideoWatchCount;

  /**
   * Arguments follow the same order as the fields and the lookups in bind. Since several share a
   * type, swapping two at the call site would compile but bind the wrong views.
   */
  private ItemLiveOrVideoNewBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView hasPopularRedPack, @NonNull ImageView icIsPk, @NonNull ImageView ivLivePay, @NonNull ImageView ivPrivateChat, @NonNull TextView ivTagLive, @NonNull ImageView ivVideoThumb, @NonNull LinearLayout llTagLive, @NonNull RecyclerView recyclerView, @NonNull TextView tvAnchorName, @NonNull TextView tvCustom, @NonNull TextView tvVideoTitle, @NonNull TextView tvVideoTitle2, @NonNull TextView tvVideoWatchCount) {
    this.rootView = rootView;
    this.hasPopularRedPack = hasPopularRedPack;
    this.icIsPk = icIsPk;
    this.ivLivePay = ivLivePay;
    this.ivPrivateChat = ivPrivateChat;
    this.ivTagLive = ivTagLive;
    this.ivVideoThumb = ivVideoThumb;
    this.llTagLive = llTagLive;
    this.recyclerView = recyclerView;
    this.tvAnchorName = tvAnchorName;
    this.tvCustom = tvCustom;
    this.tvVideoTitle = tvVideoTitle;
    this.tvVideoTitle2 = tvVideoTitle2;
    this.tvVideoWatchCount = tvVideoWatchCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveOrVideoNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveOrVideoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the unattached root. When attachToParent is true, the root is appended
    // to parent with addView, which throws if parent is null.
    View root = inflater.inflate(R.layout.item_live_or_video_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveOrVideoNewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so at a break id names the first missing view in
    // this order. For example, with tv_custom and tv_video_title2 both absent, the message names
    // tv_custom and the last three lookups never run.
    missingId: {
      id = R.id.has_popular_red_pack;
      AppCompatImageView hasPopularRedPack = rootView.findViewById(id);
      if (hasPopularRedPack == null) {
        break missingId;
      }

      id = R.id.ic_is_pk;
      ImageView icIsPk = rootView.findViewById(id);
      if (icIsPk == null) {
        break missingId;
      }

      id = R.id.iv_live_pay;
      ImageView ivLivePay = rootView.findViewById(id);
      if (ivLivePay == null) {
        break missingId;
      }

      id = R.id.iv_private_chat;
      ImageView ivPrivateChat = rootView.findViewById(id);
      if (ivPrivateChat == null) {
        break missingId;
      }

      // Lookup is by id only; a view of another type under iv_tag_live raises ClassCastException
      // on this assignment instead of the missing-view error.
      id = R.id.iv_tag_live;
      TextView ivTagLive = rootView.findViewById(id);
      if (ivTagLive == null) {
        break missingId;
      }

      id = R.id.iv_video_thumb;
      ImageView ivVideoThumb = rootView.findViewById(id);
      if (ivVideoThumb == null) {
        break missingId;
      }

      id = R.id.ll_tag_live;
      LinearLayout llTagLive = rootView.findViewById(id);
      if (llTagLive == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_anchor_name;
      TextView tvAnchorName = rootView.findViewById(id);
      if (tvAnchorName == null) {
        break missingId;
      }

      id = R.id.tv_custom;
      TextView tvCustom = rootView.findViewById(id);
      if (tvCustom == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      TextView tvVideoTitle = rootView.findViewById(id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_title2;
      TextView tvVideoTitle2 = rootView.findViewById(id);
      if (tvVideoTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_video_watch_count;
      TextView tvVideoWatchCount = rootView.findViewById(id);
      if (tvVideoWatchCount == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found views; the root must be a LinearLayout for
      // this cast.
      return new ItemLiveOrVideoNewBinding((LinearLayout) rootView, hasPopularRedPack, icIsPk, ivLivePay, ivPrivateChat, ivTagLive, ivVideoThumb, llTagLive, recyclerView, tvAnchorName, tvCustom, tvVideoTitle, tvVideoTitle2, tvVideoWatchCount);
    }
    // getResourceName converts the failing id to its package:type/entry name, so the message
    // identifies the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
