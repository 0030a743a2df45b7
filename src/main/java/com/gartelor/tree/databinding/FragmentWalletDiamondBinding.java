/*
 * Wraps an inflated fragment_wallet_diamond tree and keeps a reference to its tv_diamond TextView.
 * Both inflate overloads build the tree and pass its root to bind, which is the only place an
 * instance is created.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rose.lily.R;

/**
 * Holds the views of fragment_wallet_diamond that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class FragmentWalletDiamondBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDiamond;

  private FragmentWalletDiamondBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDiamond) {
    this.rootView = rootView;
    this.tvDiamond = tvDiamond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletDiamondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletDiamondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the root that bind needs. Attaching, when asked,
    // happens via addView and fails if parent is null.
    View root = inflater.inflate(R.layout.fragment_wallet_diamond, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletDiamondBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only error this block can lead to names tv_diamond; the break
    // sends it to the same message code with id already set.
    missingId: {
      id = R.id.tv_diamond;
      TextView tvDiamond = rootView.findViewById(id);
      if (tvDiamond == null) {
        break missingId;
      }

      return new FragmentWalletDiamondBinding((LinearLayout) rootView, tvDiamond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
