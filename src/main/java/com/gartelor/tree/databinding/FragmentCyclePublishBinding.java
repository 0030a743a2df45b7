/*
 * Gives typed access to the fragment_cycle_publish layout, rooted at a NestedScrollView, through
 * twenty public fields: an edit text, a ConstraintLayout Group, image views, linear layouts, a
 * RecyclerView and text views. The inflate overloads create the tree and pass it to bind. bind
 * resolves nineteen children by id in field order, reuses the root as the smartRefreshLayout
 * field, and throws with the first missing id. Every field is final and is set once in the
 * constructor, so the binding keeps no other state once built.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rose.lily.R;

public final class FragmentCyclePublishBinding implements ViewBinding {

  /**
   * The same instance as smartRefreshLayout; getRoot returns it with its NestedScrollView type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatEditText etContent;

  /**
   * Group is a View subclass, so findViewById finds it like any other child in the tree.
   */
  @NonNull
  public final Group groupVideo;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final ImageView ivCoverAdd;

  @NonNull
  public final AppCompatImageView ivCoverDelete;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivVideo;

  @NonNull
  public final ImageView ivVideoAdd;

  @NonNull
  public final AppCompatImageView ivVideoDelete;

  @NonNull
  public final LinearLayout llCover;

  @NonNull
  public final LinearLayout llCycle;

  @NonNull
  public final LinearLayout llVideo;

  @NonNull
  public final RecyclerView rvImage;

  /**
   * Despite its name this field holds the NestedScrollView root, not a refresh layout; bind fills
   * it by casting rootView, so it and getRoot() are the same object.
   */
  @NonNull
  public final NestedScrollView smartRefreshLayout;

  @NonNull
  public final TextView tvChoose;

  @NonNull
  public final TextView tvCycle;

  @NonNull
  public final AppCompatTextView tvTextNumber;

  @NonNull
  public final AppCompatTextView tvTips;

  @NonNull
  public final AppCompatTextView tvTips2;

  @NonNull
  public final AppCompatTextView tvVideoTips;

  /**
   * Called only from bind after all nineteen lookups have succeeded; the arguments follow the
   * field order, and smartRefreshLayout receives the same object as rootView.
   */
  private FragmentCyclePublishBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatEditText etContent, @NonNull Group groupVideo,
      @NonNull AppCompatImageView ivCover, @NonNull ImageView ivCoverAdd,
      @NonNull AppCompatImageView ivCoverDelete, @NonNull ImageView ivDelete,
      @NonNull AppCompatImageView ivVideo, @NonNull ImageView ivVideoAdd,
      @NonNull AppCompatImageView ivVideoDelete, @NonNull LinearLayout llCover,
      @NonNull LinearLayout llCycle, @NonNull LinearLayout llVideo,
      @NonNull RecyclerView rvImage, @NonNull NestedScrollView smartRefreshLayout,
      @NonNull TextView tvChoose, @NonNull TextView tvCycle, @NonNull AppCompatTextView tvTextNumber,
      @NonNull AppCompatTextView tvTips, @NonNull AppCompatTextView tvTips2,
      @NonNull AppCompatTextView tvVideoTips) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.groupVideo = groupVideo;
    this.ivCover = ivCover;
    this.ivCoverAdd = ivCoverAdd;
    this.ivCoverDelete = ivCoverDelete;
    this.ivDelete = ivDelete;
    this.ivVideo = ivVideo;
    this.ivVideoAdd = ivVideoAdd;
    this.ivVideoDelete = ivVideoDelete;
    this.llCover = llCover;
    this.llCycle = llCycle;
    this.llVideo = llVideo;
    this.rvImage = rvImage;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvChoose = tvChoose;
    this.tvCycle = tvCycle;
    this.tvTextNumber = tvTextNumber;
    this.tvTips = tvTips;
    this.tvTips2 = tvTips2;
    this.tvVideoTips = tvVideoTips;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCyclePublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCyclePublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the NestedScrollView itself rather than
    // parent; attaching is done afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cycle_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the ids from et_content through tv_video_tips in declaration order; the first null
   * lookup breaks out with id still set to that view's id. Example: a layout without iv_video_add
   * passes the first seven lookups and fails the eighth, so the exception message ends in
   * id/iv_video_add.
   */
  @NonNull
  public static FragmentCyclePublishBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Every failure breaks to the shared throw after this block; only the full success path
    // returns from inside it.
    missingId: {
      id = R.id.et_content;
      AppCompatEditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.group_video;
      Group groupVideo = rootView.findViewById(id);
      if (groupVideo == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      AppCompatImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_cover_add;
      ImageView ivCoverAdd = rootView.findViewById(id);
      if (ivCoverAdd == null) {
        break missingId;
      }

      id = R.id.iv_cover_delete;
      AppCompatImageView ivCoverDelete = rootView.findViewById(id);
      if (ivCoverDelete == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_video;
      AppCompatImageView ivVideo = rootView.findViewById(id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.iv_video_add;
      ImageView ivVideoAdd = rootView.findViewById(id);
      if (ivVideoAdd == null) {
        break missingId;
      }

      id = R.id.iv_video_delete;
      AppCompatImageView ivVideoDelete = rootView.findViewById(id);
      if (ivVideoDelete == null) {
        break missingId;
      }

      id = R.id.ll_cover;
      LinearLayout llCover = rootView.findViewById(id);
      if (llCover == null) {
        break missingId;
      }

      id = R.id.ll_cycle;
      LinearLayout llCycle = rootView.findViewById(id);
      if (llCycle == null) {
        break missingId;
      }

      id = R.id.ll_video;
      LinearLayout llVideo = rootView.findViewById(id);
      if (llVideo == null) {
        break missingId;
      }

      id = R.id.rv_image;
      RecyclerView rvImage = rootView.findViewById(id);
      if (rvImage == null) {
        break missingId;
      }

      // The root is reused without a lookup, so this step can never take the missing-view path. A
      // root that is not a NestedScrollView throws ClassCastException here instead.
      NestedScrollView smartRefreshLayout = (NestedScrollView) rootView;

      id = R.id.tv_choose;
      TextView tvChoose = rootView.findViewById(id);
      if (tvChoose == null) {
        break missingId;
      }

      id = R.id.tv_cycle;
      TextView tvCycle = rootView.findViewById(id);
      if (tvCycle == null) {
        break missingId;
      }

      id = R.id.tv_text_number;
      AppCompatTextView tvTextNumber = rootView.findViewById(id);
      if (tvTextNumber == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_tips2;
      AppCompatTextView tvTips2 = rootView.findViewById(id);
      if (tvTips2 == null) {
        break missingId;
      }

      id = R.id.tv_video_tips;
      AppCompatTextView tvVideoTips = rootView.findViewById(id);
      if (tvVideoTips == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field, so both it and smartRefreshLayout
      // refer to the same view.
      return new FragmentCyclePublishBinding((NestedScrollView) rootView, etContent, groupVideo,
          ivCover, ivCoverAdd, ivCoverDelete, ivDelete, ivVideo, ivVideoAdd, ivVideoDelete,
          llCover, llCycle, llVideo, rvImage, smartRefreshLayout, tvChoose, tvCycle, tvTextNumber,
          tvTips, tvTips2, tvVideoTips);
    }
    // This line runs only after a break, so id is the first id whose lookup returned null;
    // getResourceName expands it to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
