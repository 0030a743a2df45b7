/*
 * Holds the stop button, the two images and the nickname text of dialog_link_mic_connecting. The
 * inflate pair builds the layout unattached, adds it to a parent only when asked, and passes the
 * root to bind. bind looks up the four ids in order beneath the root and returns a binding only if
 * every one is found.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

/**
 * Holds the views of dialog_link_mic_connecting that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class DialogLinkMicConnectingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnStopLinkMic;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivLinking;

  @NonNull
  public final TextView tvNickname;

  private DialogLinkMicConnectingBinding(@NonNull LinearLayout rootView, @NonNull Button btnStopLinkMic, @NonNull ImageView ivAvatar, @NonNull ImageView ivLinking, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.btnStopLinkMic = btnStopLinkMic;
    this.ivAvatar = ivAvatar;
    this.ivLinking = ivLinking;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLinkMicConnectingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLinkMicConnectingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the new root that bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.dialog_link_mic_connecting, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLinkMicConnectingBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out here, so a partial binding is never built.
    missingId: {
      id = R.id.btn_stop_link_mic;
      Button btnStopLinkMic = rootView.findViewById(id);
      if (btnStopLinkMic == null) {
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

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      // All four views were found; a root other than a LinearLayout makes this cast throw.
      return new DialogLinkMicConnectingBinding((LinearLayout) rootView, btnStopLinkMic, ivAvatar, ivLinking, tvNickname);
    }
    // If btn_stop_link_mic and iv_avatar exist but iv_linking does not, id is R.id.iv_linking and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
