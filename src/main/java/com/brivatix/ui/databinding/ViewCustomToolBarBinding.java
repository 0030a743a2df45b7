/*
 * Binds a view_custom_tool_bar tree: a LinearLayout root with a left image, a left text, a title,
 * a right image button and two right texts. inflate builds the tree and passes its root to bind.
 * bind finds all six views by id, in the order the fields are declared, and builds the object only
 * when every one is present.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.R;

/**
 * Holds the views of view_custom_tool_bar that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class ViewCustomToolBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ibLeftButton;

  /**
   * The right button and the two right texts use AppCompat types. The layout's views at those ids
   * must therefore be AppCompatImageButton and AppCompatTextView, or subclasses of them; otherwise
   * the assignments in bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatImageButton ibRightButton;

  @NonNull
  public final TextView tvLeftText;

  @NonNull
  public final AppCompatTextView tvRightSecondText;

  @NonNull
  public final AppCompatTextView tvRightText;

  @NonNull
  public final TextView tvTitle;

  private ViewCustomToolBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ibLeftButton, @NonNull AppCompatImageButton ibRightButton, @NonNull TextView tvLeftText, @NonNull AppCompatTextView tvRightSecondText, @NonNull AppCompatTextView tvRightText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ibLeftButton = ibLeftButton;
    this.ibRightButton = ibRightButton;
    this.tvLeftText = tvLeftText;
    this.tvRightSecondText = tvRightSecondText;
    this.tvRightText = tvRightText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends its layout params here. It is added to only when attachToParent is
    // true, and parent must then not be null.
    View root = inflater.inflate(R.layout.view_custom_tool_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomToolBarBinding bind(@NonNull View rootView) {
    // Example: if ib_left_button and ib_right_button are present but tv_left_text is missing, the
    // third check breaks with id at R.id.tv_left_text. The last three ids are then never looked
    // up.
    int id;
    missingId: {
      id = R.id.ib_left_button;
      ImageView ibLeftButton = rootView.findViewById(id);
      if (ibLeftButton == null) {
        break missingId;
      }

      id = R.id.ib_right_button;
      AppCompatImageButton ibRightButton = rootView.findViewById(id);
      if (ibRightButton == null) {
        break missingId;
      }

      id = R.id.tv_left_text;
      TextView tvLeftText = rootView.findViewById(id);
      if (tvLeftText == null) {
        break missingId;
      }

      id = R.id.tv_right_second_text;
      AppCompatTextView tvRightSecondText = rootView.findViewById(id);
      if (tvRightSecondText == null) {
        break missingId;
      }

      id = R.id.tv_right_text;
      AppCompatTextView tvRightText = rootView.findViewById(id);
      if (tvRightText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments go to the constructor by position, and both right texts are AppCompatTextView.
      // Passing tvRightText and tvRightSecondText the other way round would still compile.
      return new ViewCustomToolBarBinding((LinearLayout) rootView, ibLeftButton, ibRightButton, tvLeftText, tvRightSecondText, tvRightText, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
