/*
 * Binds the activity_interest layout to typed fields. Its root is a LinearLayout holding a
 * MagicIndicator inside its own FrameLayout, a MyViewPager and a Space. The inflate overloads
 * build the tree and pass its root to bind, which checks four views by id and throws, naming the
 * first missing one.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.qz.video.view.MyViewPager;
import net.lucode.hackware.magicindicator.MagicIndicator;
import com.rose.lily.R;

public final class ActivityInterestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final FrameLayout magicIndicatorLayout;

  @NonNull
  public final MyViewPager personPager;

  /**
   * This Space is the androidx.legacy.widget class, not android.widget.Space. The layout must
   * declare the same class, or assigning the lookup result throws ClassCastException.
   */
  @NonNull
  public final Space vStatusSpace;

  private ActivityInterestBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator magicIndicator, @NonNull FrameLayout magicIndicatorLayout,
      @NonNull MyViewPager personPager, @NonNull Space vStatusSpace) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.magicIndicatorLayout = magicIndicatorLayout;
    this.personPager = personPager;
    this.vStatusSpace = vStatusSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInterestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attachToParent true needs a non-null
    // parent because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_interest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInterestBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Order decides which id is named. With magic_indicator_layout and v_status_space both absent,
    // the error names magic_indicator_layout, the second lookup.
    missingId: {
      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.magic_indicator_layout;
      FrameLayout magicIndicatorLayout = rootView.findViewById(id);
      if (magicIndicatorLayout == null) {
        break missingId;
      }

      id = R.id.person_pager;
      MyViewPager personPager = rootView.findViewById(id);
      if (personPager == null) {
        break missingId;
      }

      id = R.id.v_status_space;
      Space vStatusSpace = rootView.findViewById(id);
      if (vStatusSpace == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all four lookups pass; a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new ActivityInterestBinding((LinearLayout) rootView, magicIndicator,
          magicIndicatorLayout, personPager, vStatusSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
