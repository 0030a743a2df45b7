/*
 * Binds the fragment_seek layout, whose root is itself a RefreshView, to typed fields for that
 * root, a RecyclerView and a SeekInfoView. inflate inflates the layout, optionally attaches it,
 * and calls bind. bind looks up the two child views by ID and throws, naming the first one
 * missing.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.module.livestudio.view.SeekInfoView;
import com.brivatix.ui.view.RefreshView;

public final class FragmentSeekBinding implements ViewBinding {
  @NonNull
  private final RefreshView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView. bind takes it from the root by cast rather than by lookup, so
   * getRoot() and refreshView are interchangeable.
   */
  @NonNull
  public final RefreshView refreshView;

  @NonNull
  public final SeekInfoView seekInfoView;

  private FragmentSeekBinding(@NonNull RefreshView rootView, @NonNull RecyclerView recyclerView,
      @NonNull RefreshView refreshView, @NonNull SeekInfoView seekInfoView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshView = refreshView;
    this.seekInfoView = seekInfoView;
  }

  @Override
  @NonNull
  public RefreshView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_seek, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this addView call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeekBinding bind(@NonNull View rootView) {
    // The first missing view breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root gets no ID lookup, so it can never be reported missing. If the root is not a
      // RefreshView, this cast throws ClassCastException before seek_info_view is searched.
      RefreshView refreshView = (RefreshView) rootView;

      id = R.id.seek_info_view;
      SeekInfoView seekInfoView = rootView.findViewById(id);
      if (seekInfoView == null) {
        break missingId;
      }

      return new FragmentSeekBinding((RefreshView) rootView, recyclerView, refreshView,
          seekInfoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
