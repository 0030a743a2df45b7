/*
 * Gives callers typed access to the views of the activity_new_pay_record_layout layout, so they
 * use fields instead of repeated lookups. Both inflate overloads build the view tree and pass it
 * to bind. bind finds each required child by id in a fixed order, then either returns a fully
 * populated binding or throws. After construction the binding holds only final references and does
 * no further work.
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

import com.brivatix.ui.view.RefreshView;
import com.qz.video.view.EmptyView;
import com.rose.lily.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ActivityNewPayRecordLayoutBinding implements ViewBinding {
  /**
   * The layout's top view, reached through getRoot. bind casts whatever view it receives to
   * LinearLayout, so a root of any other type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout amountTotalLl;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final RefreshView refreshLayout;

  @NonNull
  public final SwipeRecyclerView swipeRecyclerView;

  @NonNull
  public final TextView totalAmountMoneyTv;

  @NonNull
  public final TextView totalAmountTv;

  private ActivityNewPayRecordLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout amountTotalLl, @NonNull EmptyView emptyView,
      @NonNull RefreshView refreshLayout, @NonNull SwipeRecyclerView swipeRecyclerView,
      @NonNull TextView totalAmountMoneyTv, @NonNull TextView totalAmountTv) {
    this.rootView = rootView;
    this.amountTotalLl = amountTotalLl;
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
    this.swipeRecyclerView = swipeRecyclerView;
    this.totalAmountMoneyTv = totalAmountMoneyTv;
    this.totalAmountTv = totalAmountTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewPayRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes in the XML produce no LayoutParams. The
    // view takes default parameters from whichever container it is later added to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewPayRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies LayoutParams and attachment
    // happens below. When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_new_pay_record_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewPayRecordLayoutBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view not found.
    int id;
    missingId: {
      id = R.id.amount_total_ll;
      LinearLayout amountTotalLl = rootView.findViewById(id);
      if (amountTotalLl == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      RefreshView refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.swipe_recycler_view;
      SwipeRecyclerView swipeRecyclerView = rootView.findViewById(id);
      if (swipeRecyclerView == null) {
        break missingId;
      }

      id = R.id.total_amount_money_tv;
      TextView totalAmountMoneyTv = rootView.findViewById(id);
      if (totalAmountMoneyTv == null) {
        break missingId;
      }

      id = R.id.total_amount_tv;
      TextView totalAmountTv = rootView.findViewById(id);
      if (totalAmountTv == null) {
        break missingId;
      }

      return new ActivityNewPayRecordLayoutBinding((LinearLayout) rootView, amountTotalLl,
          emptyView, refreshLayout, swipeRecyclerView, totalAmountMoneyTv, totalAmountTv);
    }
    // Example: if amount_total_ll is found but empty_view is not, id still holds R.id.empty_view.
    // getResourceName turns it into a name of the form package:id/empty_view, and that name ends
    // the message. The views after it in the order are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
