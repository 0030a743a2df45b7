/*
 * Binds the dialog_yuanbao_mall layout, whose root is a BackgroundTransparentLayout and whose only
 * looked-up child is a WebView. inflate produces the views, and bind checks for the web_view ID
 * before building the instance. If the WebView is absent, bind throws a NullPointerException
 * naming that ID.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qz.video.view.BackgroundTransparentLayout;
import com.rose.lily.R;

public final class DialogYuanbaoMallBinding implements ViewBinding {
  @NonNull
  private final BackgroundTransparentLayout rootView;

  @NonNull
  public final WebView webView;

  private DialogYuanbaoMallBinding(@NonNull BackgroundTransparentLayout rootView,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public BackgroundTransparentLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogYuanbaoMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYuanbaoMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, only supplies layout params here. Attaching is done separately so that
    // bind receives the layout root.
    View root = inflater.inflate(R.layout.dialog_yuanbao_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogYuanbaoMallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.web_view;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast only after the WebView is found. A root of another type fails with
      // ClassCastException.
      return new DialogYuanbaoMallBinding((BackgroundTransparentLayout) rootView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
