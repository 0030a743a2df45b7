/*
 * Wraps include_live_studio_streamer_views so callers get typed fields for six views under its
 * LinearLayout root. Two are plain RecyclerViews; the others are the author assignment view, the
 * bottom bar, the comment list view and the watcher list view. Both inflate overloads create the
 * tree and call bind, which checks the six ids in order and throws on the first one absent. A
 * returned binding has every field set, and the fields cannot be reassigned because they are
 * final.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.module.livestudio.view.LiveStudioWatcherListView;
import com.lorvedor.module.livestudio.view.comment.LiveStudioCommentListView;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioAuthorAssignmentView;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioBottomBar;

/**
 * Holds the views of include_live_studio_streamer_views that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class IncludeLiveStudioStreamerViewsBinding implements ViewBinding {
  /**
   * getRoot returns this field as a LinearLayout, matching the cast bind applies to the view it is
   * given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView grabASeatListView;

  @NonNull
  public final RecyclerView liveRoomMiddleRightRecycler;

  @NonNull
  public final LiveStudioAuthorAssignmentView liveStudioAuthorAssignmentView;

  @NonNull
  public final LiveStudioBottomBar liveStudioBottomBar;

  @NonNull
  public final LiveStudioCommentListView liveStudioCommentListView;

  @NonNull
  public final LiveStudioWatcherListView liveStudioWatcherListView;

  private IncludeLiveStudioStreamerViewsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView grabASeatListView, @NonNull RecyclerView liveRoomMiddleRightRecycler, @NonNull LiveStudioAuthorAssignmentView liveStudioAuthorAssignmentView, @NonNull LiveStudioBottomBar liveStudioBottomBar, @NonNull LiveStudioCommentListView liveStudioCommentListView, @NonNull LiveStudioWatcherListView liveStudioWatcherListView) {
    this.rootView = rootView;
    this.grabASeatListView = grabASeatListView;
    this.liveRoomMiddleRightRecycler = liveRoomMiddleRightRecycler;
    this.liveStudioAuthorAssignmentView = liveStudioAuthorAssignmentView;
    this.liveStudioBottomBar = liveStudioBottomBar;
    this.liveStudioCommentListView = liveStudioCommentListView;
    this.liveStudioWatcherListView = liveStudioWatcherListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLiveStudioStreamerViewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLiveStudioStreamerViewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, which uses the parent only for layout
    // parameters. The optional attach is done below.
    View root = inflater.inflate(R.layout.include_live_studio_streamer_views, parent, false);
    // When true, the parent must not be null, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLiveStudioStreamerViewsBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before every lookup means that after a break it holds the first id not found. For
    // example, if grab_aseat_list_view and live_room_middle_right_recycler resolve but
    // live_studio_author_assignment_view does not, the message names that view and the remaining
    // three ids go unchecked.
    missingId: {
      // The field grabASeatListView is read from grab_aseat_list_view; renaming either side means
      // updating this lookup.
      id = R.id.grab_aseat_list_view;
      RecyclerView grabASeatListView = rootView.findViewById(id);
      if (grabASeatListView == null) {
        break missingId;
      }

      id = R.id.live_room_middle_right_recycler;
      RecyclerView liveRoomMiddleRightRecycler = rootView.findViewById(id);
      if (liveRoomMiddleRightRecycler == null) {
        break missingId;
      }

      id = R.id.live_studio_author_assignment_view;
      LiveStudioAuthorAssignmentView liveStudioAuthorAssignmentView = rootView.findViewById(id);
      if (liveStudioAuthorAssignmentView == null) {
        break missingId;
      }

      id = R.id.live_studio_bottom_bar;
      LiveStudioBottomBar liveStudioBottomBar = rootView.findViewById(id);
      if (liveStudioBottomBar == null) {
        break missingId;
      }

      id = R.id.live_studio_comment_list_view;
      LiveStudioCommentListView liveStudioCommentListView = rootView.findViewById(id);
      if (liveStudioCommentListView == null) {
        break missingId;
      }

      id = R.id.live_studio_watcher_list_view;
      LiveStudioWatcherListView liveStudioWatcherListView = rootView.findViewById(id);
      if (liveStudioWatcherListView == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed. The root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new IncludeLiveStudioStreamerViewsBinding((LinearLayout) rootView, grabASeatListView, liveRoomMiddleRightRecycler, liveStudioAuthorAssignmentView, liveStudioBottomBar, liveStudioCommentListView, liveStudioWatcherListView);
    }
    // getResourceName produces the package:type/entry name of the failing id for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
