/*
 * Binds view_live_studio_link_mic_button, inflating it straight into a caller's parent and finding
 * three ImageViews and two TextViews there. The parent is kept as the root, so getRoot returns the
 * caller's own container. bind looks the views up in field order, so the first missing one decides
 * the error message.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;

/**
 * Holds the views of view_live_studio_link_mic_button that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class ViewLiveStudioLinkMicButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView fibLinkMic;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivLinking;

  @NonNull
  public final TextView tvWaiting;

  @NonNull
  public final TextView tvWaitingCount;

  /**
   * Private and reached only from bind after all five lookups pass. Three parameters share
   * ImageView and two share TextView, so a wrong argument order would still compile.
   */
  private ViewLiveStudioLinkMicButtonBinding(@NonNull View rootView, @NonNull ImageView fibLinkMic, @NonNull ImageView ivAvatar, @NonNull ImageView ivLinking, @NonNull TextView tvWaiting, @NonNull TextView tvWaitingCount) {
    this.rootView = rootView;
    this.fibLinkMic = fibLinkMic;
    this.ivAvatar = ivAvatar;
    this.ivLinking = ivLinking;
    this.tvWaiting = tvWaiting;
    this.tvWaitingCount = tvWaitingCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveStudioLinkMicButtonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Rejects a null parent before inflating, so the exception message names parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_live_studio_link_mic_button, parent);
    // bind runs on parent, so the five views are searched for among all of parent's descendants
    // and the first match for each id is kept.
    return bind(parent);
  }

  @NonNull
  public static ViewLiveStudioLinkMicButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Bound as ImageView, so the view under fib_link_mic must be an ImageView or a subclass, or
      // the assignment throws ClassCastException.
      id = R.id.fib_link_mic;
      ImageView fibLinkMic = rootView.findViewById(id);
      if (fibLinkMic == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_linking;
      ImageView ivLinking = rootView.findViewById(id);
      if (ivLinking == null) {
        break missingId;
      }

      id = R.id.tv_waiting;
      TextView tvWaiting = rootView.findViewById(id);
      if (tvWaiting == null) {
        break missingId;
      }

      id = R.id.tv_waiting_count;
      TextView tvWaitingCount = rootView.findViewById(id);
      if (tvWaitingCount == null) {
        break missingId;
      }

      return new ViewLiveStudioLinkMicButtonBinding(rootView, fibLinkMic, ivAvatar, ivLinking, tvWaiting, tvWaitingCount);
    }
    // For example, with every view present except tv_waiting_count, the four earlier lookups pass
    // and the message ends in id/tv_waiting_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
