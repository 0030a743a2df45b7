/*
 * Turns the live_studio_fragment_anchor_guard_manager layout into a binding that holds five child
 * views: a FrameLayout, a RadioGroup, two radio buttons and an image view. inflate passes the
 * inflated root to bind. bind checks each id and either returns a complete binding or throws
 * naming the missing view.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.lorvedor.module.livestudio.R;


public final class LiveStudioFragmentAnchorGuardManagerBinding implements ViewBinding {
  /**
   * Root ConstraintLayout returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentLayout;

  @NonNull
  public final AppCompatRadioButton guard;

  @NonNull
  public final AppCompatImageView icPlayerBack;

  @NonNull
  public final AppCompatRadioButton manager;

  @NonNull
  public final RadioGroup radioButton;

  /**
   * Private; bind is the only caller, and only after every lookup is non-null.
   */
  private LiveStudioFragmentAnchorGuardManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentLayout, @NonNull AppCompatRadioButton guard,
      @NonNull AppCompatImageView icPlayerBack, @NonNull AppCompatRadioButton manager,
      @NonNull RadioGroup radioButton) {
    this.rootView = rootView;
    this.fragmentLayout = fragmentLayout;
    this.guard = guard;
    this.icPlayerBack = icPlayerBack;
    this.manager = manager;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioFragmentAnchorGuardManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioFragmentAnchorGuardManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root for bind; parent, if present,
    // supplies only layout params.
    View root = inflater.inflate(R.layout.live_studio_fragment_anchor_guard_manager, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioFragmentAnchorGuardManagerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A failed lookup exits this block with id still naming that view, so the throw below reports
    // the first missing one in field order.
    missingId: {
      id = R.id.fragment_layout;
      FrameLayout fragmentLayout = (FrameLayout) rootView.findViewById(id);
      if (fragmentLayout == null) {
        break missingId;
      }

      id = R.id.guard;
      // Both radio buttons are cast to AppCompatRadioButton; a different class under this id
      // throws ClassCastException.
      AppCompatRadioButton guard = (AppCompatRadioButton) rootView.findViewById(id);
      if (guard == null) {
        break missingId;
      }

      id = R.id.ic_player_back;
      AppCompatImageView icPlayerBack = (AppCompatImageView) rootView.findViewById(id);
      if (icPlayerBack == null) {
        break missingId;
      }

      id = R.id.manager;
      AppCompatRadioButton manager = (AppCompatRadioButton) rootView.findViewById(id);
      if (manager == null) {
        break missingId;
      }

      id = R.id.radio_button;
      RadioGroup radioButton = (RadioGroup) rootView.findViewById(id);
      if (radioButton == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws.
      return new LiveStudioFragmentAnchorGuardManagerBinding((ConstraintLayout) rootView,
          fragmentLayout, guard, icPlayerBack, manager, radioButton);
    }
    // Resolves the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
