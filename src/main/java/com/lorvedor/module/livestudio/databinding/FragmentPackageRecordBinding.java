/*
 * Binds fragment_package_record, giving callers its LinearLayout root, a RecyclerView and a
 * RefreshView as typed fields. Both inflate overloads inflate the layout and defer to bind, which
 * resolves recycler_view and then refresh_view and throws on the first one missing. recycler_view
 * is also used in DialogPkContributionUserListBinding, but each bind searches only the root it is
 * given, so the two resolve to separate views.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.view.RefreshView;
import com.lorvedor.module.livestudio.R;

/**
 * Holds the views of fragment_package_record that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class FragmentPackageRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RefreshView refreshView;

  private FragmentPackageRecordBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull RefreshView refreshView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPackageRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPackageRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout parameters, while attaching stays a separate step that
    // requires a non-null parent when requested.
    View root = inflater.inflate(R.layout.fragment_package_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPackageRecordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. If recycler_view is missing, refresh_view is never looked up
    // and the exception names recycler_view.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      RefreshView refreshView = rootView.findViewById(id);
      if (refreshView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a differently rooted tree fails here.
      return new FragmentPackageRecordBinding((LinearLayout) rootView, recyclerView, refreshView);
    }
    // id holds the failing lookup, and its resource name goes into the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
