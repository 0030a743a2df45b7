/*
 * Binds layout_more_recommend_attention_friend by inflating it straight into a caller's parent, so
 * the binding's root is that parent rather than a view of its own. inflate has no detached form:
 * it always attaches the content and then binds parent. bind finds six children by id in a fixed
 * order and does not cast the root.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rose.lily.R;

/**
 * Holds the views of layout_more_recommend_attention_friend that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class LayoutMoreRecommendAttentionFriendBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is the caller's parent from inflate, or any view passed to
   * bind, rather than a layout root of a fixed class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View attentionBtnAdd;

  @NonNull
  public final View attentionChange;

  @NonNull
  public final View attentionIvClose;

  @NonNull
  public final View attentionNoMore;

  @NonNull
  public final TextView attentionTvTitle;

  /**
   * Filled from the rv_recommend_friend id, not recycler_view.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private LayoutMoreRecommendAttentionFriendBinding(@NonNull View rootView, @NonNull View attentionBtnAdd, @NonNull View attentionChange, @NonNull View attentionIvClose, @NonNull View attentionNoMore, @NonNull TextView attentionTvTitle, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.attentionBtnAdd = attentionBtnAdd;
    this.attentionChange = attentionChange;
    this.attentionIvClose = attentionIvClose;
    this.attentionNoMore = attentionNoMore;
    this.attentionTvTitle = attentionTvTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMoreRecommendAttentionFriendBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attachToRoot argument, LayoutInflater adds the inflated content
    // to parent, so the children that bind looks for live inside parent. Calling this twice on one
    // parent adds a second copy, and bind would then pick the first match of each id.
    inflater.inflate(R.layout.layout_more_recommend_attention_friend, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMoreRecommendAttentionFriendBinding bind(@NonNull View rootView) {
    // A missing view breaks out with id still naming it, so the error reports the first absent
    // view in this order.
    int id;
    missingId: {
      id = R.id.attention_btn_add;
      View attentionBtnAdd = rootView.findViewById(id);
      if (attentionBtnAdd == null) {
        break missingId;
      }

      id = R.id.attention_change;
      View attentionChange = rootView.findViewById(id);
      if (attentionChange == null) {
        break missingId;
      }

      id = R.id.attention_iv_close;
      View attentionIvClose = rootView.findViewById(id);
      if (attentionIvClose == null) {
        break missingId;
      }

      id = R.id.attention_no_more;
      View attentionNoMore = rootView.findViewById(id);
      if (attentionNoMore == null) {
        break missingId;
      }

      id = R.id.attention_tv_title;
      TextView attentionTvTitle = rootView.findViewById(id);
      if (attentionTvTitle == null) {
        break missingId;
      }

      id = R.id.rv_recommend_friend;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new LayoutMoreRecommendAttentionFriendBinding(rootView, attentionBtnAdd, attentionChange, attentionIvClose, attentionNoMore, attentionTvTitle, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
