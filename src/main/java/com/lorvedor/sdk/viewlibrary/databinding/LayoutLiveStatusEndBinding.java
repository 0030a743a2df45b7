/*
 * Exposes the root LinearLayout of layout_live_status_end and eight of its descendants: one View,
 * one ImageView, five TextViews and one RecyclerView. inflate builds the tree and passes the root
 * to bind. bind resolves the eight ids in the order the fields are declared, and only a full set
 * yields a binding.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;

/**
 * Holds the views of layout_live_status_end that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class LayoutLiveStatusEndBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View backTv;

  @NonNull
  public final ImageView ivHeadImage;

  @NonNull
  public final TextView isFollow;

  @NonNull
  public final TextView liveOverTipTv;

  /**
   * Nothing here sets a layout manager or adapter, and a RecyclerView needs both before it shows
   * items.
   */
  @NonNull
  public final RecyclerView tjRecyclerView;

  @NonNull
  public final TextView tvLikeNumber;

  @NonNull
  public final TextView tvRiceRollNumber;

  @NonNull
  public final TextView tvViewNumber;

  private LayoutLiveStatusEndBinding(@NonNull LinearLayout rootView, @NonNull View backTv, @NonNull ImageView ivHeadImage, @NonNull TextView isFollow, @NonNull TextView liveOverTipTv, @NonNull RecyclerView tjRecyclerView, @NonNull TextView tvLikeNumber, @NonNull TextView tvRiceRollNumber, @NonNull TextView tvViewNumber) {
    this.rootView = rootView;
    this.backTv = backTv;
    this.ivHeadImage = ivHeadImage;
    this.isFollow = isFollow;
    this.liveOverTipTv = liveOverTipTv;
    this.tjRecyclerView = tjRecyclerView;
    this.tvLikeNumber = tvLikeNumber;
    this.tvRiceRollNumber = tvRiceRollNumber;
    this.tvViewNumber = tvViewNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveStatusEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so layout_* attributes on the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveStatusEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created against parent but not attached, so bind below receives the layout root
    // whether or not it is added afterwards.
    View root = inflater.inflate(R.layout.layout_live_status_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveStatusEndBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups share one failure exit, and each stores its id before calling findViewById.
    // For example, if tj_recycler_view is missing, the first four views have been found, id equals
    // R.id.tj_recycler_view, and the message names it.
    missingId: {
      id = R.id.back_tv;
      View backTv = rootView.findViewById(id);
      if (backTv == null) {
        break missingId;
      }

      id = R.id.iv_head_image;
      ImageView ivHeadImage = rootView.findViewById(id);
      if (ivHeadImage == null) {
        break missingId;
      }

      id = R.id.is_follow;
      TextView isFollow = rootView.findViewById(id);
      if (isFollow == null) {
        break missingId;
      }

      id = R.id.live_over_tip_tv;
      TextView liveOverTipTv = rootView.findViewById(id);
      if (liveOverTipTv == null) {
        break missingId;
      }

      id = R.id.tj_recycler_view;
      // findViewById is generic, so a view with this id that is not a RecyclerView throws
      // ClassCastException at this assignment instead of the missing-view error.
      RecyclerView tjRecyclerView = rootView.findViewById(id);
      if (tjRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_like_number;
      TextView tvLikeNumber = rootView.findViewById(id);
      if (tvLikeNumber == null) {
        break missingId;
      }

      id = R.id.tv_rice_roll_number;
      TextView tvRiceRollNumber = rootView.findViewById(id);
      if (tvRiceRollNumber == null) {
        break missingId;
      }

      id = R.id.tv_view_number;
      TextView tvViewNumber = rootView.findViewById(id);
      if (tvViewNumber == null) {
        break missingId;
      }

      // The cast to LinearLayout assumes that is the layout's root type.
      return new LayoutLiveStatusEndBinding((LinearLayout) rootView, backTv, ivHeadImage, isFollow, liveOverTipTv, tjRecyclerView, tvLikeNumber, tvRiceRollNumber, tvViewNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
