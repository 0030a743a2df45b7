/*
 * Holds typed references to the nine views of the user_d_level_layout resource under a
 * LinearLayout root. Both inflate overloads inflate the layout detached, optionally add it to a
 * parent, and hand the result to bind. bind looks up every view by ID and builds the instance only
 * when all of them are found. All fields are final and set once in the private constructor, so a
 * binding stays tied to the view tree it was created from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.lorvedor.module.livestudio.R;


public final class UserDLevelLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cfLevelImg;

  @NonNull
  public final ConstraintLayout cfLevelLayout;

  @NonNull
  public final TextView cfLevelTv;

  @NonNull
  public final ImageView fstImg;

  @NonNull
  public final ConstraintLayout fstLayout;

  @NonNull
  public final TextView fstTv;

  @NonNull
  public final ImageView levelImg;

  @NonNull
  public final ConstraintLayout levelLayout;

  @NonNull
  public final TextView levelTv;

  private UserDLevelLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView cfLevelImg,
      @NonNull ConstraintLayout cfLevelLayout, @NonNull TextView cfLevelTv,
      @NonNull ImageView fstImg, @NonNull ConstraintLayout fstLayout, @NonNull TextView fstTv,
      @NonNull ImageView levelImg, @NonNull ConstraintLayout levelLayout,
      @NonNull TextView levelTv) {
    this.rootView = rootView;
    this.cfLevelImg = cfLevelImg;
    this.cfLevelLayout = cfLevelLayout;
    this.cfLevelTv = cfLevelTv;
    this.fstImg = fstImg;
    this.fstLayout = fstLayout;
    this.fstTv = fstTv;
    this.levelImg = levelImg;
    this.levelLayout = levelLayout;
    this.levelTv = levelTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDLevelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDLevelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, even when attaching, so the call
    // returns the layout's own root rather than parent; a parent passed here still supplies layout
    // params to that root.
    View root = inflater.inflate(R.layout.user_d_level_layout, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDLevelLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each lookup stores its ID in id before searching, so when a lookup returns null and breaks
    // out, id names exactly that view; lookups run in a fixed order, so only the first absent view
    // is reported.
    missingId: {
      id = R.id.cfLevelImg;
      ImageView cfLevelImg = rootView.findViewById(id);
      if (cfLevelImg == null) {
        break missingId;
      }

      id = R.id.cfLevelLayout;
      ConstraintLayout cfLevelLayout = rootView.findViewById(id);
      if (cfLevelLayout == null) {
        break missingId;
      }

      id = R.id.cfLevelTv;
      TextView cfLevelTv = rootView.findViewById(id);
      if (cfLevelTv == null) {
        break missingId;
      }

      id = R.id.fstImg;
      ImageView fstImg = rootView.findViewById(id);
      if (fstImg == null) {
        break missingId;
      }

      id = R.id.fstLayout;
      ConstraintLayout fstLayout = rootView.findViewById(id);
      if (fstLayout == null) {
        break missingId;
      }

      id = R.id.fstTv;
      TextView fstTv = rootView.findViewById(id);
      if (fstTv == null) {
        break missingId;
      }

      id = R.id.levelImg;
      ImageView levelImg = rootView.findViewById(id);
      if (levelImg == null) {
        break missingId;
      }

      id = R.id.levelLayout;
      ConstraintLayout levelLayout = rootView.findViewById(id);
      if (levelLayout == null) {
        break missingId;
      }

      id = R.id.levelTv;
      TextView levelTv = rootView.findViewById(id);
      if (levelTv == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other view type throws
      // ClassCastException here, even after all children were found.
      return new UserDLevelLayoutBinding((LinearLayout) rootView, cfLevelImg, cfLevelLayout,
          cfLevelTv, fstImg, fstLayout, fstTv, levelImg, levelLayout, levelTv);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so a missing levelTv
    // is reported by resource name rather than by an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
