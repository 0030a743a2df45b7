/*
 * Turns the fragment_audience layout into a typed holder whose root is a ConstraintLayout. Both
 * inflate overloads lead into bind, which looks up four descendants by id and keeps them, with the
 * root, in final fields that never change afterwards. A missing descendant stops binding with a
 * NullPointerException naming its id, so a binding is only returned with every reference filled.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.lorvedor.module.livestudio.R;


public final class FragmentAudienceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatRadioButton fans;

  @NonNull
  public final FrameLayout fragmentLayout;

  @NonNull
  public final AppCompatRadioButton guard;

  /**
   * Typed as RadioGroup despite its name. The generic findViewById result is cast on assignment,
   * so a different view type at radio_button throws ClassCastException instead of taking the
   * missing-id path.
   */
  @NonNull
  public final RadioGroup radioButton;

  private FragmentAudienceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatRadioButton fans, @NonNull FrameLayout fragmentLayout,
      @NonNull AppCompatRadioButton guard, @NonNull RadioGroup radioButton) {
    this.rootView = rootView;
    this.fans = fans;
    this.fragmentLayout = fragmentLayout;
    this.guard = guard;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so inflate returns the layout's own root instead of parent, which
    // bind needs, while parent still supplies layout parameters. With attachToParent true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_audience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudienceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.fans;
      AppCompatRadioButton fans = rootView.findViewById(id);
      if (fans == null) {
        break missingId;
      }

      id = R.id.fragment_layout;
      FrameLayout fragmentLayout = rootView.findViewById(id);
      if (fragmentLayout == null) {
        break missingId;
      }

      id = R.id.guard;
      AppCompatRadioButton guard = rootView.findViewById(id);
      if (guard == null) {
        break missingId;
      }

      id = R.id.radio_button;
      RadioGroup radioButton = rootView.findViewById(id);
      if (radioButton == null) {
        break missingId;
      }

      return new FragmentAudienceBinding((ConstraintLayout) rootView, fans, fragmentLayout, guard,
          radioButton);
    }
    // id still holds the failed lookup: with fans found and fragment_layout absent, the message
    // ends in package:id/fragment_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
