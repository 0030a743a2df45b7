/*
 * Gives typed access to the slide-in-out layout: the avatar image, the gift view and the two text
 * views. inflate builds it detached, optionally adds it to parent, then passes it to bind. The
 * private constructor is reached only through bind, so each field is non-null in any instance.
 */
package com.brivatix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivatix.resources.R;

/**
 * Holds the views of animation_module_view_slide_in_out that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class AnimationModuleViewSlideInOutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarIv;

  /**
   * Typed as a plain View, so bind accepts any view class under gift_iv; callers need a cast to
   * use it as an ImageView.
   */
  @NonNull
  public final View giftIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView tvGift;

  private AnimationModuleViewSlideInOutBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarIv, @NonNull View giftIv, @NonNull TextView nameTv, @NonNull TextView tvGift) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.giftIv = giftIv;
    this.nameTv = nameTv;
    this.tvGift = tvGift;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimationModuleViewSlideInOutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnimationModuleViewSlideInOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-based layout params while
    // returning the root itself.
    View root = inflater.inflate(R.layout.animation_module_view_slide_in_out, parent, false);
    // A true flag with a null parent fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimationModuleViewSlideInOutBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first, so the break leaves the missing id for the message below.
    missingId: {
      id = R.id.avatar_iv;
      ImageView avatarIv = rootView.findViewById(id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.gift_iv;
      View giftIv = rootView.findViewById(id);
      if (giftIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.tv_gift;
      TextView tvGift = rootView.findViewById(id);
      if (tvGift == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout.
      return new AnimationModuleViewSlideInOutBinding((LinearLayout) rootView, avatarIv, giftIv, nameTv, tvGift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
