/*
 * Binds live_studio_dialog_guardian_tip. Its LinearLayout root holds a plain view, two TextViews
 * and an ImageView. inflate builds the tree and defers to bind. bind finds guard_get, guard_gift,
 * iv_close and open_guard in that order, and it builds the binding only when all four exist.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

/**
 * Holds the views of live_studio_dialog_guardian_tip that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class LiveStudioDialogGuardianTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class under guard_get passes the lookup.
   */
  @NonNull
  public final View guardGet;

  @NonNull
  public final TextView guardGift;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView openGuard;

  private LiveStudioDialogGuardianTipBinding(@NonNull LinearLayout rootView, @NonNull View guardGet, @NonNull TextView guardGift, @NonNull ImageView ivClose, @NonNull TextView openGuard) {
    this.rootView = rootView;
    this.guardGet = guardGet;
    this.guardGift = guardGift;
    this.ivClose = ivClose;
    this.openGuard = openGuard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioDialogGuardianTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioDialogGuardianTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only LayoutParams here, because attachToRoot is false. Attaching is a
    // separate step and needs a non-null parent.
    View root = inflater.inflate(R.layout.live_studio_dialog_guardian_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioDialogGuardianTipBinding bind(@NonNull View rootView) {
    int id;
    // If guard_get and guard_gift are present but iv_close is missing, id stays at R.id.iv_close,
    // and open_guard is never looked up.
    missingId: {
      id = R.id.guard_get;
      View guardGet = rootView.findViewById(id);
      if (guardGet == null) {
        break missingId;
      }

      id = R.id.guard_gift;
      TextView guardGift = rootView.findViewById(id);
      if (guardGift == null) {
        break missingId;
      }

      id = R.id.iv_close;
      // A view under this id that is not an ImageView throws ClassCastException instead of
      // reaching the missing-id message.
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.open_guard;
      TextView openGuard = rootView.findViewById(id);
      if (openGuard == null) {
        break missingId;
      }

      return new LiveStudioDialogGuardianTipBinding((LinearLayout) rootView, guardGet, guardGift, ivClose, openGuard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
