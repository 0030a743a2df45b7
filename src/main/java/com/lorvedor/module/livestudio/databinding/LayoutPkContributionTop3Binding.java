/*
 * Wraps an inflated layout_pk_contribution_top3 tree, a LinearLayout root with three child item
 * views, and exposes each child as its own LayoutPkContributionTop3ItemBinding. Both inflate
 * overloads end in bind. bind finds the three item roots in the order top1, top2, top3 and hands
 * each one to LayoutPkContributionTop3ItemBinding.bind, so the whole nested tree is resolved
 * before the constructor runs. Each item binding searches only its own subtree, so the three items
 * can share the same inner ids without one item picking up another's views.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorvedor.module.livestudio.R;

/**
 * Holds the views of layout_pk_contribution_top3 that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class LayoutPkContributionTop3Binding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to LinearLayout, so a root of another type
   * ends in ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutPkContributionTop3ItemBinding layoutContributionItemTop1;

  @NonNull
  public final LayoutPkContributionTop3ItemBinding layoutContributionItemTop2;

  @NonNull
  public final LayoutPkContributionTop3ItemBinding layoutContributionItemTop3;

  private LayoutPkContributionTop3Binding(@NonNull LinearLayout rootView, @NonNull LayoutPkContributionTop3ItemBinding layoutContributionItemTop1, @NonNull LayoutPkContributionTop3ItemBinding layoutContributionItemTop2, @NonNull LayoutPkContributionTop3ItemBinding layoutContributionItemTop3) {
    this.rootView = rootView;
    this.layoutContributionItemTop1 = layoutContributionItemTop1;
    this.layoutContributionItemTop2 = layoutContributionItemTop2;
    this.layoutContributionItemTop3 = layoutContributionItemTop3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPkContributionTop3Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no LayoutParams from a container and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPkContributionTop3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent to the inflater with attachToRoot false lets it build the root's LayoutParams
    // from parent while leaving attachment to the next step. A true attachToParent needs a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.layout_pk_contribution_top3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPkContributionTop3Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block ends either in the return or in a break. After a break, id still holds the
    // lookup that failed. For example, a missing top2 item leaves id at
    // R.id.layout_contribution_item_top2, and the code below turns that into its resource name for
    // the message.
    missingId: {
      id = R.id.layout_contribution_item_top1;
      View layoutContributionItemTop1_ = rootView.findViewById(id);
      if (layoutContributionItemTop1_ == null) {
        break missingId;
      }
      // A missing inner view throws from inside LayoutPkContributionTop3ItemBinding.bind with the
      // inner id's name, not this outer id.
      LayoutPkContributionTop3ItemBinding layoutContributionItemTop1 = LayoutPkContributionTop3ItemBinding.bind(layoutContributionItemTop1_);

      id = R.id.layout_contribution_item_top2;
      View layoutContributionItemTop2_ = rootView.findViewById(id);
      if (layoutContributionItemTop2_ == null) {
        break missingId;
      }
      LayoutPkContributionTop3ItemBinding layoutContributionItemTop2 = LayoutPkContributionTop3ItemBinding.bind(layoutContributionItemTop2_);

      id = R.id.layout_contribution_item_top3;
      View layoutContributionItemTop3_ = rootView.findViewById(id);
      if (layoutContributionItemTop3_ == null) {
        break missingId;
      }
      LayoutPkContributionTop3ItemBinding layoutContributionItemTop3 = LayoutPkContributionTop3ItemBinding.bind(layoutContributionItemTop3_);

      return new LayoutPkContributionTop3Binding((LinearLayout) rootView, layoutContributionItemTop1, layoutContributionItemTop2, layoutContributionItemTop3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
