/*
 * Inflates layout_game_view_container directly into a caller-supplied parent and then binds that
 * parent, so the holder's root is the parent, not a separate inflated view. bind pulls out two
 * close buttons, a container, a RecyclerView and an EVWebView. Every field is set, or an exception
 * is thrown naming the first id not found.
 */
package com.lorvedor.module.livestudio.databinding;

import com.talteren.bridge.dialog.agentweb.EVWebView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

/**
 * Holds the views of layout_game_view_container that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class LayoutGameViewContainerBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever parent or root bind was given.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGameClose;

  @NonNull
  public final View layoutGameContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed with the EVWebView class from the bridge dialog package rather than the platform
   * WebView.
   */
  @NonNull
  public final EVWebView webView;

  private LayoutGameViewContainerBinding(@NonNull View rootView, @NonNull ImageView ivClose, @NonNull ImageView ivGameClose, @NonNull View layoutGameContainer, @NonNull RecyclerView recyclerView, @NonNull EVWebView webView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivGameClose = ivGameClose;
    this.layoutGameContainer = layoutGameContainer;
    this.recyclerView = recyclerView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGameViewContainerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this explicit check turns a null
    // parent into an exception named "parent" before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent immediately. Each call therefore
    // adds another copy of the layout to the same parent.
    inflater.inflate(R.layout.layout_game_view_container, parent);
    // Binds the parent, so every lookup searches the parent's whole subtree. findViewById returns
    // the first match, so a view with the same id already under parent can be the one found.
    return bind(parent);
  }

  @NonNull
  public static LayoutGameViewContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_game_close;
      ImageView ivGameClose = rootView.findViewById(id);
      if (ivGameClose == null) {
        break missingId;
      }

      id = R.id.layout_game_container;
      // Held only as View, so callers get just View methods on this container unless they cast.
      View layoutGameContainer = rootView.findViewById(id);
      if (layoutGameContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.web_view;
      EVWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // No cast is needed since the root is kept as plain View.
      return new LayoutGameViewContainerBinding(rootView, ivClose, ivGameClose, layoutGameContainer, recyclerView, webView);
    }
    // Converts the failed id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
