/*
 * Binds the activity_honor_list layout to typed fields. Its root is a RelativeLayout holding a
 * refresh container, a RecyclerView, a check box and contributor rank and value text. The inflate
 * overloads build the tree and hand its root to bind, which looks up six required views in order
 * and throws, naming the first missing one. bind can also wrap a tree that was inflated elsewhere.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.view.RefreshView;
import com.rose.lily.R;

public final class ActivityHonorListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlRankLayout;

  /**
   * Typed as RefreshView; the field holds whatever view carries the smart_refresh_layout id, and a
   * view of another type fails the cast when the lookup result is assigned.
   */
  @NonNull
  public final RefreshView smartRefreshLayout;

  @NonNull
  public final AppCompatCheckBox spikeCheck;

  @NonNull
  public final AppCompatTextView tvContributorRank;

  @NonNull
  public final AppCompatTextView tvContributorValue;

  private ActivityHonorListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlRankLayout,
      @NonNull RefreshView smartRefreshLayout, @NonNull AppCompatCheckBox spikeCheck,
      @NonNull AppCompatTextView tvContributorRank,
      @NonNull AppCompatTextView tvContributorValue) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.rlRankLayout = rlRankLayout;
    this.smartRefreshLayout = smartRefreshLayout;
    this.spikeCheck = spikeCheck;
    this.tvContributorRank = tvContributorRank;
    this.tvContributorValue = tvContributorValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHonorListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHonorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_honor_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHonorListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The recycler_view id is also used by the guild management layout. findViewById searches only
    // this root's subtree, so sharing the name across layouts does not clash.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_rank_layout;
      RelativeLayout rlRankLayout = rootView.findViewById(id);
      if (rlRankLayout == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      RefreshView smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // This id is camel-case, unlike its neighbours. The lookup uses it exactly as declared, so
      // renaming it in the layout XML alone breaks bind.
      id = R.id.spikeCheck;
      AppCompatCheckBox spikeCheck = rootView.findViewById(id);
      if (spikeCheck == null) {
        break missingId;
      }

      id = R.id.tv_contributor_rank;
      AppCompatTextView tvContributorRank = rootView.findViewById(id);
      if (tvContributorRank == null) {
        break missingId;
      }

      id = R.id.tv_contributor_value;
      AppCompatTextView tvContributorValue = rootView.findViewById(id);
      if (tvContributorValue == null) {
        break missingId;
      }

      // Casting rootView to RelativeLayout assumes the layout root is one; another root type
      // throws ClassCastException after all six lookups pass.
      return new ActivityHonorListBinding((RelativeLayout) rootView, recyclerView, rlRankLayout,
          smartRefreshLayout, spikeCheck, tvContributorRank, tvContributorValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
