/*
 * Gives typed references to a placeholder image, a MarqueeTextView and a nickname text view that
 * view_loudspeaker_item adds into a caller's container. inflate requires that container, attaches
 * the layout to it and binds from it, so the container is what getRoot returns.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.brivatix.ui.view.MarqueeTextView;

/**
 * Holds the views of view_loudspeaker_item that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class ViewLoudspeakerItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivLoudspeakerPlaceholder;

  /**
   * Typed as MarqueeTextView, so bind throws ClassCastException if marquee_text_view is declared
   * as some other view class.
   */
  @NonNull
  public final MarqueeTextView marqueeTextView;

  @NonNull
  public final TextView tvLoudspeakerNickname;

  private ViewLoudspeakerItemBinding(@NonNull View rootView, @NonNull ImageView ivLoudspeakerPlaceholder, @NonNull MarqueeTextView marqueeTextView, @NonNull TextView tvLoudspeakerNickname) {
    this.rootView = rootView;
    this.ivLoudspeakerPlaceholder = ivLoudspeakerPlaceholder;
    this.marqueeTextView = marqueeTextView;
    this.tvLoudspeakerNickname = tvLoudspeakerNickname;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoudspeakerItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checked explicitly because @NonNull is only an annotation; without this check a null parent
    // would reach the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_loudspeaker_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLoudspeakerItemBinding bind(@NonNull View rootView) {
    // id ends up as the id that could not be found. With the placeholder and marquee present but
    // tv_loudspeaker_nickname absent, the three assignments leave id at tv_loudspeaker_nickname
    // and the message names it.
    int id;
    missingId: {
      id = R.id.iv_loudspeaker_placeholder;
      ImageView ivLoudspeakerPlaceholder = rootView.findViewById(id);
      if (ivLoudspeakerPlaceholder == null) {
        break missingId;
      }

      id = R.id.marquee_text_view;
      MarqueeTextView marqueeTextView = rootView.findViewById(id);
      if (marqueeTextView == null) {
        break missingId;
      }

      id = R.id.tv_loudspeaker_nickname;
      TextView tvLoudspeakerNickname = rootView.findViewById(id);
      if (tvLoudspeakerNickname == null) {
        break missingId;
      }

      return new ViewLoudspeakerItemBinding(rootView, ivLoudspeakerPlaceholder, marqueeTextView, tvLoudspeakerNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
