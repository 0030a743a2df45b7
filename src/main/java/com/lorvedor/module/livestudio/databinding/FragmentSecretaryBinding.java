/*
 * Binds the fragment_secretary layout's ConstraintLayout root and three children (a CustomToolBar,
 * a RecyclerView and a RefreshView), each looked up once by ID. inflate inflates the layout,
 * attaches it to a parent only on request and passes the root to bind. bind either builds the
 * binding with every field set or throws, naming the first view it could not find.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.view.CustomToolBar;
import com.brivatix.ui.view.RefreshView;
import com.lorvedor.module.livestudio.R;

public final class FragmentSecretaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomToolBar customToolBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RefreshView refreshView;

  /**
   * Private: only bind calls this, after checking that each view is non-null.
   */
  private FragmentSecretaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolBar customToolBar, @NonNull RecyclerView recyclerView,
      @NonNull RefreshView refreshView) {
    this.rootView = rootView;
    this.customToolBar = customToolBar;
    this.recyclerView = recyclerView;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecretaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecretaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root rather than the parent. parent must be
    // non-null when attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_secretary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecretaryBinding bind(@NonNull View rootView) {
    // The first missing view breaks out and is reported by its resource name.
    int id;
    missingId: {
      // Checked in the order custom_tool_bar, recycler_view, refresh_view. id always holds the ID
      // being looked up, so a break reports exactly that one.
      id = R.id.custom_tool_bar;
      CustomToolBar customToolBar = rootView.findViewById(id);
      if (customToolBar == null) {
        break missingId;
      }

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

      // The cast requires the layout root to be a ConstraintLayout. Otherwise ClassCastException
      // is thrown here instead of the missing-view exception.
      return new FragmentSecretaryBinding((ConstraintLayout) rootView, customToolBar, recyclerView,
          refreshView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
