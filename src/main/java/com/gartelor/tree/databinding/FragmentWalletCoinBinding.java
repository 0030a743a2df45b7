/*
 * Wraps an inflated fragment_wallet_coin tree and keeps seven views: four TextViews, the plain
 * views under pay_wx and pay_zfb, and the RecyclerView under rv_price. bind resolves them in a
 * fixed order and creates the object only when all seven exist. The inflate overloads just produce
 * the root and delegate to bind.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rose.lily.R;

/**
 * Holds the views of fragment_wallet_coin that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class FragmentWalletCoinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cashInEcoin;

  /**
   * payWx and payZfb are typed as View, so any view type under those ids is accepted.
   */
  @NonNull
  public final View payWx;

  @NonNull
  public final View payZfb;

  @NonNull
  public final RecyclerView rvPrice;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvTip;

  private FragmentWalletCoinBinding(@NonNull LinearLayout rootView, @NonNull TextView cashInEcoin, @NonNull View payWx, @NonNull View payZfb, @NonNull RecyclerView rvPrice, @NonNull TextView tvConfirm, @NonNull TextView tvHistory, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.cashInEcoin = cashInEcoin;
    this.payWx = payWx;
    this.payZfb = payZfb;
    this.rvPrice = rvPrice;
    this.tvConfirm = tvConfirm;
    this.tvHistory = tvHistory;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the detached root. attachToParent is then honoured with addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_wallet_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletCoinBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is cash_in_ecoin, pay_wx, pay_zfb, rv_price, tv_confirm, tv_history, tv_tip,
    // and the first absent one is reported. For example, a layout lacking pay_zfb and tv_tip
    // reports pay_zfb and never searches for tv_tip.
    missingId: {
      id = R.id.cash_in_ecoin;
      TextView cashInEcoin = rootView.findViewById(id);
      if (cashInEcoin == null) {
        break missingId;
      }

      id = R.id.pay_wx;
      View payWx = rootView.findViewById(id);
      if (payWx == null) {
        break missingId;
      }

      id = R.id.pay_zfb;
      View payZfb = rootView.findViewById(id);
      if (payZfb == null) {
        break missingId;
      }

      id = R.id.rv_price;
      RecyclerView rvPrice = rootView.findViewById(id);
      if (rvPrice == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = rootView.findViewById(id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // All seven lookups returned non-null views, which keeps every public field non-null for the
      // life of the object.
      return new FragmentWalletCoinBinding((LinearLayout) rootView, cashInEcoin, payWx, payZfb, rvPrice, tvConfirm, tvHistory, tvTip);
    }
    // id still holds the id of the lookup that broke out, and getResourceName turns it into its
    // full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
