/*
 * Binds the ten views of the pk start-animation layout: a left and a right container, each side's
 * avatar, name and nickname, plus the lightning and pk images. inflate attaches the layout to the
 * caller's parent and binds against that parent, which becomes the root. bind looks the ten ids up
 * in field order and builds the binding only when all are present.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;

/**
 * Holds the views of view_live_studio_pk_start_animation that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class ViewLiveStudioPkStartAnimationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clLeft;

  @NonNull
  public final ConstraintLayout clRight;

  @NonNull
  public final ImageView ivLeftAvatar;

  @NonNull
  public final ImageView ivLightning;

  @NonNull
  public final ImageView ivPk;

  @NonNull
  public final ImageView ivRightAvatar;

  @NonNull
  public final TextView tvLeftName;

  @NonNull
  public final TextView tvLeftNickname;

  @NonNull
  public final TextView tvRightName;

  @NonNull
  public final TextView tvRightNickname;

  /**
   * Arguments are positional and four share ImageView, four TextView and two ConstraintLayout, so
   * reordering them still compiles but binds the wrong views; keep the order matching bind's call.
   */
  private ViewLiveStudioPkStartAnimationBinding(@NonNull View rootView, @NonNull ConstraintLayout clLeft, @NonNull ConstraintLayout clRight, @NonNull ImageView ivLeftAvatar, @NonNull ImageView ivLightning, @NonNull ImageView ivPk, @NonNull ImageView ivRightAvatar, @NonNull TextView tvLeftName, @NonNull TextView tvLeftNickname, @NonNull TextView tvRightName, @NonNull TextView tvRightNickname) {
    this.rootView = rootView;
    this.clLeft = clLeft;
    this.clRight = clRight;
    this.ivLeftAvatar = ivLeftAvatar;
    this.ivLightning = ivLightning;
    this.ivPk = ivPk;
    this.ivRightAvatar = ivRightAvatar;
    this.tvLeftName = tvLeftName;
    this.tvLeftNickname = tvLeftNickname;
    this.tvRightName = tvRightName;
    this.tvRightNickname = tvRightNickname;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveStudioPkStartAnimationBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent would leave nothing attached and nothing for bind to search, so it is refused
    // with an exception naming the parameter.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_live_studio_pk_start_animation, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLiveStudioPkStartAnimationBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so the code after the block knows which one failed; a
    // view that exists but is of another class fails with a ClassCastException instead, since the
    // generic findViewById casts to the local's type.
    missingId: {
      // Checks follow the fields' alphabetical order, not one side then the other; if both
      // iv_right_avatar and tv_left_name are missing, the message names iv_right_avatar.
      id = R.id.cl_left;
      ConstraintLayout clLeft = rootView.findViewById(id);
      if (clLeft == null) {
        break missingId;
      }

      id = R.id.cl_right;
      ConstraintLayout clRight = rootView.findViewById(id);
      if (clRight == null) {
        break missingId;
      }

      id = R.id.iv_left_avatar;
      ImageView ivLeftAvatar = rootView.findViewById(id);
      if (ivLeftAvatar == null) {
        break missingId;
      }

      id = R.id.iv_lightning;
      ImageView ivLightning = rootView.findViewById(id);
      if (ivLightning == null) {
        break missingId;
      }

      id = R.id.iv_pk;
      ImageView ivPk = rootView.findViewById(id);
      if (ivPk == null) {
        break missingId;
      }

      id = R.id.iv_right_avatar;
      ImageView ivRightAvatar = rootView.findViewById(id);
      if (ivRightAvatar == null) {
        break missingId;
      }

      id = R.id.tv_left_name;
      TextView tvLeftName = rootView.findViewById(id);
      if (tvLeftName == null) {
        break missingId;
      }

      id = R.id.tv_left_nickname;
      TextView tvLeftNickname = rootView.findViewById(id);
      if (tvLeftNickname == null) {
        break missingId;
      }

      id = R.id.tv_right_name;
      TextView tvRightName = rootView.findViewById(id);
      if (tvRightName == null) {
        break missingId;
      }

      id = R.id.tv_right_nickname;
      TextView tvRightNickname = rootView.findViewById(id);
      if (tvRightNickname == null) {
        break missingId;
      }

      return new ViewLiveStudioPkStartAnimationBinding(rootView, clLeft, clRight, ivLeftAvatar, ivLightning, ivPk, ivRightAvatar, tvLeftName, tvLeftNickname, tvRightName, tvRightNickname);
    }
    // The name, not the integer id, goes into the message so the failing entry is readable in a
    // crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
