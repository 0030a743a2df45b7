/*
 * Binds layout_header_cycle, which holds a Banner typed for BannerInfoEntity items, two
 * RecyclerViews and two TextViews. inflate produces the tree and optionally attaches it to parent.
 * bind then finds the five children by id in the order written and casts the root to LinearLayout.
 * The first missing id ends the lookup with a NullPointerException that names it.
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
import com.talteren.network.response.BannerInfoEntity;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;

/**
 * Holds the views of layout_header_cycle that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class LayoutHeaderCycleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The type arguments are erased at run time, so the lookup in bind checks only that the view is
   * a Banner, not its item or adapter types.
   */
  @NonNull
  public final Banner<BannerInfoEntity, BannerImageAdapter<BannerInfoEntity>> banner;

  @NonNull
  public final RecyclerView rvHotCycle;

  @NonNull
  public final RecyclerView rvSelectRecommend;

  @NonNull
  public final TextView tvCycle;

  @NonNull
  public final TextView tvSelect;

  private LayoutHeaderCycleBinding(@NonNull LinearLayout rootView, @NonNull Banner<BannerInfoEntity, BannerImageAdapter<BannerInfoEntity>> banner, @NonNull RecyclerView rvHotCycle, @NonNull RecyclerView rvSelectRecommend, @NonNull TextView tvCycle, @NonNull TextView tvSelect) {
    this.rootView = rootView;
    this.banner = banner;
    this.rvHotCycle = rvHotCycle;
    this.rvSelectRecommend = rvSelectRecommend;
    this.tvCycle = tvCycle;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderCycleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderCycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only lends layout parameters; the addView below attaches it,
    // and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_header_cycle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderCycleBinding bind(@NonNull View rootView) {
    // id always holds the most recently tried id, so the break reports only the first gap; with
    // rv_hot_cycle and tv_select both missing, the message names rv_hot_cycle.
    int id;
    missingId: {
      id = R.id.banner;
      Banner<BannerInfoEntity, BannerImageAdapter<BannerInfoEntity>> banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.rv_hot_cycle;
      RecyclerView rvHotCycle = rootView.findViewById(id);
      if (rvHotCycle == null) {
        break missingId;
      }

      id = R.id.rv_select_recommend;
      RecyclerView rvSelectRecommend = rootView.findViewById(id);
      if (rvSelectRecommend == null) {
        break missingId;
      }

      id = R.id.tv_cycle;
      TextView tvCycle = rootView.findViewById(id);
      if (tvCycle == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = rootView.findViewById(id);
      if (tvSelect == null) {
        break missingId;
      }

      return new LayoutHeaderCycleBinding((LinearLayout) rootView, banner, rvHotCycle, rvSelectRecommend, tvCycle, tvSelect);
    }
    // getResourceName gives the full resource name for the message and throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
