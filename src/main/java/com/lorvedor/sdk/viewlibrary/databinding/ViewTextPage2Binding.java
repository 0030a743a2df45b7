/*
 * Binds the single page_text TextView of view_text_page2 after inflating that layout into the
 * caller's parent, which bind searches and keeps as the root.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;

/**
 * Holds the views of view_text_page2 that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class ViewTextPage2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView pageText;

  private ViewTextPage2Binding(@NonNull View rootView, @NonNull TextView pageText) {
    this.rootView = rootView;
    this.pageText = pageText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTextPage2Binding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Refused by name since the layout is attached to parent and parent then becomes the binding's
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_text_page2, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTextPage2Binding bind(@NonNull View rootView) {
    int id;
    // With one lookup the block either returns a binding or breaks with id set to page_text,
    // giving a message that ends id/page_text.
    missingId: {
      id = R.id.page_text;
      TextView pageText = rootView.findViewById(id);
      if (pageText == null) {
        break missingId;
      }

      return new ViewTextPage2Binding(rootView, pageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
