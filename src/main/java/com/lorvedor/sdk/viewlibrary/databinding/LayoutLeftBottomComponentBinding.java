/*
 * Binds the comment panel: the channel bar with fans and public checked tabs, their new-message
 * markers, the message RecyclerView, and the joined-user name text inside its container. inflate
 * puts the layout's children into a caller's container and binds against that container, so
 * getRoot returns the caller's view. bind checks the eight ids in a fixed order and throws on the
 * first one it cannot find.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.lorvedor.sdk.viewlibrary.R;


/**
 * 评论界面
 */
public final class LayoutLeftBottomComponentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout commentChannelLayout;

  @NonNull
  public final AppCompatCheckedTextView commentFansChannel;

  /**
   * Declared as plain View, so whatever widget carries this id is accepted.
   */
  @NonNull
  public final View commentFansNewMsg;

  @NonNull
  public final AppCompatCheckedTextView commentPublicChannel;

  /**
   * Also plain View, like the fans marker.
   */
  @NonNull
  public final View commentPublicNewMsg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView userJoinNameTv;

  @NonNull
  public final FrameLayout userJoinNameTvContainer;

  private LayoutLeftBottomComponentBinding(@NonNull View rootView,
      @NonNull RelativeLayout commentChannelLayout,
      @NonNull AppCompatCheckedTextView commentFansChannel, @NonNull View commentFansNewMsg,
      @NonNull AppCompatCheckedTextView commentPublicChannel, @NonNull View commentPublicNewMsg,
      @NonNull RecyclerView recyclerView, @NonNull TextView userJoinNameTv,
      @NonNull FrameLayout userJoinNameTvContainer) {
    this.rootView = rootView;
    this.commentChannelLayout = commentChannelLayout;
    this.commentFansChannel = commentFansChannel;
    this.commentFansNewMsg = commentFansNewMsg;
    this.commentPublicChannel = commentPublicChannel;
    this.commentPublicNewMsg = commentPublicNewMsg;
    this.recyclerView = recyclerView;
    this.userJoinNameTv = userJoinNameTv;
    this.userJoinNameTvContainer = userJoinNameTvContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLeftBottomComponentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so this check fails fast with the name "parent"
    // before inflation touches it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Returns the parent, which is why bind receives parent rather than a newly inflated root.
    inflater.inflate(R.layout.layout_left_bottom_component, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutLeftBottomComponentBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
    // Example: if comment_channel_layout and comment_fans_channel are found but
    // comment_fans_new_msg is not, id still holds R.id.comment_fans_new_msg at the break and the
    // message names that view.
    missingId: {
      id = R.id.comment_channel_layout;
      RelativeLayout commentChannelLayout = rootView.findViewById(id);
      if (commentChannelLayout == null) {
        break missingId;
      }

      id = R.id.comment_fans_channel;
      AppCompatCheckedTextView commentFansChannel = rootView.findViewById(id);
      if (commentFansChannel == null) {
        break missingId;
      }

      id = R.id.comment_fans_new_msg;
      View commentFansNewMsg = rootView.findViewById(id);
      if (commentFansNewMsg == null) {
        break missingId;
      }

      id = R.id.comment_public_channel;
      AppCompatCheckedTextView commentPublicChannel = rootView.findViewById(id);
      if (commentPublicChannel == null) {
        break missingId;
      }

      id = R.id.comment_public_new_msg;
      View commentPublicNewMsg = rootView.findViewById(id);
      if (commentPublicNewMsg == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.user_join_name_tv;
      // TextView here accepts any TextView subclass, including AppCompat ones.
      TextView userJoinNameTv = rootView.findViewById(id);
      if (userJoinNameTv == null) {
        break missingId;
      }

      id = R.id.user_join_name_tv_container;
      FrameLayout userJoinNameTvContainer = rootView.findViewById(id);
      if (userJoinNameTvContainer == null) {
        break missingId;
      }

      return new LayoutLeftBottomComponentBinding(rootView, commentChannelLayout,
          commentFansChannel, commentFansNewMsg, commentPublicChannel, commentPublicNewMsg,
          recyclerView, userJoinNameTv, userJoinNameTvContainer);
    }
    // Reached only through a break, so id is the missing one; getResourceName gives its readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
