/*
 * Wraps a layout whose contents are inflated straight into a caller's container, and keeps that
 * container as its root because no child views are looked up.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.lorvedor.sdk.viewlibrary.R;


/**
 * 对方关闭麦克风 Hint View
 */
public final class LayoutCloseOppositeMicHintBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutCloseOppositeMicHintBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCloseOppositeMicHintBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches to parent and returns it, so bind and getRoot work with the caller's
    // container, not with a view owned by this layout.
    inflater.inflate(R.layout.layout_close_opposite_mic_hint, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCloseOppositeMicHintBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutCloseOppositeMicHintBinding(rootView);
  }
}
