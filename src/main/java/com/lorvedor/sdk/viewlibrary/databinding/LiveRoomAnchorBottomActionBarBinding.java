/*
 * Binds the anchor bottom action bar, which is inflated straight into a parent the caller supplies
 * rather than built as a standalone root. inflate adds the layout's content to parent and then
 * binds parent itself. The binding's root is therefore a container that existed before, and its
 * seven fields are descendants found inside it. bind can also be called on a view that already
 * holds this content. A missing id makes bind throw, so any binding it returns has all seven
 * views.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import com.lorvedor.sdk.viewlibrary.R;


public final class LiveRoomAnchorBottomActionBarBinding implements ViewBinding {
  /**
   * Typed as View because the root is whatever view the caller passed in, not a view this layout
   * creates.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView anchorTaskIv;

  @NonNull
  public final AppCompatImageView ivAnchorTaskUnread;

  @NonNull
  public final TextView liveCommentIv;

  @NonNull
  public final ImageView liveGameIv;

  @NonNull
  public final LinearLayout liveOptionsRight;

  @NonNull
  public final ImageView liveOptionsRightArrowIv;

  @NonNull
  public final AppCompatImageView liveSendRedPackIv;

  private LiveRoomAnchorBottomActionBarBinding(@NonNull View rootView,
      @NonNull AppCompatImageView anchorTaskIv, @NonNull AppCompatImageView ivAnchorTaskUnread,
      @NonNull TextView liveCommentIv, @NonNull ImageView liveGameIv,
      @NonNull LinearLayout liveOptionsRight, @NonNull ImageView liveOptionsRightArrowIv,
      @NonNull AppCompatImageView liveSendRedPackIv) {
    this.rootView = rootView;
    this.anchorTaskIv = anchorTaskIv;
    this.ivAnchorTaskUnread = ivAnchorTaskUnread;
    this.liveCommentIv = liveCommentIv;
    this.liveGameIv = liveGameIv;
    this.liveOptionsRight = liveOptionsRight;
    this.liveOptionsRightArrowIv = liveOptionsRightArrowIv;
    this.liveSendRedPackIv = liveSendRedPackIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A parent is required because the content is attached to it and the parent then becomes the
   * binding's root; there is no parent-less overload.
   */
  @NonNull
  public static LiveRoomAnchorBottomActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this makes a null parent fail with a named message
    // before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent. Its return value is not kept
    // because bind receives parent directly.
    inflater.inflate(R.layout.live_room_anchor_bottom_action_bar, parent);
    // findViewById searches all of parent's descendants and returns the first match. Views added
    // to parent earlier therefore take precedence over this content if they share an id.
    return bind(parent);
  }

  @NonNull
  public static LiveRoomAnchorBottomActionBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.anchor_task_iv;
      AppCompatImageView anchorTaskIv = rootView.findViewById(id);
      if (anchorTaskIv == null) {
        break missingId;
      }

      id = R.id.iv_anchor_task_unread;
      AppCompatImageView ivAnchorTaskUnread = rootView.findViewById(id);
      if (ivAnchorTaskUnread == null) {
        break missingId;
      }

      id = R.id.live_comment_iv;
      TextView liveCommentIv = rootView.findViewById(id);
      if (liveCommentIv == null) {
        break missingId;
      }

      id = R.id.live_game_iv;
      ImageView liveGameIv = rootView.findViewById(id);
      if (liveGameIv == null) {
        break missingId;
      }

      id = R.id.live_options_right;
      LinearLayout liveOptionsRight = rootView.findViewById(id);
      if (liveOptionsRight == null) {
        break missingId;
      }

      id = R.id.live_options_right_arrow_iv;
      ImageView liveOptionsRightArrowIv = rootView.findViewById(id);
      if (liveOptionsRightArrowIv == null) {
        break missingId;
      }

      id = R.id.live_send_red_pack_iv;
      AppCompatImageView liveSendRedPackIv = rootView.findViewById(id);
      if (liveSendRedPackIv == null) {
        break missingId;
      }

      // rootView is stored uncast, so bind accepts any View that contains these seven ids and
      // keeps it as the root.
      return new LiveRoomAnchorBottomActionBarBinding(rootView, anchorTaskIv, ivAnchorTaskUnread,
          liveCommentIv, liveGameIv, liveOptionsRight, liveOptionsRightArrowIv, liveSendRedPackIv);
    }
    // Example: if live_game_iv is absent, the first three lookups succeed, id is left at
    // live_game_iv, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
