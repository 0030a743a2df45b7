/*
 * Wraps the anchor_live_end_layout view tree in a holder of ten views plus its LinearLayout root,
 * so callers reach each view through a field instead of a lookup. Both inflate overloads inflate
 * the layout and pass the new root to bind. bind collects the views in a fixed order and builds
 * the holder through the private constructor, and it can also be called on a tree inflated
 * elsewhere. All fields are final, so a binding keeps the views it found at bind time.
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
 * Holds the views of anchor_live_end_layout that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class AnchorLiveEndLayoutBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the root to that type, which lets getRoot return the
   * narrower type without another cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain View rather than a widget subclass, so the layout may use any view type under this id;
   * the follow button field below is typed the same way.
   */
  @NonNull
  public final View frLiveEndingClose;

  @NonNull
  public final TextView frLiveEndingDesc;

  @NonNull
  public final TextView frLiveEndingFlowerCount;

  @NonNull
  public final View frLiveEndingFollowBt;

  @NonNull
  public final ImageView frLiveEndingHead;

  @NonNull
  public final TextView frLiveEndingHint;

  @NonNull
  public final TextView frLiveEndingLikeCount;

  @NonNull
  public final TextView frLiveEndingName;

  @NonNull
  public final RecyclerView frLiveEndingRv;

  @NonNull
  public final TextView frLiveEndingWatchCount;

  private AnchorLiveEndLayoutBinding(@NonNull LinearLayout rootView, @NonNull View frLiveEndingClose, @NonNull TextView frLiveEndingDesc, @NonNull TextView frLiveEndingFlowerCount, @NonNull View frLiveEndingFollowBt, @NonNull ImageView frLiveEndingHead, @NonNull TextView frLiveEndingHint, @NonNull TextView frLiveEndingLikeCount, @NonNull TextView frLiveEndingName, @NonNull RecyclerView frLiveEndingRv, @NonNull TextView frLiveEndingWatchCount) {
    this.rootView = rootView;
    this.frLiveEndingClose = frLiveEndingClose;
    this.frLiveEndingDesc = frLiveEndingDesc;
    this.frLiveEndingFlowerCount = frLiveEndingFlowerCount;
    this.frLiveEndingFollowBt = frLiveEndingFollowBt;
    this.frLiveEndingHead = frLiveEndingHead;
    this.frLiveEndingHint = frLiveEndingHint;
    this.frLiveEndingLikeCount = frLiveEndingLikeCount;
    this.frLiveEndingName = frLiveEndingName;
    this.frLiveEndingRv = frLiveEndingRv;
    this.frLiveEndingWatchCount = frLiveEndingWatchCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnchorLiveEndLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnchorLiveEndLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so parent only supplies layout params; adding happens by
    // hand on the next line. With attachToParent true and a null parent, parent.addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.anchor_live_end_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnchorLiveEndLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found, and the message below reports that id.
    int id;
    // Each lookup runs in order and the block is left at the first null. For example, if
    // fr_live_ending_hint is absent, id stays at R.id.fr_live_ending_hint, the five views already
    // found are dropped, and the four later ids are never searched.
    missingId: {
      id = R.id.fr_live_ending_close;
      View frLiveEndingClose = rootView.findViewById(id);
      if (frLiveEndingClose == null) {
        break missingId;
      }

      id = R.id.fr_live_ending_desc;
      TextView frLiveEndingDesc = rootView.findViewById(id);
      if (frLiveEndingDesc == null) {
        break missingId;
      }

      id = R.id.fr_live_ending_flower_count;
      TextView frLiveEndingFlowerCount = rootView.findViewById(id);
      if (frLiveEndingFlowerCount == null) {
        break missingId;
      }

      id = R.id.fr_live_ending_follow_bt;
      View frLiveEndingFollowBt = rootView.findViewById(id);
      if (frLiveEndingFollowBt == null) {
        break missingId;
      }

      id = R.id.fr_live_ending_head;
      ImageView frLiveEndingHead = rootView.findViewById(id);
      if (frLiveEndingHead == null) {
        break missingId;
      }

      id = R.id.fr_live_ending_hint;
      TextView frLiveEndingHint = rootView.findViewById(id);
      if (frLiveEndingHint == null) {
        break missingId;
      }

      id = R.id.fr_live_ending_like_count;
      TextView frLiveEndingLikeCount = rootView.findViewById(id);
      if (frLiveEndingLikeCount == null) {
        break missingId;
      }

      id = R.id.fr_live_ending_name;
      TextView frLiveEndingName = rootView.findViewById(id);
      if (frLiveEndingName == null) {
        break missingId;
      }

      id = R.id.fr_live_ending_rv;
      RecyclerView frLiveEndingRv = rootView.findViewById(id);
      if (frLiveEndingRv == null) {
        break missingId;
      }

      id = R.id.fr_live_ending_watch_count;
      TextView frLiveEndingWatchCount = rootView.findViewById(id);
      if (frLiveEndingWatchCount == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view. The cast throws ClassCastException if the
      // root passed in is not a LinearLayout.
      return new AnchorLiveEndLayoutBinding((LinearLayout) rootView, frLiveEndingClose, frLiveEndingDesc, frLiveEndingFlowerCount, frLiveEndingFollowBt, frLiveEndingHead, frLiveEndingHint, frLiveEndingLikeCount, frLiveEndingName, frLiveEndingRv, frLiveEndingWatchCount);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the exception
    // names the exact resource rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
