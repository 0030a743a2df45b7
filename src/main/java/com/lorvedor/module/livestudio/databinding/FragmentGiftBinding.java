/*
 * Binds the fragment_gift layout: bind looks up the page indicator and the ViewPager2 under a
 * ConstraintLayout root and keeps them as public fields, and both inflate methods inflate
 * fragment_gift and hand the result to bind. A binding is built only when every required view was
 * found, so callers can use its fields without null checks.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.module.livestudio.view.PageIndicateView;

public final class FragmentGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PageIndicateView pageIndicateView;

  @NonNull
  public final ViewPager2 viewPager2;

  private FragmentGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull PageIndicateView pageIndicateView, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.pageIndicateView = pageIndicateView;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the failure message can name the missing view.
    int id;
    // Lookups run in field order and any miss breaks out of the labeled block with id still
    // holding the failed lookup, so only the first missing view is reported; if page_indicate_view
    // is absent, view_pager_2 is never searched.
    missingId: {
      id = R.id.page_indicate_view;
      PageIndicateView pageIndicateView = rootView.findViewById(id);
      if (pageIndicateView == null) {
        break missingId;
      }

      id = R.id.view_pager_2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      return new FragmentGiftBinding((ConstraintLayout) rootView, pageIndicateView, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while parent, when given, still supplies
    // layout params; attaching happens below only on request.
    View root = inflater.inflate(R.layout.fragment_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
