/*
 * Wraps an inflated fragment_user_page_gift tree, keeping its iv_send_gift image and its
 * RecyclerView. The inflate overloads only create the view tree and defer to bind. All field setup
 * therefore happens in one place, and every instance has both views.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rose.lily.R;

/**
 * Holds the views of fragment_user_page_gift that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class FragmentUserPageGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSendGift;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentUserPageGiftBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSendGift, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.ivSendGift = ivSendGift;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserPageGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserPageGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the root detached. When attachToParent is true, the root is added to
    // parent only after inflation has finished.
    View root = inflater.inflate(R.layout.fragment_user_page_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserPageGiftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_send_gift is looked up first, so it is the id named when both views are absent. A view
      // under either id that is not of the declared type raises ClassCastException rather than the
      // missing-view error.
      id = R.id.iv_send_gift;
      ImageView ivSendGift = rootView.findViewById(id);
      if (ivSendGift == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentUserPageGiftBinding((LinearLayout) rootView, ivSendGift, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
