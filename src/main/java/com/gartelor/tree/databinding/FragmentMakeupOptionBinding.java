/*
 * Binds the fragment_makeup_option layout, a LinearLayout root whose single required child is the
 * RecyclerView rv_makeup_option. The inflate methods create the tree and defer to bind. bind
 * either wraps both views or throws NullPointerException naming the missing id.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rose.lily.R;

public final class FragmentMakeupOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvMakeupOption;

  private FragmentMakeupOptionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvMakeupOption) {
    this.rootView = rootView;
    this.rvMakeupOption = rvMakeupOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMakeupOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMakeupOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout itself; attaching happens through addView
    // only when requested.
    View root = inflater.inflate(R.layout.fragment_makeup_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMakeupOptionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // With a single lookup, the throw is reached only when rv_makeup_option is absent, so id
      // always names it there.
      id = R.id.rv_makeup_option;
      RecyclerView rvMakeupOption = rootView.findViewById(id);
      if (rvMakeupOption == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentMakeupOptionBinding((LinearLayout) rootView, rvMakeupOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
