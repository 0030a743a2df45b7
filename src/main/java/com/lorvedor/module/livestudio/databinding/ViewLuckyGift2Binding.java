/*
 * Gives typed references to seven views that view_lucky_gift2 adds into a caller's container: four
 * images, two text views and a StripeProgressBar from this module. inflate needs that container,
 * attaches the layout to it and binds from it, so the container is the root. bind can also be
 * called on any view tree holding all seven ids, and getRoot then returns that view.
 */
package com.lorvedor.module.livestudio.databinding;

import com.lorvedor.module.livestudio.view.StripeProgressBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

/**
 * Holds the views of view_lucky_gift2 that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class ViewLuckyGift2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView changeImage;

  @NonNull
  public final ImageView ivConsecutiveSend;

  /**
   * Despite the iv prefix, this is a StripeProgressBar, not an ImageView. bind casts to that type,
   * so iv_hot_degree_progress must be a StripeProgressBar or a subclass.
   */
  @NonNull
  public final StripeProgressBar ivHotDegreeProgress;

  @NonNull
  public final ImageView ivIconLuckyGiftToSend;

  @NonNull
  public final TextView luckyGiftContent;

  @NonNull
  public final ImageView smallImage;

  @NonNull
  public final TextView tvFigureHotDegree;

  private ViewLuckyGift2Binding(@NonNull View rootView, @NonNull ImageView changeImage, @NonNull ImageView ivConsecutiveSend, @NonNull StripeProgressBar ivHotDegreeProgress, @NonNull ImageView ivIconLuckyGiftToSend, @NonNull TextView luckyGiftContent, @NonNull ImageView smallImage, @NonNull TextView tvFigureHotDegree) {
    this.rootView = rootView;
    this.changeImage = changeImage;
    this.ivConsecutiveSend = ivConsecutiveSend;
    this.ivHotDegreeProgress = ivHotDegreeProgress;
    this.ivIconLuckyGiftToSend = ivIconLuckyGiftToSend;
    this.luckyGiftContent = luckyGiftContent;
    this.smallImage = smallImage;
    this.tvFigureHotDegree = tvFigureHotDegree;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLuckyGift2Binding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches at once because parent is non-null; the call returns parent, and bind works from
    // it.
    inflater.inflate(R.layout.view_lucky_gift2, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLuckyGift2Binding bind(@NonNull View rootView) {
    int id;
    // Checks follow field order, so when several ids are absent only the earliest is reported. For
    // example, a layout missing both small_image and tv_figure_hot_degree gives a message naming
    // small_image.
    missingId: {
      id = R.id.change_image;
      ImageView changeImage = rootView.findViewById(id);
      if (changeImage == null) {
        break missingId;
      }

      id = R.id.iv_consecutive_send;
      ImageView ivConsecutiveSend = rootView.findViewById(id);
      if (ivConsecutiveSend == null) {
        break missingId;
      }

      id = R.id.iv_hot_degree_progress;
      // A view of another class under this id throws ClassCastException here, not the missing-view
      // exception.
      StripeProgressBar ivHotDegreeProgress = rootView.findViewById(id);
      if (ivHotDegreeProgress == null) {
        break missingId;
      }

      id = R.id.iv_icon_lucky_gift_to_send;
      ImageView ivIconLuckyGiftToSend = rootView.findViewById(id);
      if (ivIconLuckyGiftToSend == null) {
        break missingId;
      }

      id = R.id.lucky_gift_content;
      TextView luckyGiftContent = rootView.findViewById(id);
      if (luckyGiftContent == null) {
        break missingId;
      }

      id = R.id.small_image;
      ImageView smallImage = rootView.findViewById(id);
      if (smallImage == null) {
        break missingId;
      }

      id = R.id.tv_figure_hot_degree;
      TextView tvFigureHotDegree = rootView.findViewById(id);
      if (tvFigureHotDegree == null) {
        break missingId;
      }

      // At this point all seven references are non-null, which keeps the @NonNull promise on every
      // public field.
      return new ViewLuckyGift2Binding(rootView, changeImage, ivConsecutiveSend, ivHotDegreeProgress, ivIconLuckyGiftToSend, luckyGiftContent, smallImage, tvFigureHotDegree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
