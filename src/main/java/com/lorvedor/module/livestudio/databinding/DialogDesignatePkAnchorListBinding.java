/*
 * Gathers the search field, back image, loading view, list and three text views of
 * dialog_designate_pk_anchor_list. Both inflate methods inflate the layout without letting the
 * inflater attach it, optionally add it to the parent, and then call bind. bind walks seven ids in
 * a fixed order below the root. The first one that returns no view ends the walk with an exception
 * carrying that id's resource name, so a binding exists only when all seven views are present.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

/**
 * Holds the views of dialog_designate_pk_anchor_list that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class DialogDesignatePkAnchorListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAnchorName;

  @NonNull
  public final ImageView ivPopBack;

  /**
   * Kept as a plain View, so the layout may use any view class for loading.
   */
  @NonNull
  public final View loading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvExitPkWaiting;

  @NonNull
  public final TextView tvSearch;

  private DialogDesignatePkAnchorListBinding(@NonNull LinearLayout rootView, @NonNull EditText etAnchorName, @NonNull ImageView ivPopBack, @NonNull View loading, @NonNull RecyclerView recyclerView, @NonNull TextView tvCancel, @NonNull TextView tvExitPkWaiting, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.etAnchorName = etAnchorName;
    this.ivPopBack = ivPopBack;
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
    this.tvExitPkWaiting = tvExitPkWaiting;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDesignatePkAnchorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDesignatePkAnchorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the call return the new root, which bind casts to LinearLayout; the
    // parent only lends layout parameters.
    View root = inflater.inflate(R.layout.dialog_designate_pk_anchor_list, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDesignatePkAnchorListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_anchor_name;
      EditText etAnchorName = rootView.findViewById(id);
      if (etAnchorName == null) {
        break missingId;
      }

      id = R.id.iv_pop_back;
      ImageView ivPopBack = rootView.findViewById(id);
      if (ivPopBack == null) {
        break missingId;
      }

      // Lookups stop at the first null, so with loading and tv_search both missing only loading is
      // reported.
      id = R.id.loading;
      View loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_exit_pk_waiting;
      TextView tvExitPkWaiting = rootView.findViewById(id);
      if (tvExitPkWaiting == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      // Reached only with all seven views found; the cast requires the root to be a LinearLayout.
      return new DialogDesignatePkAnchorListBinding((LinearLayout) rootView, etAnchorName, ivPopBack, loading, recyclerView, tvCancel, tvExitPkWaiting, tvSearch);
    }
    // id still holds the last id tried, the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
