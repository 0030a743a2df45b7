/*
 * Binds view_live_studio_author, pulling seventeen views out of a LinearLayout root: ten plain
 * View handles, two TextViews, two ImageViews and one each of AnchorLiveStatusView,
 * CircularProgressView and UserPhotoView. bind runs the lookups in a fixed order and stops at the
 * first gap, so the constructor only ever receives non-null views. Both inflate overloads lead
 * into bind. The single-argument one passes no parent and so never attaches.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;
import com.lorvedor.sdk.viewlibrary.view.AnchorLiveStatusView;
import com.lorvedor.sdk.viewlibrary.view.CircularProgressView;
import com.lorvedor.sdk.viewlibrary.view.UserPhotoView;

/**
 * Holds the views of view_live_studio_author that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class ViewLiveStudioAuthorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AnchorLiveStatusView anchorLiveStatusView;

  /**
   * This field and the nine View-typed fields below it expose only View methods. The lookup
   * accepts a view of any type under their ids.
   */
  @NonNull
  public final View bomber1;

  @NonNull
  public final View bomber2;

  @NonNull
  public final View bomber3;

  @NonNull
  public final View dzBgLayout;

  @NonNull
  public final View dzHdXCt1;

  @NonNull
  public final View dzHdXCt2;

  @NonNull
  public final View dzHdXCt3;

  @NonNull
  public final View dzHdXLeft;

  @NonNull
  public final View dzHdXRt;

  @NonNull
  public final View dzHdXTt;

  @NonNull
  public final ImageView ivFollow;

  /**
   * Declared as CircularProgressView, so the view under player_anchor_logo_rl must be that type or
   * a subclass. Otherwise the typed assignment in bind throws ClassCastException, not the
   * missing-view error.
   */
  @NonNull
  public final CircularProgressView playerAnchorLogoRl;

  @NonNull
  public final TextView playerDurationTv;

  @NonNull
  public final UserPhotoView playerUserLogoIv;

  @NonNull
  public final TextView playerWatchInfoCountTv;

  @NonNull
  public final ImageView xxdzImg;

  /**
   * Private and reached only from bind once all seventeen lookups have succeeded. Argument order
   * must match the field list, because several neighbouring parameters share the View type and a
   * swap would still compile.
   */
  private ViewLiveStudioAuthorBinding(@NonNull LinearLayout rootView, @NonNull AnchorLiveStatusView anchorLiveStatusView, @NonNull View bomber1, @NonNull View bomber2, @NonNull View bomber3, @NonNull View dzBgLayout, @NonNull View dzHdXCt1, @NonNull View dzHdXCt2, @NonNull View dzHdXCt3, @NonNull View dzHdXLeft, @NonNull View dzHdXRt, @NonNull View dzHdXTt, @NonNull ImageView ivFollow, @NonNull CircularProgressView playerAnchorLogoRl, @NonNull TextView playerDurationTv, @NonNull UserPhotoView playerUserLogoIv, @NonNull TextView playerWatchInfoCountTv, @NonNull ImageView xxdzImg) {
    this.rootView = rootView;
    this.anchorLiveStatusView = anchorLiveStatusView;
    this.bomber1 = bomber1;
    this.bomber2 = bomber2;
    this.bomber3 = bomber3;
    this.dzBgLayout = dzBgLayout;
    this.dzHdXCt1 = dzHdXCt1;
    this.dzHdXCt2 = dzHdXCt2;
    this.dzHdXCt3 = dzHdXCt3;
    this.dzHdXLeft = dzHdXLeft;
    this.dzHdXRt = dzHdXRt;
    this.dzHdXTt = dzHdXTt;
    this.ivFollow = ivFollow;
    this.playerAnchorLogoRl = playerAnchorLogoRl;
    this.playerDurationTv = playerDurationTv;
    this.playerUserLogoIv = playerUserLogoIv;
    this.playerWatchInfoCountTv = playerWatchInfoCountTv;
    this.xxdzImg = xxdzImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveStudioAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveStudioAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false gives the root layout params from parent.
    // attachToParent true then adds it, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_live_studio_author, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveStudioAuthorBinding bind(@NonNull View rootView) {
    int id;
    // The id variable holds the last id looked up, so a break from any check below tells the code
    // after the block which view was missing.
    missingId: {
      id = R.id.anchor_live_status_view;
      // findViewById searches rootView and its descendants. Its generic result is cast to the
      // declared local type on assignment.
      AnchorLiveStatusView anchorLiveStatusView = rootView.findViewById(id);
      if (anchorLiveStatusView == null) {
        break missingId;
      }

      id = R.id.bomber1;
      View bomber1 = rootView.findViewById(id);
      if (bomber1 == null) {
        break missingId;
      }

      id = R.id.bomber2;
      View bomber2 = rootView.findViewById(id);
      if (bomber2 == null) {
        break missingId;
      }

      id = R.id.bomber3;
      View bomber3 = rootView.findViewById(id);
      if (bomber3 == null) {
        break missingId;
      }

      id = R.id.dz_bg_layout;
      View dzBgLayout = rootView.findViewById(id);
      if (dzBgLayout == null) {
        break missingId;
      }

      id = R.id.dz_hd_xct1;
      View dzHdXCt1 = rootView.findViewById(id);
      if (dzHdXCt1 == null) {
        break missingId;
      }

      id = R.id.dz_hd_xct2;
      View dzHdXCt2 = rootView.findViewById(id);
      if (dzHdXCt2 == null) {
        break missingId;
      }

      id = R.id.dz_hd_xct3;
      View dzHdXCt3 = rootView.findViewById(id);
      if (dzHdXCt3 == null) {
        break missingId;
      }

      id = R.id.dz_hd_xleft;
      View dzHdXLeft = rootView.findViewById(id);
      if (dzHdXLeft == null) {
        break missingId;
      }

      id = R.id.dz_hd_xrt;
      View dzHdXRt = rootView.findViewById(id);
      if (dzHdXRt == null) {
        break missingId;
      }

      id = R.id.dz_hd_xtt;
      View dzHdXTt = rootView.findViewById(id);
      if (dzHdXTt == null) {
        break missingId;
      }

      id = R.id.iv_follow;
      ImageView ivFollow = rootView.findViewById(id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.player_anchor_logo_rl;
      CircularProgressView playerAnchorLogoRl = rootView.findViewById(id);
      if (playerAnchorLogoRl == null) {
        break missingId;
      }

      id = R.id.player_duration_tv;
      TextView playerDurationTv = rootView.findViewById(id);
      if (playerDurationTv == null) {
        break missingId;
      }

      id = R.id.player_user_logo_iv;
      UserPhotoView playerUserLogoIv = rootView.findViewById(id);
      if (playerUserLogoIv == null) {
        break missingId;
      }

      id = R.id.player_watch_info_count_tv;
      TextView playerWatchInfoCountTv = rootView.findViewById(id);
      if (playerWatchInfoCountTv == null) {
        break missingId;
      }

      // Last lookup, reached only when the sixteen before it have succeeded. For example, if
      // bomber2 and xxdz_img are both missing, the thrown message names bomber2, because checking
      // stops there.
      id = R.id.xxdz_img;
      ImageView xxdzImg = rootView.findViewById(id);
      if (xxdzImg == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when it is not a LinearLayout, even after every
      // child was found.
      return new ViewLiveStudioAuthorBinding((LinearLayout) rootView, anchorLiveStatusView, bomber1, bomber2, bomber3, dzBgLayout, dzHdXCt1, dzHdXCt2, dzHdXCt3, dzHdXLeft, dzHdXRt, dzHdXTt, ivFollow, playerAnchorLogoRl, playerDurationTv, playerUserLogoIv, playerWatchInfoCountTv, xxdzImg);
    }
    // getResourceName yields the package:type/entry form, so a missing iv_follow gives a message
    // ending in id/iv_follow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
