/*
 * Turns the live_studio_fragment_anchor_guard layout into a binding with seven final child-view
 * fields. inflate builds the tree and passes its root to bind. bind resolves each id in turn and
 * either constructs the binding with all views present or throws naming the first missing one.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.module.livestudio.view.PileLayout;

public final class LiveStudioFragmentAnchorGuardBinding implements ViewBinding {
  /**
   * Root ConstraintLayout, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final FrameLayout fragmentLayout;

  /**
   * Uses the module's PileLayout type, so the guard_list view in the layout must be that class or
   * bind's cast fails.
   */
  @NonNull
  public final PileLayout guardList;

  @NonNull
  public final AppCompatImageView icAnchorLogo;

  @NonNull
  public final AppCompatImageView openGuardImage;

  @NonNull
  public final AppCompatTextView tvAnchorName;

  @NonNull
  public final AppCompatTextView tvGuardCount;

  /**
   * Only bind calls this, after every view has been checked for null.
   */
  private LiveStudioFragmentAnchorGuardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView background, @NonNull FrameLayout fragmentLayout,
      @NonNull PileLayout guardList, @NonNull AppCompatImageView icAnchorLogo,
      @NonNull AppCompatImageView openGuardImage, @NonNull AppCompatTextView tvAnchorName,
      @NonNull AppCompatTextView tvGuardCount) {
    this.rootView = rootView;
    this.background = background;
    this.fragmentLayout = fragmentLayout;
    this.guardList = guardList;
    this.icAnchorLogo = icAnchorLogo;
    this.openGuardImage = openGuardImage;
    this.tvAnchorName = tvAnchorName;
    this.tvGuardCount = tvGuardCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioFragmentAnchorGuardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioFragmentAnchorGuardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the returned view is the layout's root, which bind needs. A
    // non-null parent only provides layout params here.
    View root = inflater.inflate(R.layout.live_studio_fragment_anchor_guard, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioFragmentAnchorGuardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A null lookup breaks to the throw below, leaving id on the missing view. Because lookups go
    // in field order, only the first gap is reported; if background is missing, none of the later
    // ids are checked.
    missingId: {
      id = R.id.background;
      // The cast throws ClassCastException if the view found under this id has a different class
      // than the field.
      AppCompatImageView background = (AppCompatImageView) rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.fragment_layout;
      FrameLayout fragmentLayout = (FrameLayout) rootView.findViewById(id);
      if (fragmentLayout == null) {
        break missingId;
      }

      id = R.id.guard_list;
      PileLayout guardList = (PileLayout) rootView.findViewById(id);
      if (guardList == null) {
        break missingId;
      }

      id = R.id.ic_anchor_logo;
      AppCompatImageView icAnchorLogo = (AppCompatImageView) rootView.findViewById(id);
      if (icAnchorLogo == null) {
        break missingId;
      }

      id = R.id.open_guard_image;
      AppCompatImageView openGuardImage = (AppCompatImageView) rootView.findViewById(id);
      if (openGuardImage == null) {
        break missingId;
      }

      id = R.id.tv_anchor_name;
      AppCompatTextView tvAnchorName = (AppCompatTextView) rootView.findViewById(id);
      if (tvAnchorName == null) {
        break missingId;
      }

      id = R.id.tv_guard_count;
      AppCompatTextView tvGuardCount = (AppCompatTextView) rootView.findViewById(id);
      if (tvGuardCount == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed. The layout's root must be a ConstraintLayout
      // for this cast.
      return new LiveStudioFragmentAnchorGuardBinding((ConstraintLayout) rootView, background,
          fragmentLayout, guardList, icAnchorLogo, openGuardImage, tvAnchorName, tvGuardCount);
    }
    // Converts the id to its resource name so the message reads as a name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
