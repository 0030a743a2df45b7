/*
 * Wraps the fragment_mypictureframe_had layout; the binding holds only its ConstraintLayout root
 * and exposes no child views. inflate builds the view and passes it to bind, which checks it and
 * casts it without looking up any ids.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rose.lily.R;

public final class FragmentMypictureframeHadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentMypictureframeHadBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMypictureframeHadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMypictureframeHadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mypictureframe_had, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMypictureframeHadBinding bind(@NonNull View rootView) {
    // Fails at once with a message naming the parameter when the root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout; since no child id is
    // required, the root's content can be anything.
    return new FragmentMypictureframeHadBinding((ConstraintLayout) rootView);
  }
}
