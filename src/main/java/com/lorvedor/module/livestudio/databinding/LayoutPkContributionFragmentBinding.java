package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.view.RefreshView;
import com.lorvedor.module.livestudio.R;

/**
 * Holds the views of layout_pk_contribution_fragment that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class LayoutPkContributionFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivContributionRankNumHint;

  @NonNull
  public final ImageView ivHeadImage;

  @NonNull
  public final ImageView ivUserRoleIcon1;

  @NonNull
  public final ImageView ivUserRoleIcon2;

  @NonNull
  public final ImageView ivUserRoleIcon3;

  @NonNull
  public final View layoutUserContributionContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RefreshView smartRefreshLayout;

  @NonNull
  public final TextView tvContributeCoinNumber;

  @NonNull
  public final TextView tvContributionName;

  @NonNull
  public final TextView tvEmptyContributorHint;

  @NonNull
  public final TextView tvNoMoreDataHint;

  private LayoutPkContributionFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivContributionRankNumHint, @NonNull ImageView ivHeadImage, @NonNull ImageView ivUserRoleIcon1, @NonNull ImageView ivUserRoleIcon2, @NonNull ImageView ivUserRoleIcon3, @NonNull View layoutUserContributionContainer, @NonNull RecyclerView recyclerView, @NonNull RefreshView smartRefreshLayout, @NonNull TextView tvContributeCoinNumber, @NonNull TextView tvContributionName, @NonNull TextView tvEmptyContributorHint, @NonNull TextView tvNoMoreDataHint) {
    this.rootView = rootView;
    this.ivContributionRankNumHint = ivContributionRankNumHint;
    this.ivHeadImage = ivHeadImage;
    this.ivUserRoleIcon1 = ivUserRoleIcon1;
    this.ivUserRoleIcon2 = ivUserRoleIcon2;
    this.ivUserRoleIcon3 = ivUserRoleIcon3;
    this.layoutUserContributionContainer = layoutUserContributionContainer;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvContributeCoinNumber = tvContributeCoinNumber;
    this.tvContributionName = tvContributionName;
    this.tvEmptyContributorHint = tvEmptyContributorHint;
    this.tvNoMoreDataHint = tvNoMoreDataHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPkContributionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPkContributionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pk_contribution_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPkContributionFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_contribution_rank_num_hint;
      ImageView ivContributionRankNumHint = rootView.findViewById(id);
      if (ivContributionRankNumHint == null) {
        break missingId;
      }

      id = R.id.iv_head_image;
      ImageView ivHeadImage = rootView.findViewById(id);
      if (ivHeadImage == null) {
        break missingId;
      }

      id = R.id.iv_user_role_icon1;
      ImageView ivUserRoleIcon1 = rootView.findViewById(id);
      if (ivUserRoleIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_user_role_icon2;
      ImageView ivUserRoleIcon2 = rootView.findViewById(id);
      if (ivUserRoleIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_user_role_icon3;
      ImageView ivUserRoleIcon3 = rootView.findViewById(id);
      if (ivUserRoleIcon3 == null) {
        break missingId;
      }

      id = R.id.layout_user_contribution_container;
      View layoutUserContributionContainer = rootView.findViewById(id);
      if (layoutUserContributionContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      RefreshView smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_contribute_coin_number;
      TextView tvContributeCoinNumber = rootView.findViewById(id);
      if (tvContributeCoinNumber == null) {
        break missingId;
      }

      id = R.id.tv_contribution_name;
      TextView tvContributionName = rootView.findViewById(id);
      if (tvContributionName == null) {
        break missingId;
      }

      id = R.id.tv_empty_contributor_hint;
      TextView tvEmptyContributorHint = rootView.findViewById(id);
      if (tvEmptyContributorHint == null) {
        break missingId;
      }

      id = R.id.tv_no_more_data_hint;
      TextView tvNoMoreDataHint = rootView.findViewById(id);
      if (tvNoMoreDataHint == null) {
        break missingId;
      }

      return new LayoutPkContributionFragmentBinding((LinearLayout) rootView, ivContributionRankNumHint, ivHeadImage, ivUserRoleIcon1, ivUserRoleIcon2, ivUserRoleIcon3, layoutUserContributionContainer, recyclerView, smartRefreshLayout, tvContributeCoinNumber, tvContributionName, tvEmptyContributorHint, tvNoMoreDataHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
