/*
 * Binds the six child views of a video item layout whose root is a CardView and keeps typed
 * references to them for callers. Either inflate method inflates the layout without attaching it,
 * adds it to parent only on request, and then hands it to bind. bind finds each child in a fixed
 * order and builds the instance only when all six are present. Otherwise it throws and names the
 * first missing ID.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.rose.lily.R;

public final class YoushouVideoBackItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivLivePay;

  /**
   * Declared and looked up as a TextView, so the view with ID iv_tag_live must be a TextView or
   * subclass whatever its name suggests.
   */
  @NonNull
  public final TextView ivTagLive;

  @NonNull
  public final ImageView ivVideoThumb;

  @NonNull
  public final LinearLayout llTagLive;

  @NonNull
  public final AppCompatTextView tvAnchorName;

  @NonNull
  public final AppCompatTextView tvVideoWatchCount;

  /**
   * Private: instances come only from bind, after every argument has passed its null check.
   */
  private YoushouVideoBackItemBinding(@NonNull CardView rootView, @NonNull ImageView ivLivePay,
      @NonNull TextView ivTagLive, @NonNull ImageView ivVideoThumb,
      @NonNull LinearLayout llTagLive, @NonNull AppCompatTextView tvAnchorName,
      @NonNull AppCompatTextView tvVideoWatchCount) {
    this.rootView = rootView;
    this.ivLivePay = ivLivePay;
    this.ivTagLive = ivTagLive;
    this.ivVideoThumb = ivVideoThumb;
    this.llTagLive = llTagLive;
    this.tvAnchorName = tvAnchorName;
    this.tvVideoWatchCount = tvVideoWatchCount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static YoushouVideoBackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YoushouVideoBackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the CardView root itself, so bind can search its
    // children and cast it.
    View root = inflater.inflate(R.layout.youshou_video_back_item, parent, false);
    // A null parent with attachToParent set to true fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YoushouVideoBackItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup sets id first, so after a break id names the view that failed. Example: with
      // iv_live_pay present but iv_tag_live missing, id is R.id.iv_tag_live.
      id = R.id.iv_live_pay;
      // findViewById casts to the declared type, so a view of another class under this ID throws
      // ClassCastException instead of breaking out.
      ImageView ivLivePay = rootView.findViewById(id);
      if (ivLivePay == null) {
        break missingId;
      }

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

      id = R.id.tv_anchor_name;
      AppCompatTextView tvAnchorName = rootView.findViewById(id);
      if (tvAnchorName == null) {
        break missingId;
      }

      id = R.id.tv_video_watch_count;
      AppCompatTextView tvVideoWatchCount = rootView.findViewById(id);
      if (tvVideoWatchCount == null) {
        break missingId;
      }

      // The constructor takes its arguments by position, so this order must match its parameter
      // list. The cast requires the root to be a CardView.
      return new YoushouVideoBackItemBinding((CardView) rootView, ivLivePay, ivTagLive, ivVideoThumb,
          llTagLive, tvAnchorName, tvVideoWatchCount);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
