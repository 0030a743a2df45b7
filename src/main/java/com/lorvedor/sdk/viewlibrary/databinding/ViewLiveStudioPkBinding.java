/*
 * Binds the three views of view_live_studio_pk after inflating them straight into a caller's
 * parent. inflate attaches the layout to that parent and hands the parent itself to bind, so the
 * binding's root is the parent, not a view of the layout. bind resolves the battle view, the
 * start-animation view and the one-way container in that order.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;
import com.lorvedor.sdk.viewlibrary.view.PKOneWayViewContainer;
import com.lorvedor.sdk.viewlibrary.view.studio.pk.LiveStudioPKBattleView;
import com.lorvedor.sdk.viewlibrary.view.studio.pk.LiveStudioPKStartAnimationView;

/**
 * Holds the views of view_live_studio_pk that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class ViewLiveStudioPkBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LiveStudioPKBattleView liveStudioPkBattleView;

  @NonNull
  public final LiveStudioPKStartAnimationView liveStudioPkStartAnimationView;

  @NonNull
  public final PKOneWayViewContainer pkOneWayViews;

  private ViewLiveStudioPkBinding(@NonNull View rootView, @NonNull LiveStudioPKBattleView liveStudioPkBattleView, @NonNull LiveStudioPKStartAnimationView liveStudioPkStartAnimationView, @NonNull PKOneWayViewContainer pkOneWayViews) {
    this.rootView = rootView;
    this.liveStudioPkBattleView = liveStudioPkBattleView;
    this.liveStudioPkStartAnimationView = liveStudioPkStartAnimationView;
    this.pkOneWayViews = pkOneWayViews;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveStudioPkBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // With a null root the inflater would attach nothing, so a null parent is refused up front
    // with an exception naming the parameter.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_live_studio_pk, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLiveStudioPkBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so a break leaves it naming the missing view; e.g. if the
    // battle view is found but the start-animation view is not, the pk_one_way_views lookup never
    // runs.
    missingId: {
      id = R.id.live_studio_pk_battle_view;
      LiveStudioPKBattleView liveStudioPkBattleView = rootView.findViewById(id);
      if (liveStudioPkBattleView == null) {
        break missingId;
      }

      id = R.id.live_studio_pk_start_animation_view;
      LiveStudioPKStartAnimationView liveStudioPkStartAnimationView = rootView.findViewById(id);
      if (liveStudioPkStartAnimationView == null) {
        break missingId;
      }

      id = R.id.pk_one_way_views;
      PKOneWayViewContainer pkOneWayViews = rootView.findViewById(id);
      if (pkOneWayViews == null) {
        break missingId;
      }

      return new ViewLiveStudioPkBinding(rootView, liveStudioPkBattleView, liveStudioPkStartAnimationView, pkOneWayViews);
    }
    // getResourceName turns the number into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
