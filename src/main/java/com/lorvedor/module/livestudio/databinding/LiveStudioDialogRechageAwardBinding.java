/*
 * Binds the live_studio_dialog_rechage_award layout to typed public fields. The layout has a
 * ConstraintLayout root, two RecyclerViews, several text and image views, a FrameLayout and a
 * LinearLayout. inflate reads the resource and passes the tree to bind. bind resolves the ten
 * children in a fixed order and creates the binding through the private constructor only if all of
 * them exist. The binding holds no adapters, listeners or data; it only hands views to callers.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.lorvedor.module.livestudio.R;


public final class LiveStudioDialogRechageAwardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * One of two RecyclerView fields, looked up under its own id award_recycler and kept separate
   * from recyclerView.
   */
  @NonNull
  public final RecyclerView awardRecycler;

  @NonNull
  public final AppCompatTextView awardTip;

  @NonNull
  public final AppCompatImageView background;

  /**
   * A FrameLayout typed field; the binding adds nothing to it.
   */
  @NonNull
  public final FrameLayout badgeContainer;

  @NonNull
  public final AppCompatTextView commit;

  @NonNull
  public final AppCompatImageView ivRewardDialogClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout recyclerViewLayout;

  @NonNull
  public final AppCompatTextView tvGiftHint;

  @NonNull
  public final AppCompatTextView tvGiftHintCost;

  /**
   * Private, so an instance exists only after bind has found all ten views.
   */
  private LiveStudioDialogRechageAwardBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView awardRecycler, @NonNull AppCompatTextView awardTip,
      @NonNull AppCompatImageView background, @NonNull FrameLayout badgeContainer,
      @NonNull AppCompatTextView commit, @NonNull AppCompatImageView ivRewardDialogClose,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout recyclerViewLayout,
      @NonNull AppCompatTextView tvGiftHint, @NonNull AppCompatTextView tvGiftHintCost) {
    this.rootView = rootView;
    this.awardRecycler = awardRecycler;
    this.awardTip = awardTip;
    this.background = background;
    this.badgeContainer = badgeContainer;
    this.commit = commit;
    this.ivRewardDialogClose = ivRewardDialogClose;
    this.recyclerView = recyclerView;
    this.recyclerViewLayout = recyclerViewLayout;
    this.tvGiftHint = tvGiftHint;
    this.tvGiftHintCost = tvGiftHintCost;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioDialogRechageAwardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated without container layout params and not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioDialogRechageAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching and returning the parent. A given parent still
    // supplies layout params, and addView below does the attaching when asked, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.live_studio_dialog_rechage_award, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioDialogRechageAwardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups stop at the first absent view. For example, if award_recycler and award_tip are
      // found but background is not, id holds R.id.background when the block is left, and that
      // name goes into the error.
      id = R.id.award_recycler;
      RecyclerView awardRecycler = rootView.findViewById(id);
      if (awardRecycler == null) {
        break missingId;
      }

      id = R.id.award_tip;
      AppCompatTextView awardTip = rootView.findViewById(id);
      if (awardTip == null) {
        break missingId;
      }

      id = R.id.background;
      AppCompatImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.badge_container;
      FrameLayout badgeContainer = rootView.findViewById(id);
      if (badgeContainer == null) {
        break missingId;
      }

      id = R.id.commit;
      AppCompatTextView commit = rootView.findViewById(id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.iv_reward_dialog_close;
      AppCompatImageView ivRewardDialogClose = rootView.findViewById(id);
      if (ivRewardDialogClose == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // A second RecyclerView, found by the id recycler_view, distinct from award_recycler above.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_layout;
      LinearLayout recyclerViewLayout = rootView.findViewById(id);
      if (recyclerViewLayout == null) {
        break missingId;
      }

      id = R.id.tv_gift_hint;
      AppCompatTextView tvGiftHint = rootView.findViewById(id);
      if (tvGiftHint == null) {
        break missingId;
      }

      id = R.id.tv_gift_hint_cost;
      AppCompatTextView tvGiftHintCost = rootView.findViewById(id);
      if (tvGiftHintCost == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views. The cast requires the layout's root to
      // be a ConstraintLayout, the type getRoot returns.
      return new LiveStudioDialogRechageAwardBinding((ConstraintLayout) rootView, awardRecycler,
          awardTip, background, badgeContainer, commit, ivRewardDialogClose, recyclerView,
          recyclerViewLayout, tvGiftHint, tvGiftHintCost);
    }
    // Converts the saved id to its full resource name, so the NullPointerException identifies
    // which of the ten views is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
