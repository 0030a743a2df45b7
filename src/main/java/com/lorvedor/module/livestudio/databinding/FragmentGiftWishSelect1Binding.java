/*
 * Binds the fragment_gift_wish_select1 layout, whose root is a LinearLayout, to a make-wish
 * button, a title text, a page indicator and a RecyclerView. bind checks each required child in
 * turn and either builds the binding or throws naming the first absent id; the inflate methods
 * inflate the layout and finish through bind.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.module.livestudio.view.PageIndicateView;

public final class FragmentGiftWishSelect1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnMakeWish;

  /**
   * Same object as the root view: bind assigns it by casting rootView rather than searching by id,
   * so it can never be reported missing.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatTextView giftTitle;

  @NonNull
  public final PageIndicateView pageIndicateView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentGiftWishSelect1Binding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnMakeWish, @NonNull LinearLayout container,
      @NonNull AppCompatTextView giftTitle, @NonNull PageIndicateView pageIndicateView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnMakeWish = btnMakeWish;
    this.container = container;
    this.giftTitle = giftTitle;
    this.pageIndicateView = pageIndicateView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftWishSelect1Binding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.btnMakeWish;
      AppCompatButton btnMakeWish = rootView.findViewById(id);
      if (btnMakeWish == null) {
        break missingId;
      }

      // The cast runs before the remaining lookups, so a root that is not a LinearLayout fails
      // here with ClassCastException even when giftTitle, pageIndicateView or recycler_view are
      // also absent.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.giftTitle;
      AppCompatTextView giftTitle = rootView.findViewById(id);
      if (giftTitle == null) {
        break missingId;
      }

      id = R.id.pageIndicateView;
      PageIndicateView pageIndicateView = rootView.findViewById(id);
      if (pageIndicateView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentGiftWishSelect1Binding((LinearLayout) rootView, btnMakeWish, container,
          giftTitle, pageIndicateView, recyclerView);
    }
    // getResourceName turns the last attempted id into its full resource name for the message; it
    // throws Resources.NotFoundException instead if the id has no name in the current resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentGiftWishSelect1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftWishSelect1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_gift_wish_select1, parent, false);
    // A null parent with attachToParent true throws NullPointerException here; the single-argument
    // inflate avoids it by passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
