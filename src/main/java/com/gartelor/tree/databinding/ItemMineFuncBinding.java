/*
 * Binds the item_mine_func layout: a LinearLayout root holding one AppCompatTextView and one
 * AppCompatImageView. inflate creates the tree and delegates to bind, which finds both children or
 * throws with the missing id.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.rose.lily.R;

public final class ItemMineFuncBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvFunName;

  @NonNull
  public final AppCompatImageView userFunImage;

  /**
   * Private, so instances come only from bind, after both lookups succeed.
   */
  private ItemMineFuncBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvFunName, @NonNull AppCompatImageView userFunImage) {
    this.rootView = rootView;
    this.tvFunName = tvFunName;
    this.userFunImage = userFunImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineFuncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachToParent true requires a non-null parent
    // for the addView below.
    View root = inflater.inflate(R.layout.item_mine_func, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineFuncBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource id.
    int id;
    // If tv_fun_name is missing, the break leaves id on it and user_fun_image is never searched.
    missingId: {
      id = R.id.tv_fun_name;
      AppCompatTextView tvFunName = rootView.findViewById(id);
      if (tvFunName == null) {
        break missingId;
      }

      id = R.id.user_fun_image;
      AppCompatImageView userFunImage = rootView.findViewById(id);
      if (userFunImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the passed root is a LinearLayout.
      return new ItemMineFuncBinding((LinearLayout) rootView, tvFunName, userFunImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
