/*
 * Binds layout_praise_pd_view, a LinearLayout that holds a description TextView, a number TextView
 * and a StripeProgressBar. The inflate overloads build the tree and defer to bind. bind resolves
 * the three views in the order desc_view, progress_num, progressbar and constructs the binding
 * only when all are present.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.module.livestudio.view.StripeProgressBar;

/**
 * Holds the views of layout_praise_pd_view that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class LayoutPraisePdViewBinding implements ViewBinding {
  /**
   * Returned by getRoot. The LinearLayout cast in bind happens only after all three lookups
   * succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descView;

  @NonNull
  public final TextView progressNum;

  @NonNull
  public final StripeProgressBar progressbar;

  private LayoutPraisePdViewBinding(@NonNull LinearLayout rootView, @NonNull TextView descView, @NonNull TextView progressNum, @NonNull StripeProgressBar progressbar) {
    this.rootView = rootView;
    this.descView = descView;
    this.progressNum = progressNum;
    this.progressbar = progressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPraisePdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPraisePdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only borrows parent for LayoutParams. A
    // true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_praise_pd_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPraisePdViewBinding bind(@NonNull View rootView) {
    int id;
    // If desc_view and progress_num are found but progressbar is not, id is left at
    // R.id.progressbar and the exception names that entry.
    missingId: {
      id = R.id.desc_view;
      TextView descView = rootView.findViewById(id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.progress_num;
      TextView progressNum = rootView.findViewById(id);
      if (progressNum == null) {
        break missingId;
      }

      id = R.id.progressbar;
      // A view under this id that is not a StripeProgressBar throws ClassCastException rather than
      // reaching the missing-id message.
      StripeProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      return new LayoutPraisePdViewBinding((LinearLayout) rootView, descView, progressNum, progressbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
