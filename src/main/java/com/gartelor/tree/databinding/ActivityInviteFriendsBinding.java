/*
 * Holds typed references to the views of the activity_invite_friends layout. inflate turns the
 * layout into a view tree and passes its root to bind, which looks up each required child by id in
 * a fixed sequence and hands them all to the private constructor, so an instance exists only once
 * every lookup has succeeded. The invite_top child is not kept as a plain view; bind wraps it in
 * its own ViewCommonWhiteTitleLayoutBinding. Instances hold no state beyond these final
 * references.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.view.RefreshView;
import com.qz.video.view_new.EmptyLayout;
import com.rose.lily.R;

public final class ActivityInviteFriendsBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final EditText etInviteKeywords;

  @NonNull
  public final LinearLayout friendsCategory;

  @NonNull
  public final Space invateSpace;

  /**
   * Holds a nested binding built from the invite_top view, not the view itself.
   */
  @NonNull
  public final ViewCommonWhiteTitleLayoutBinding inviteTop;

  @NonNull
  public final ImageView ivInviteDelete;

  @NonNull
  public final LinearLayout llFindInterest;

  @NonNull
  public final LinearLayout llFindLocate;

  @NonNull
  public final LinearLayout llFindOhone;

  @NonNull
  public final LinearLayout llFindQq;

  @NonNull
  public final LinearLayout llFindWechat;

  @NonNull
  public final LinearLayout llFindWeibo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RefreshView smartRefreshLayout;

  @NonNull
  public final TextView tvInvateCancel;

  @NonNull
  public final Space vStatusSpace;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed its
   * null check.
   */
  private ActivityInviteFriendsBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyLayout emptyLayout, @NonNull EditText etInviteKeywords,
      @NonNull LinearLayout friendsCategory, @NonNull Space invateSpace,
      @NonNull ViewCommonWhiteTitleLayoutBinding inviteTop, @NonNull ImageView ivInviteDelete,
      @NonNull LinearLayout llFindInterest, @NonNull LinearLayout llFindLocate,
      @NonNull LinearLayout llFindOhone, @NonNull LinearLayout llFindQq,
      @NonNull LinearLayout llFindWechat, @NonNull LinearLayout llFindWeibo,
      @NonNull RecyclerView recyclerView, @NonNull RefreshView smartRefreshLayout,
      @NonNull TextView tvInvateCancel, @NonNull Space vStatusSpace) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.etInviteKeywords = etInviteKeywords;
    this.friendsCategory = friendsCategory;
    this.invateSpace = invateSpace;
    this.inviteTop = inviteTop;
    this.ivInviteDelete = ivInviteDelete;
    this.llFindInterest = llFindInterest;
    this.llFindLocate = llFindLocate;
    this.llFindOhone = llFindOhone;
    this.llFindQq = llFindQq;
    this.llFindWechat = llFindWechat;
    this.llFindWeibo = llFindWeibo;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvInvateCancel = tvInvateCancel;
    this.vStatusSpace = vStatusSpace;
  }

  /**
   * Returns the same LinearLayout that bind received, narrowed from View so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for the root, so the
    // caller supplies them when adding the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is left to the step below. If attachToParent is true, the parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_invite_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteFriendsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is reassigned before every lookup so that, when a lookup returns null and the block is
      // left, it still holds the id that failed. Example: if et_invite_keywords is absent, the
      // first lookup succeeds, id becomes R.id.et_invite_keywords, the second lookup returns null,
      // and the message below names that entry.
      id = R.id.empty_layout;
      EmptyLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.et_invite_keywords;
      EditText etInviteKeywords = rootView.findViewById(id);
      if (etInviteKeywords == null) {
        break missingId;
      }

      id = R.id.friends_category;
      LinearLayout friendsCategory = rootView.findViewById(id);
      if (friendsCategory == null) {
        break missingId;
      }

      id = R.id.invate_space;
      Space invateSpace = rootView.findViewById(id);
      if (invateSpace == null) {
        break missingId;
      }

      id = R.id.invite_top;
      View inviteTop = rootView.findViewById(id);
      if (inviteTop == null) {
        break missingId;
      }
      // The found view is handed to the nested binding's bind, and anything that call throws
      // propagates out of this method unchanged.
      ViewCommonWhiteTitleLayoutBinding binding_inviteTop = ViewCommonWhiteTitleLayoutBinding.bind(inviteTop);

      id = R.id.iv_invite_delete;
      ImageView ivInviteDelete = rootView.findViewById(id);
      if (ivInviteDelete == null) {
        break missingId;
      }

      id = R.id.ll_find_interest;
      LinearLayout llFindInterest = rootView.findViewById(id);
      if (llFindInterest == null) {
        break missingId;
      }

      id = R.id.ll_find_locate;
      LinearLayout llFindLocate = rootView.findViewById(id);
      if (llFindLocate == null) {
        break missingId;
      }

      id = R.id.ll_find_ohone;
      LinearLayout llFindOhone = rootView.findViewById(id);
      if (llFindOhone == null) {
        break missingId;
      }

      id = R.id.ll_find_qq;
      LinearLayout llFindQq = rootView.findViewById(id);
      if (llFindQq == null) {
        break missingId;
      }

      id = R.id.ll_find_wechat;
      LinearLayout llFindWechat = rootView.findViewById(id);
      if (llFindWechat == null) {
        break missingId;
      }

      id = R.id.ll_find_weibo;
      LinearLayout llFindWeibo = rootView.findViewById(id);
      if (llFindWeibo == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      RefreshView smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_invate_cancel;
      TextView tvInvateCancel = rootView.findViewById(id);
      if (tvInvateCancel == null) {
        break missingId;
      }

      id = R.id.v_status_space;
      Space vStatusSpace = rootView.findViewById(id);
      if (vStatusSpace == null) {
        break missingId;
      }

      // The root cast runs after all lookups, so a root that is not a LinearLayout fails with
      // ClassCastException even when every child was found.
      return new ActivityInviteFriendsBinding((LinearLayout) rootView, emptyLayout, etInviteKeywords,
          friendsCategory, invateSpace, binding_inviteTop, ivInviteDelete, llFindInterest,
          llFindLocate, llFindOhone, llFindQq, llFindWechat, llFindWeibo, recyclerView,
          smartRefreshLayout, tvInvateCancel, vStatusSpace);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable name of
    // the form package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
