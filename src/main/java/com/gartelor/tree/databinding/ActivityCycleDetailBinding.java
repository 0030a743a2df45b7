/*
 * Binds ten views of activity_cycle_detail to final fields of one object, among them an ImageView,
 * several text views, a StandardGSYVideoPlayer and a ViewPager2. The inflate methods produce the
 * tree and defer to bind, which walks the ids from iv_avatar through view_pager in a fixed order
 * and stops at the first lookup that returns null. Callers then read the public fields directly;
 * the class keeps no other state and never repeats a lookup.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.qz.video.activity_new.view.ExpandableTextView;
import com.qz.video.activity_new.view.NavigationTitleBar;
import com.rose.lily.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Holds the views of activity_cycle_detail that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class ActivityCycleDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final View line;

  @NonNull
  public final NavigationTitleBar ntb;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final ExpandableTextView tvContent;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStar;

  @NonNull
  public final StandardGSYVideoPlayer videoPlayer;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityCycleDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar, @NonNull View line, @NonNull NavigationTitleBar ntb, @NonNull TextView tvComment, @NonNull ExpandableTextView tvContent, @NonNull TextView tvFollow, @NonNull TextView tvName, @NonNull TextView tvStar, @NonNull StandardGSYVideoPlayer videoPlayer, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.line = line;
    this.ntb = ntb;
    this.tvComment = tvComment;
    this.tvContent = tvContent;
    this.tvFollow = tvFollow;
    this.tvName = tvName;
    this.tvStar = tvStar;
    this.videoPlayer = videoPlayer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCycleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent supplies layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCycleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the returned view is the layout's own root, which bind
    // needs. Attaching, if asked for, is done next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_cycle_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCycleDetailBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still names the id that failed. If
    // iv_avatar, line and ntb are found but tv_comment is missing, the exception names tv_comment
    // and no later id is tried.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ntb;
      NavigationTitleBar ntb = rootView.findViewById(id);
      if (ntb == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_content;
      ExpandableTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_star;
      TextView tvStar = rootView.findViewById(id);
      if (tvStar == null) {
        break missingId;
      }

      id = R.id.video_player;
      // A found view that is not a StandardGSYVideoPlayer fails the cast on this assignment with
      // ClassCastException instead of being reported as missing.
      StandardGSYVideoPlayer videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityCycleDetailBinding((LinearLayout) rootView, ivAvatar, line, ntb, tvComment, tvContent, tvFollow, tvName, tvStar, videoPlayer, viewPager);
    }
    // Only reached through a break; the exception is a NullPointerException carrying the resource
    // name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
