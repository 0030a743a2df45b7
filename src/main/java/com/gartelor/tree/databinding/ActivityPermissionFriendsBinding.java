/*
 * Binds the friends permission layout to typed fields, including a nested binding for an included
 * header. The inflate overloads inflate the layout and pass its root to bind. bind looks up each
 * child by id and wraps the header view with CommonHeaderLayoutBinding.bind before the later
 * lookups run. It builds the instance only when every child exists; otherwise it throws, naming
 * the first missing id. The top element must be a RelativeLayout.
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

import com.qz.video.view.LetterSideBar;
import com.qz.video.view.stickylistview.StickyListHeadersListView;
import com.rose.lily.R;

public final class ActivityPermissionFriendsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a binding object rather than a view; the header's own children are reached through it.
   */
  @NonNull
  public final CommonHeaderLayoutBinding commonTitleTv;

  @NonNull
  public final LetterSideBar friendLetterSidBar;

  @NonNull
  public final TextView friendSelectedLetterTv;

  @NonNull
  public final RelativeLayout phoneNumberRl;

  @NonNull
  public final StickyListHeadersListView stickyList;

  @NonNull
  public final ImageView topLineIv;

  private ActivityPermissionFriendsBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonHeaderLayoutBinding commonTitleTv,
      @NonNull LetterSideBar friendLetterSidBar, @NonNull TextView friendSelectedLetterTv,
      @NonNull RelativeLayout phoneNumberRl, @NonNull StickyListHeadersListView stickyList,
      @NonNull ImageView topLineIv) {
    this.rootView = rootView;
    this.commonTitleTv = commonTitleTv;
    this.friendLetterSidBar = friendLetterSidBar;
    this.friendSelectedLetterTv = friendSelectedLetterTv;
    this.phoneNumberRl = phoneNumberRl;
    this.stickyList = stickyList;
    this.topLineIv = topLineIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters; attaching is done afterwards with
    // addView, so bind sees the inflated root.
    View root = inflater.inflate(R.layout.activity_permission_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionFriendsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.common_title_tv;
      // Fetched as a plain View, since it is not stored directly but passed on to the nested bind.
      View commonTitleTv = rootView.findViewById(id);
      if (commonTitleTv == null) {
        break missingId;
      }
      // The nested binding is built before friend_letter_sidBar is looked up, so anything it
      // raises comes out before the later ids are checked.
      CommonHeaderLayoutBinding binding_commonTitleTv = CommonHeaderLayoutBinding.bind(commonTitleTv);

      id = R.id.friend_letter_sidBar;
      LetterSideBar friendLetterSidBar = (LetterSideBar) rootView.findViewById(id);
      if (friendLetterSidBar == null) {
        break missingId;
      }

      id = R.id.friend_selected_letter_tv;
      TextView friendSelectedLetterTv = (TextView) rootView.findViewById(id);
      if (friendSelectedLetterTv == null) {
        break missingId;
      }

      id = R.id.phone_number_rl;
      RelativeLayout phoneNumberRl = (RelativeLayout) rootView.findViewById(id);
      if (phoneNumberRl == null) {
        break missingId;
      }

      id = R.id.stickyList;
      StickyListHeadersListView stickyList = (StickyListHeadersListView) rootView.findViewById(id);
      if (stickyList == null) {
        break missingId;
      }

      id = R.id.top_line_iv;
      ImageView topLineIv = (ImageView) rootView.findViewById(id);
      if (topLineIv == null) {
        break missingId;
      }

      // Reached only when the header and all five other children were found; the cast requires a
      // RelativeLayout root.
      return new ActivityPermissionFriendsBinding((RelativeLayout) rootView, binding_commonTitleTv,
          friendLetterSidBar, friendSelectedLetterTv, phoneNumberRl, stickyList, topLineIv);
    }
    // Gives the package:type/entry name of the first absent id, for example one ending in
    // id/stickyList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
