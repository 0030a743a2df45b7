/*
 * Binds the distance_chat_item layout: a ConstraintLayout root holding an image view and four text
 * views. inflate builds the view tree from the resource and passes it to bind. bind looks up each
 * child in field order and stops at the first absent one with a NullPointerException that names
 * it. The three-argument inflate lets a caller supply a parent for layout params without attaching
 * the view.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rose.lily.R;

public final class DistanceChatItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnBeauty;

  @NonNull
  public final ImageView ivVideoThumb;

  @NonNull
  public final AppCompatTextView tvLevel;

  @NonNull
  public final AppCompatTextView tvNickname;

  @NonNull
  public final AppCompatTextView userGenderTv;

  /**
   * Private, so a binding only comes from bind, after all five children have been found.
   */
  private DistanceChatItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnBeauty, @NonNull ImageView ivVideoThumb,
      @NonNull AppCompatTextView tvLevel, @NonNull AppCompatTextView tvNickname,
      @NonNull AppCompatTextView userGenderTv) {
    this.rootView = rootView;
    this.btnBeauty = btnBeauty;
    this.ivVideoThumb = ivVideoThumb;
    this.tvLevel = tvLevel;
    this.tvNickname = tvNickname;
    this.userGenderTv = userGenderTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DistanceChatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DistanceChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root. addView below attaches it when
    // asked, and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.distance_chat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DistanceChatItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_beauty;
      // findViewById covers rootView and every descendant. Its result is cast to
      // AppCompatTextView, so a view with this ID but another class fails here with
      // ClassCastException.
      AppCompatTextView btnBeauty = rootView.findViewById(id);
      if (btnBeauty == null) {
        break missingId;
      }

      id = R.id.iv_video_thumb;
      ImageView ivVideoThumb = rootView.findViewById(id);
      if (ivVideoThumb == null) {
        break missingId;
      }

      id = R.id.tv_level;
      AppCompatTextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.user_gender_tv;
      AppCompatTextView userGenderTv = rootView.findViewById(id);
      if (userGenderTv == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded, so every field of the returned binding is
      // non-null.
      return new DistanceChatItemBinding((ConstraintLayout) rootView, btnBeauty, ivVideoThumb,
          tvLevel, tvNickname, userGenderTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
