/*
 * Binds the view_ev_web_view layout: inflate builds the layout and passes its root to bind, which
 * fills three view fields, a toolbar and two frame layouts, and keeps the root for getRoot. The id
 * under lookup is stored before each search, so a failed search can name the exact view in the
 * thrown exception.
 */
package com.talteren.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.view.CustomToolBar;
import com.talteren.bridge.R;

/**
 * Holds the views of view_ev_web_view that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class ViewEvWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomToolBar customToolBar;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final FrameLayout frameLayoutWeb;

  private ViewEvWebViewBinding(@NonNull LinearLayout rootView, @NonNull CustomToolBar customToolBar, @NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayoutWeb) {
    this.rootView = rootView;
    this.customToolBar = customToolBar;
    this.frameLayout = frameLayout;
    this.frameLayoutWeb = frameLayoutWeb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEvWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEvWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation, so bind sees the layout root; with attachToParent
    // true, parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.view_ev_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEvWebViewBinding bind(@NonNull View rootView) {
    // Keeps the id being searched, so the code after the block knows which view was not found.
    int id;
    missingId: {
      id = R.id.custom_tool_bar;
      CustomToolBar customToolBar = rootView.findViewById(id);
      if (customToolBar == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.frame_layout_web;
      FrameLayout frameLayoutWeb = rootView.findViewById(id);
      if (frameLayoutWeb == null) {
        break missingId;
      }

      // Succeeds only if the root of the layout is a LinearLayout; otherwise the cast throws
      // ClassCastException.
      return new ViewEvWebViewBinding((LinearLayout) rootView, customToolBar, frameLayout, frameLayoutWeb);
    }
    // Runs only after a break, turning the stored id into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
