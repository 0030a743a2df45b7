/*
 * Exposes the price TextView, the RecyclerView and the submit Button of prize_success_dialog_view,
 * together with its LinearLayout root. Inflating and binding are split, so code that already holds
 * the inflated root can call bind directly. inflate covers creation plus optional attachment, and
 * both paths meet in the same lookups and constructor.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

/**
 * Holds the views of prize_success_dialog_view that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class PrizeSuccessDialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView price;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button submit;

  private PrizeSuccessDialogViewBinding(@NonNull LinearLayout rootView, @NonNull TextView price, @NonNull RecyclerView recyclerView, @NonNull Button submit) {
    this.rootView = rootView;
    this.price = price;
    this.recyclerView = recyclerView;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrizeSuccessDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrizeSuccessDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.prize_success_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrizeSuccessDialogViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order price, recycler_view, submit and stop at the first miss, so if both
    // price and submit are absent, only price is reported.
    missingId: {
      id = R.id.price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded, so every view passed to the constructor is
      // non-null, as its annotations state.
      return new PrizeSuccessDialogViewBinding((LinearLayout) rootView, price, recyclerView, submit);
    }
    // id holds the one lookup that failed; getResourceName gives its full name, and this step
    // throws Resources.NotFoundException instead if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
