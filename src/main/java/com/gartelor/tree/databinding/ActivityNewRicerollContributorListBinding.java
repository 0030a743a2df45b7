/*
 * Binds the activity_new_riceroll_contributor_list layout, checking that its three required
 * children exist and exposing them as typed fields beside the LinearLayout root. Both inflate
 * overloads funnel into bind, which is the only path to the private constructor.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qz.video.view.recycler.PullToLoadView;
import com.rose.lily.R;

public final class ActivityNewRicerollContributorListBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contributorStatus;

  @NonNull
  public final PullToLoadView pullLoadView;

  @NonNull
  public final ImageView tapTopIv;

  private ActivityNewRicerollContributorListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contributorStatus, @NonNull PullToLoadView pullLoadView,
      @NonNull ImageView tapTopIv) {
    this.rootView = rootView;
    this.contributorStatus = contributorStatus;
    this.pullLoadView = pullLoadView;
    this.tapTopIv = tapTopIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewRicerollContributorListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes from the XML are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewRicerollContributorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attachment is done separately, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_new_riceroll_contributor_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewRicerollContributorListBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view not found.
    int id;
    missingId: {
      id = R.id.contributor_status;
      TextView contributorStatus = rootView.findViewById(id);
      if (contributorStatus == null) {
        break missingId;
      }

      id = R.id.pull_load_view;
      PullToLoadView pullLoadView = rootView.findViewById(id);
      if (pullLoadView == null) {
        break missingId;
      }

      id = R.id.tap_top_iv;
      ImageView tapTopIv = rootView.findViewById(id);
      if (tapTopIv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with a ClassCastException, after all
      // three lookups have passed.
      return new ActivityNewRicerollContributorListBinding((LinearLayout) rootView,
          contributorStatus, pullLoadView, tapTopIv);
    }
    // Example: if contributor_status and pull_load_view exist but tap_top_iv does not, id holds
    // R.id.tap_top_iv. The message ends with that id's package-qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
