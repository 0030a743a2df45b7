/*
 * Binds view_danmaku's btn_add and btn_add2 when the layout is inflated straight into a caller's
 * ViewGroup. The root here is the parent itself, so getRoot returns the caller's container, and
 * there is no overload without a parent.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.R;

/**
 * Holds the views of view_danmaku that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class ViewDanmakuBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnAdd2;

  private ViewDanmakuBinding(@NonNull View rootView, @NonNull Button btnAdd, @NonNull Button btnAdd2) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnAdd2 = btnAdd2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDanmakuBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checked at run time as well, because @NonNull is only an annotation and does not stop a
    // caller from passing null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so the lookups in bind run over
    // the parent's whole subtree.
    inflater.inflate(R.layout.view_danmaku, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDanmakuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_add;
      Button btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_add2;
      Button btnAdd2 = rootView.findViewById(id);
      if (btnAdd2 == null) {
        break missingId;
      }

      return new ViewDanmakuBinding(rootView, btnAdd, btnAdd2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
