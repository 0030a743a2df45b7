/*
 * Binds the activity_scrollable_live_studio layout, a ConstraintLayout root containing one
 * EVVerticalViewPager, to typed fields. The inflate overloads create the view tree and pass it to
 * bind. bind looks up vertical_view_pager and either builds the instance or throws a
 * NullPointerException naming the missing id, so the public field is never null.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.sdk.viewlibrary.view.EVVerticalViewPager;

public final class ActivityScrollableLiveStudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EVVerticalViewPager verticalViewPager;

  private ActivityScrollableLiveStudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull EVVerticalViewPager verticalViewPager) {
    this.rootView = rootView;
    this.verticalViewPager = verticalViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScrollableLiveStudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScrollableLiveStudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below rather than by the inflater; with the flag
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_scrollable_live_studio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScrollableLiveStudioBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.vertical_view_pager;
      // The view with this id must be an EVVerticalViewPager or a subclass, or the cast throws
      // ClassCastException before the null check.
      EVVerticalViewPager verticalViewPager = (EVVerticalViewPager) rootView.findViewById(id);
      if (verticalViewPager == null) {
        break missingId;
      }

      return new ActivityScrollableLiveStudioBinding((ConstraintLayout) rootView, verticalViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
