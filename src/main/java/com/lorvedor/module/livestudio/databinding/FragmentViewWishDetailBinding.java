/*
 * Binds the fragment_view_wish_detail layout, whose root is a CardView, to a title text view, a
 * back image, a RecyclerView and a RefreshView. inflate inflates the layout, optionally attaches
 * it, and hands the root to bind. bind finds the four children by ID, reuses the root itself as
 * ivContainer, and throws naming the first child it cannot find.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.view.RefreshView;
import com.lorvedor.module.livestudio.R;

public final class FragmentViewWishDetailBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView giftTitle;

  @NonNull
  public final AppCompatImageView ivCommonBack;

  /**
   * Not a separate child: this is the root CardView itself, the same object getRoot returns.
   */
  @NonNull
  public final CardView ivContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RefreshView refreshLayout;

  private FragmentViewWishDetailBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView giftTitle, @NonNull AppCompatImageView ivCommonBack,
      @NonNull CardView ivContainer, @NonNull RecyclerView recyclerView,
      @NonNull RefreshView refreshLayout) {
    this.rootView = rootView;
    this.giftTitle = giftTitle;
    this.ivCommonBack = ivCommonBack;
    this.ivContainer = ivContainer;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewWishDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewWishDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_view_wish_detail, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes this addView throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewWishDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out and is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in the order giftTitle, iv_common_back, recyclerView, refresh_layout. id is
      // updated before each one, so a break reports the view that failed.
      id = R.id.giftTitle;
      AppCompatTextView giftTitle = rootView.findViewById(id);
      if (giftTitle == null) {
        break missingId;
      }

      id = R.id.iv_common_back;
      AppCompatImageView ivCommonBack = rootView.findViewById(id);
      if (ivCommonBack == null) {
        break missingId;
      }

      // Taken from the root by cast instead of by lookup, so it is never reported missing. A root
      // that is not a CardView throws ClassCastException here, before recyclerView and
      // refresh_layout are searched.
      CardView ivContainer = (CardView) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      RefreshView refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new FragmentViewWishDetailBinding((CardView) rootView, giftTitle, ivCommonBack,
          ivContainer, recyclerView, refreshLayout);
    }
    // Runs only after a break. The message carries the full resource name, ending for example in
    // id/refresh_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
