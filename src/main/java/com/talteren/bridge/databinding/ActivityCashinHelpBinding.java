/*
 * Binds a help screen layout with a ConstraintLayout root, a CustomToolBar and a TextView that are
 * both required. Both inflate methods inflate the layout and may attach it to parent, then call
 * bind. bind looks up the toolbar and then the TextView, and builds the binding only if both
 * exist. Otherwise it throws with the first missing ID's resource name.
 */
package com.talteren.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.view.CustomToolBar;
import com.talteren.bridge.R;


public final class ActivityCashinHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Uses the CustomToolBar view type, so the lookup under custom_tool_bar must find that class or
   * a subclass.
   */
  @NonNull
  public final CustomToolBar customToolBar;

  @NonNull
  public final TextView submit;

  /**
   * Private; bind calls it only after both lookups returned non-null.
   */
  private ActivityCashinHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolBar customToolBar, @NonNull TextView submit) {
    this.rootView = rootView;
    this.customToolBar = customToolBar;
    this.submit = submit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCashinHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCashinHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the ConstraintLayout root, and parent is used only
    // for layout parameters.
    View root = inflater.inflate(R.layout.activity_cashin_help, parent, false);
    // A null parent here throws a NullPointerException when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCashinHelpBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The toolbar is checked first, so if both views are missing, the exception names
      // custom_tool_bar and not submit.
      id = R.id.custom_tool_bar;
      CustomToolBar customToolBar = rootView.findViewById(id);
      if (customToolBar == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityCashinHelpBinding((ConstraintLayout) rootView, customToolBar, submit);
    }
    // id holds whichever of the two IDs was last assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
