/*
 * Binds a bottom web-view dialog layout whose ConstraintLayout root holds a required EVWebView
 * under ID web_view. The inflate methods inflate the layout, attach it to parent on request, and
 * call bind. bind casts the root, looks up the web view, and throws with that ID's resource name
 * if it is absent.
 */
package com.talteren.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talteren.bridge.R;
import com.talteren.bridge.dialog.agentweb.EVWebView;


public final class DialogWebViewBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same ConstraintLayout object as rootView, because bind passes the layout root for
   * both.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final EVWebView webView;

  /**
   * Private; bind calls it only after the web view lookup succeeds.
   */
  private DialogWebViewBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull EVWebView webView) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWebViewBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWebViewBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the layout root rather than parent, so bind casts the ConstraintLayout
    // itself.
    View root = inflater.inflate(R.layout.dialog_web_view_bottom, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWebViewBottomBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a root of another type throws ClassCastException before
    // any missing-view check.
    ConstraintLayout clRoot = (ConstraintLayout) rootView;

    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.web_view;
      // Casts to EVWebView, so a different view class under web_view throws ClassCastException.
      EVWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new DialogWebViewBottomBinding((ConstraintLayout) rootView, clRoot, webView);
    }
    // Only web_view is looked up, so any thrown message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
