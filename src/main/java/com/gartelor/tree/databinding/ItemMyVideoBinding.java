/*
 * Binds the item_my_video layout, the largest of these bindings: a RelativeLayout root with eleven
 * children. Eight of the children are TextViews, two are ImageViews and one is a
 * DrawableCenterTextView, all exposed as final fields. inflate builds the tree and calls bind, the
 * only path to the private constructor. bind makes eleven id searches under the root, in
 * alphabetical order of id name, and either returns a binding with every field non-null or throws
 * naming the first id it could not find.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qz.video.view.DrawableCenterTextView;
import com.rose.lily.R;

public final class ItemMyVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itsLocationTv;

  @NonNull
  public final TextView mvCommentCountTv;

  @NonNull
  public final TextView mvLikeCountTv;

  @NonNull
  public final TextView mvPermissionTv;

  @NonNull
  public final DrawableCenterTextView mvVideoDateTv;

  @NonNull
  public final ImageView mvVideoLogoIv;

  @NonNull
  public final TextView mvWatchCountTv;

  @NonNull
  public final TextView myVideoDateTv;

  @NonNull
  public final ImageView myVideoSetIv;

  @NonNull
  public final TextView myVideoTitleTv;

  @NonNull
  public final TextView videoStatusTv;

  /**
   * Takes the eleven children in the same order bind finds them, so the argument order here must
   * match the call in bind.
   */
  private ItemMyVideoBinding(@NonNull RelativeLayout rootView, @NonNull TextView itsLocationTv,
      @NonNull TextView mvCommentCountTv, @NonNull TextView mvLikeCountTv,
      @NonNull TextView mvPermissionTv, @NonNull DrawableCenterTextView mvVideoDateTv,
      @NonNull ImageView mvVideoLogoIv, @NonNull TextView mvWatchCountTv,
      @NonNull TextView myVideoDateTv, @NonNull ImageView myVideoSetIv,
      @NonNull TextView myVideoTitleTv, @NonNull TextView videoStatusTv) {
    this.rootView = rootView;
    this.itsLocationTv = itsLocationTv;
    this.mvCommentCountTv = mvCommentCountTv;
    this.mvLikeCountTv = mvLikeCountTv;
    this.mvPermissionTv = mvPermissionTv;
    this.mvVideoDateTv = mvVideoDateTv;
    this.mvVideoLogoIv = mvVideoLogoIv;
    this.mvWatchCountTv = mvWatchCountTv;
    this.myVideoDateTv = myVideoDateTv;
    this.myVideoSetIv = myVideoSetIv;
    this.myVideoTitleTv = myVideoTitleTv;
    this.videoStatusTv = videoStatusTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view passed to bind, typed as the layout's top-level RelativeLayout.
    return rootView;
  }

  @NonNull
  public static ItemMyVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create matching layout params without attaching the
    // view. Attachment happens below only when the flag is set, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_my_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyVideoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource id.
    int id;
    // Each findViewById walks the subtree, so one bind costs eleven searches; keeping the binding
    // avoids repeating them. For example, if its_location_tv through mv_permission_tv are all
    // found but mv_video_date_tv is missing, the loop breaks there with id on mv_video_date_tv,
    // and the last six ids are never searched.
    missingId: {
      id = R.id.its_location_tv;
      TextView itsLocationTv = rootView.findViewById(id);
      if (itsLocationTv == null) {
        break missingId;
      }

      id = R.id.mv_comment_count_tv;
      TextView mvCommentCountTv = rootView.findViewById(id);
      if (mvCommentCountTv == null) {
        break missingId;
      }

      id = R.id.mv_like_count_tv;
      TextView mvLikeCountTv = rootView.findViewById(id);
      if (mvLikeCountTv == null) {
        break missingId;
      }

      id = R.id.mv_permission_tv;
      TextView mvPermissionTv = rootView.findViewById(id);
      if (mvPermissionTv == null) {
        break missingId;
      }

      id = R.id.mv_video_date_tv;
      // Assigning to DrawableCenterTextView casts the result, so a different view type under
      // mv_video_date_tv throws ClassCastException rather than reaching the missing-id message.
      DrawableCenterTextView mvVideoDateTv = rootView.findViewById(id);
      if (mvVideoDateTv == null) {
        break missingId;
      }

      id = R.id.mv_video_logo_iv;
      ImageView mvVideoLogoIv = rootView.findViewById(id);
      if (mvVideoLogoIv == null) {
        break missingId;
      }

      id = R.id.mv_watch_count_tv;
      TextView mvWatchCountTv = rootView.findViewById(id);
      if (mvWatchCountTv == null) {
        break missingId;
      }

      id = R.id.my_video_date_tv;
      TextView myVideoDateTv = rootView.findViewById(id);
      if (myVideoDateTv == null) {
        break missingId;
      }

      id = R.id.my_video_set_iv;
      ImageView myVideoSetIv = rootView.findViewById(id);
      if (myVideoSetIv == null) {
        break missingId;
      }

      id = R.id.my_video_title_tv;
      TextView myVideoTitleTv = rootView.findViewById(id);
      if (myVideoTitleTv == null) {
        break missingId;
      }

      id = R.id.video_status_tv;
      TextView videoStatusTv = rootView.findViewById(id);
      if (videoStatusTv == null) {
        break missingId;
      }

      // The arguments line up one-to-one with the constructor parameters; the root must itself be
      // a RelativeLayout, or the cast throws even after all eleven lookups succeed.
      return new ItemMyVideoBinding((RelativeLayout) rootView, itsLocationTv, mvCommentCountTv,
          mvLikeCountTv, mvPermissionTv, mvVideoDateTv, mvVideoLogoIv, mvWatchCountTv,
          myVideoDateTv, myVideoSetIv, myVideoTitleTv, videoStatusTv);
    }
    // Reached only through a break, so id holds the lookup that returned null, and getResourceName
    // gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
