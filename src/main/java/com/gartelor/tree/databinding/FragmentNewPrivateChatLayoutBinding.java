/*
 * Binds the views of fragment_new_private_chat_layout to typed fields, so callers need no lookups
 * of their own. Either inflate overload builds the view tree and passes its root to bind, and a
 * tree inflated elsewhere can go to bind directly. bind resolves six required IDs in a fixed order
 * and calls the private constructor only when all six are found. Every field is final and set
 * once, so an instance keeps pointing at the views of the one tree it was bound to.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.view.RefreshView;
import com.qz.video.view_new.EmptyLayout;
import com.rose.lily.R;

public final class FragmentNewPrivateChatLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView btnStartMatching;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final FrameLayout flMatchGroup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RefreshView smartRefreshLayout;

  /**
   * A nested binding for the included attention list rather than a plain view; the children of
   * that layout are reached through it.
   */
  @NonNull
  public final ViewAttentionListBinding viewAttention;

  private FragmentNewPrivateChatLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView btnStartMatching, @NonNull EmptyLayout emptyLayout,
      @NonNull FrameLayout flMatchGroup, @NonNull RecyclerView recyclerView,
      @NonNull RefreshView smartRefreshLayout, @NonNull ViewAttentionListBinding viewAttention) {
    this.rootView = rootView;
    this.btnStartMatching = btnStartMatching;
    this.emptyLayout = emptyLayout;
    this.flMatchGroup = flMatchGroup;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.viewAttention = viewAttention;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewPrivateChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no layout params to give the root, and the root is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewPrivateChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets fitting layout params. Attaching is done below
    // because the inflater would return the parent, not the new root that bind needs.
    View root = inflater.inflate(R.layout.fragment_new_private_chat_layout, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewPrivateChatLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_start_matching;
      AppCompatImageView btnStartMatching = rootView.findViewById(id);
      if (btnStartMatching == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      EmptyLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.fl_match_group;
      FrameLayout flMatchGroup = rootView.findViewById(id);
      if (flMatchGroup == null) {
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

      id = R.id.view_attention;
      // Fetched as a plain View because only its subtree matters; ViewAttentionListBinding.bind
      // resolves the views inside it.
      View viewAttention = rootView.findViewById(id);
      if (viewAttention == null) {
        break missingId;
      }
      ViewAttentionListBinding binding_viewAttention = ViewAttentionListBinding.bind(viewAttention);

      // The layout's root must be a FrameLayout, or this cast throws ClassCastException even when
      // all six IDs were found.
      return new FragmentNewPrivateChatLayoutBinding((FrameLayout) rootView, btnStartMatching,
          emptyLayout, flMatchGroup, recyclerView, smartRefreshLayout, binding_viewAttention);
    }
    // Reached only through a break, so id holds the first missing ID in lookup order. For example,
    // a missing recycler_view produces a message ending in its full resource name, in
    // package:id/recycler_view form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
