/*
 * Binds the activity_shoot_video layout, rooted in a RelativeLayout, to eleven typed child views:
 * image and text views, a progress bar, a KSYTextureView, a RedWaveImage and a GLSurfaceView. The
 * inflate overloads inflate the layout and delegate to bind. bind finds each child by ID in a
 * fixed order. It either returns a fully populated instance or throws for the first child it
 * cannot find, so holders of this binding can use every field without null checks.
 */
package com.gartelor.tree.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ksyun.media.player.KSYTextureView;
import com.qz.video.view.RedWaveImage;
import com.rose.lily.R;

public final class ActivityShootVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView flip;

  @NonNull
  public final KSYTextureView ksyView;

  @NonNull
  public final TextView local;

  @NonNull
  public final TextView nextStep;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView rollBack;

  @NonNull
  public final RedWaveImage start;

  @NonNull
  public final GLSurfaceView surfaceView;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView tip7s;

  private ActivityShootVideoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView flip, @NonNull KSYTextureView ksyView, @NonNull TextView local,
      @NonNull TextView nextStep, @NonNull ProgressBar progress, @NonNull ImageView rollBack,
      @NonNull RedWaveImage start, @NonNull GLSurfaceView surfaceView, @NonNull TextView tip,
      @NonNull TextView tip7s) {
    this.rootView = rootView;
    this.back = back;
    this.flip = flip;
    this.ksyView = ksyView;
    this.local = local;
    this.nextStep = nextStep;
    this.progress = progress;
    this.rollBack = rollBack;
    this.start = start;
    this.surfaceView = surfaceView;
    this.tip = tip;
    this.tip7s = tip7s;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShootVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no parent layout params are generated for the root, and the returned
    // root is not attached to anything; the caller has to place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShootVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with false, because attaching here would make it return parent
    // rather than the layout root that bind casts. The flag is honoured afterwards by addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_shoot_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShootVideoBinding bind(@NonNull View rootView) {
    // Lookups run in field order from back to tip_7s. If several IDs are missing, the exception
    // names the first one in this sequence, because each step overwrites id before searching.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.flip;
      ImageView flip = (ImageView) rootView.findViewById(id);
      if (flip == null) {
        break missingId;
      }

      id = R.id.ksy_view;
      // A view that exists under this ID but is of another class fails this cast with
      // ClassCastException rather than reaching the missing-ID path.
      KSYTextureView ksyView = (KSYTextureView) rootView.findViewById(id);
      if (ksyView == null) {
        break missingId;
      }

      id = R.id.local;
      TextView local = (TextView) rootView.findViewById(id);
      if (local == null) {
        break missingId;
      }

      id = R.id.next_step;
      TextView nextStep = (TextView) rootView.findViewById(id);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.roll_back;
      ImageView rollBack = (ImageView) rootView.findViewById(id);
      if (rollBack == null) {
        break missingId;
      }

      id = R.id.start;
      RedWaveImage start = (RedWaveImage) rootView.findViewById(id);
      if (start == null) {
        break missingId;
      }

      id = R.id.surface_view;
      GLSurfaceView surfaceView = (GLSurfaceView) rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = (TextView) rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tip_7s;
      TextView tip7s = (TextView) rootView.findViewById(id);
      if (tip7s == null) {
        break missingId;
      }

      // The cast requires the view handed to bind to be a RelativeLayout itself; any other root
      // type throws ClassCastException here, after all lookups have succeeded.
      return new ActivityShootVideoBinding((RelativeLayout) rootView, back, flip, ksyView, local,
          nextStep, progress, rollBack, start, surfaceView, tip, tip7s);
    }
    // Reached only through a break, so id is the first ID whose lookup returned null;
    // getResourceName gives its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
