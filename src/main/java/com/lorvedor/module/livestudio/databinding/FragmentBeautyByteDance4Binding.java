/*
 * Binds fragment_beauty_byte_dance_4 to six typed views under a ConstraintLayout root: a nested
 * ConstraintLayout, two Guidelines, an image view, a RecyclerView and one text view. Unlike the _3
 * and _12 bindings, it has no seek bar or progress label. Either inflate overload ends in bind,
 * which checks the six ids in order and returns a binding only when all are found.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.lorvedor.module.livestudio.R;


public final class FragmentBeautyByteDance4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clReset;

  @NonNull
  public final Guideline guideLineIcon;

  @NonNull
  public final Guideline guideLineTitle;

  @NonNull
  public final AppCompatImageView ivReset;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvReset;

  private FragmentBeautyByteDance4Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clReset, @NonNull Guideline guideLineIcon,
      @NonNull Guideline guideLineTitle, @NonNull AppCompatImageView ivReset,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView tvReset) {
    this.rootView = rootView;
    this.clReset = clReset;
    this.guideLineIcon = guideLineIcon;
    this.guideLineTitle = guideLineTitle;
    this.ivReset = ivReset;
    this.recyclerView = recyclerView;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBeautyByteDance4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBeautyByteDance4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root pointing at the layout root, and the optional parent
    // only shapes layout parameters. addView on a null parent throws if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_beauty_byte_dance_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBeautyByteDance4Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The six checks run from cl_reset to tv_reset. The first null breaks out with id set to that
    // lookup, and all later lookups are skipped.
    missingId: {
      id = R.id.cl_reset;
      ConstraintLayout clReset = rootView.findViewById(id);
      if (clReset == null) {
        break missingId;
      }

      id = R.id.guide_line_icon;
      Guideline guideLineIcon = rootView.findViewById(id);
      if (guideLineIcon == null) {
        break missingId;
      }

      id = R.id.guide_line_title;
      Guideline guideLineTitle = rootView.findViewById(id);
      if (guideLineTitle == null) {
        break missingId;
      }

      // ivReset needs an AppCompatImageView. A plain ImageView at iv_reset passes findViewById but
      // fails the cast on assignment with ClassCastException.
      id = R.id.iv_reset;
      AppCompatImageView ivReset = rootView.findViewById(id);
      if (ivReset == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      AppCompatTextView tvReset = rootView.findViewById(id);
      if (tvReset == null) {
        break missingId;
      }

      // Reached only when none of the six lookups broke out, so the constructor never receives
      // null.
      return new FragmentBeautyByteDance4Binding((ConstraintLayout) rootView, clReset,
          guideLineIcon, guideLineTitle, ivReset, recyclerView, tvReset);
    }
    // With only tv_reset absent, id is R.id.tv_reset and the message reads Missing required view
    // with ID: package:id/tv_reset.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
