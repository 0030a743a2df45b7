/*
 * Binds the item_player_game1 layout, a LinearLayout holding a game image (iv_game) and a name
 * text (tv_gname), into one object with typed fields. Inflating always goes through bind, which
 * does the id lookups once so later code reads fields instead of searching the view tree.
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
 * Holds the views of item_player_game1 that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class ItemPlayerGame1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGame;

  @NonNull
  public final TextView tvGName;

  private ItemPlayerGame1Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivGame, @NonNull TextView tvGName) {
    this.rootView = rootView;
    this.ivGame = ivGame;
    this.tvGName = tvGName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayerGame1Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerGame1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the layout's own root, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.item_player_game1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayerGame1Binding bind(@NonNull View rootView) {
    // Holds whichever id was last tried, so the exception below can name it.
    int id;
    missingId: {
      id = R.id.iv_game;
      ImageView ivGame = rootView.findViewById(id);
      if (ivGame == null) {
        break missingId;
      }

      // Checked only after iv_game was found. If both are missing, the message names iv_game, not
      // tv_gname.
      id = R.id.tv_gname;
      TextView tvGName = rootView.findViewById(id);
      if (tvGName == null) {
        break missingId;
      }

      // Casting to LinearLayout ties this holder to a layout whose root is that type.
      return new ItemPlayerGame1Binding((LinearLayout) rootView, ivGame, tvGName);
    }
    // Turns the numeric id into its resource name, in package:id/name form, for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
