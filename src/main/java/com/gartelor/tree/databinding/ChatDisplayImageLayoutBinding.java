/*
 * Binds the full-screen image layout: inflate creates the tree from
 * R.layout.chat_display_image_layout and passes it to bind. bind finds a back icon, a content
 * image and a status view by id and stores them in public final fields under a FrameLayout root.
 * The first missing id stops binding with a NullPointerException, and getRoot returns the root for
 * display.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.rose.lily.R;

public final class ChatDisplayImageLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView iconBack;

  @NonNull
  public final AppCompatImageView ivContent;

  /**
   * Typed as plain View, so any view class under status_view is accepted, and this lookup can fail
   * only by being absent.
   */
  @NonNull
  public final View statusView;

  private ChatDisplayImageLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView iconBack, @NonNull AppCompatImageView ivContent,
      @NonNull View statusView) {
    this.rootView = rootView;
    this.iconBack = iconBack;
    this.ivContent = ivContent;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatDisplayImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, leaving the caller to add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatDisplayImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView does the attaching, so attachToParent
    // set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_display_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatDisplayImageLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view is named in the error.
    int id;
    // Lookups run back icon, content image, status view. If the content image is absent, the back
    // icon was found but is dropped, and iv_content is named.
    missingId: {
      id = R.id.icon_back;
      AppCompatImageView iconBack = rootView.findViewById(id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.iv_content;
      AppCompatImageView ivContent = rootView.findViewById(id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.status_view;
      View statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; another root type throws ClassCastException.
      return new ChatDisplayImageLayoutBinding((FrameLayout) rootView, iconBack, ivContent,
          statusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
