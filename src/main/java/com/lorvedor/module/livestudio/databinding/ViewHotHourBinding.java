/*
 * Gives typed references to a help button, an avatar image and five text views that view_hot_hour
 * inflates directly into a container supplied by the caller. Because the layout's views are added
 * to that container, the container is the binding's root, and inflate cannot work without one.
 * bind does every lookup from the root down and builds the holder only once all seven views are
 * found.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

/**
 * Holds the views of view_hot_hour that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class ViewHotHourBinding implements ViewBinding {
  /**
   * After inflate, this is the caller's container itself rather than a new view, since the
   * layout's views are added into it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnHelp;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final TextView tvCurrentRank;

  @NonNull
  public final TextView tvToBack;

  @NonNull
  public final TextView tvToBackTitle;

  @NonNull
  public final TextView tvToNext;

  @NonNull
  public final TextView tvToNextTitle;

  private ViewHotHourBinding(@NonNull View rootView, @NonNull Button btnHelp, @NonNull ImageView ivUserAvatar, @NonNull TextView tvCurrentRank, @NonNull TextView tvToBack, @NonNull TextView tvToBackTitle, @NonNull TextView tvToNext, @NonNull TextView tvToNextTitle) {
    this.rootView = rootView;
    this.btnHelp = btnHelp;
    this.ivUserAvatar = ivUserAvatar;
    this.tvCurrentRank = tvCurrentRank;
    this.tvToBack = tvToBack;
    this.tvToBackTitle = tvToBackTitle;
    this.tvToNext = tvToNext;
    this.tvToNextTitle = tvToNextTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHotHourBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflates and attaches in one call. The return value, which is parent, is not needed because
    // bind is given parent directly.
    inflater.inflate(R.layout.view_hot_hour, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewHotHourBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried. For
    // example, if only tv_to_next is missing, the five earlier lookups succeed and the message
    // names tv_to_next.
    missingId: {
      id = R.id.btn_help;
      // Looked up as a Button, so a different view class under btn_help fails with
      // ClassCastException rather than the missing-view exception.
      Button btnHelp = rootView.findViewById(id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      ImageView ivUserAvatar = rootView.findViewById(id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.tv_current_rank;
      TextView tvCurrentRank = rootView.findViewById(id);
      if (tvCurrentRank == null) {
        break missingId;
      }

      id = R.id.tv_to_back;
      TextView tvToBack = rootView.findViewById(id);
      if (tvToBack == null) {
        break missingId;
      }

      id = R.id.tv_to_back_title;
      TextView tvToBackTitle = rootView.findViewById(id);
      if (tvToBackTitle == null) {
        break missingId;
      }

      id = R.id.tv_to_next;
      TextView tvToNext = rootView.findViewById(id);
      if (tvToNext == null) {
        break missingId;
      }

      id = R.id.tv_to_next_title;
      TextView tvToNextTitle = rootView.findViewById(id);
      if (tvToNextTitle == null) {
        break missingId;
      }

      return new ViewHotHourBinding(rootView, btnHelp, ivUserAvatar, tvCurrentRank, tvToBack, tvToBackTitle, tvToNext, tvToNextTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
