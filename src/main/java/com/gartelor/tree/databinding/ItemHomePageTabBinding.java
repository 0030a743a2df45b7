/*
 * Wraps the ConstraintLayout of item_home_page_tab with a background ImageView and a name
 * TextView. Both inflate overloads pass the new view to bind, which looks up bg and then name_tv
 * by id and returns the binding only when both exist. Otherwise it throws an exception naming the
 * missing id.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rose.lily.R;

public final class ItemHomePageTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final TextView nameTv;

  private ItemHomePageTabBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bg,
      @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.bg = bg;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomePageTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomePageTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and only added to the parent below, so the view never ends
    // up attached twice.
    View root = inflater.inflate(R.layout.item_home_page_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomePageTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // bg is looked up first, so when both views are missing the message names bg and name_tv is
    // never searched.
    missingId: {
      id = R.id.bg;
      ImageView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      // Reached only when both children were found. The cast requires the layout root to be a
      // ConstraintLayout.
      return new ItemHomePageTabBinding((ConstraintLayout) rootView, bg, nameTv);
    }
    // id still holds the id of the lookup that returned null, and getResourceName gives its full
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
