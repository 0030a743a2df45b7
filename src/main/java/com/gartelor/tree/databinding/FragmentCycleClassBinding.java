/*
 * Gives typed access to the fragment_cycle_class layout, a SmartRefreshLayout root containing a
 * RecyclerView. The inflate overloads build the tree without attaching it and add the root to
 * parent only when asked. They then pass it to bind, which throws with the missing id if rv_cycle
 * is absent.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rose.lily.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentCycleClassBinding implements ViewBinding {

  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final RecyclerView rvCycle;

  private FragmentCycleClassBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout refreshView, @NonNull RecyclerView rvCycle) {
    this.rootView = rootView;
    this.refreshView = refreshView;
    this.rvCycle = rvCycle;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCycleClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCycleClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cycle_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCycleClassBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root doubles as refreshView, so getRoot() and refreshView return the same object. This
      // cast runs before id is assigned, so a wrong root type throws ClassCastException rather
      // than the missing-view exception.
      SmartRefreshLayout refreshView = (SmartRefreshLayout) rootView;

      id = R.id.rv_cycle;
      RecyclerView rvCycle = rootView.findViewById(id);
      if (rvCycle == null) {
        break missingId;
      }

      return new FragmentCycleClassBinding((SmartRefreshLayout) rootView, refreshView, rvCycle);
    }
    // This line is reached only through the break above, so id always holds R.id.rv_cycle here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
