/*
 * Wraps an inflated dialog_open_red_envelope tree, a LinearLayout root with six child views, in
 * one object so callers reach each child through a typed final field. Both inflate overloads end
 * in bind, which looks up the children by id in a fixed order and builds the object only when
 * every one of the six is found. All fields are set once in the private constructor, so a binding
 * stays tied to the tree it was built from.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

/**
 * Holds the views of dialog_open_red_envelope that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class DialogOpenRedEnvelopeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a LinearLayout instead of the
   * plain View that the interface declares.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ProgressBar roundPr;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCountdownTime;

  @NonNull
  public final TextView tvOpen;

  private DialogOpenRedEnvelopeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar, @NonNull ImageView ivClose, @NonNull ProgressBar roundPr, @NonNull TextView tvAmount, @NonNull TextView tvCountdownTime, @NonNull TextView tvOpen) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.roundPr = roundPr;
    this.tvAmount = tvAmount;
    this.tvCountdownTime = tvCountdownTime;
    this.tvOpen = tvOpen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root matching layout parameters.
    // Attaching is left false here and done by hand below, which lets a null parent through
    // whenever attachToParent is false.
    View root = inflater.inflate(R.layout.dialog_open_red_envelope, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenRedEnvelopeBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it still holds the id of the first view
    // not found. For example, if iv_avatar resolves but iv_close does not, the message names
    // iv_close and the later ids are not checked.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.round_pr;
      ProgressBar roundPr = rootView.findViewById(id);
      if (roundPr == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_countdown_time;
      TextView tvCountdownTime = rootView.findViewById(id);
      if (tvCountdownTime == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView tvOpen = rootView.findViewById(id);
      if (tvOpen == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new DialogOpenRedEnvelopeBinding((LinearLayout) rootView, ivAvatar, ivClose, roundPr, tvAmount, tvCountdownTime, tvOpen);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the exception text
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
