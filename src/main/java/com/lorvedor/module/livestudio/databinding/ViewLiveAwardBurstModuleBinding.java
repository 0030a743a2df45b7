/*
 * Binds the award-burst layout, whose root is a ConstraintLayout, to four child views: two text
 * views, an image view and a striped progress bar. Both inflate methods end in bind, which finds
 * each child by id and builds the binding through the private constructor, or throws naming the
 * first view it could not find. The fields are final, so one instance always points at the same
 * view tree.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.module.livestudio.view.StripeProgressBar;

public final class ViewLiveAwardBurstModuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a TextView despite the iv prefix, so only text view methods are available on it.
   */
  @NonNull
  public final TextView ivConsecutiveSend;

  @NonNull
  public final StripeProgressBar ivHotDegreeProgress;

  @NonNull
  public final ImageView ivIconLuckyGiftToSend;

  @NonNull
  public final TextView tvFigureHotDegree;

  private ViewLiveAwardBurstModuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ivConsecutiveSend, @NonNull StripeProgressBar ivHotDegreeProgress,
      @NonNull ImageView ivIconLuckyGiftToSend, @NonNull TextView tvFigureHotDegree) {
    this.rootView = rootView;
    this.ivConsecutiveSend = ivConsecutiveSend;
    this.ivHotDegreeProgress = ivHotDegreeProgress;
    this.ivIconLuckyGiftToSend = ivIconLuckyGiftToSend;
    this.tvFigureHotDegree = tvFigureHotDegree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveAwardBurstModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout params; the caller adds getRoot() to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveAwardBurstModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size layout params from it while
    // attachment stays under attachToParent.
    View root = inflater.inflate(R.layout.view_live_award_burst_module, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveAwardBurstModuleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A break out of this block skips the return, and id then holds the id of the view that
    // findViewById returned null for.
    missingId: {
      id = R.id.iv_consecutive_send;
      TextView ivConsecutiveSend = rootView.findViewById(id);
      if (ivConsecutiveSend == null) {
        break missingId;
      }

      id = R.id.iv_hot_degree_progress;
      StripeProgressBar ivHotDegreeProgress = rootView.findViewById(id);
      if (ivHotDegreeProgress == null) {
        break missingId;
      }

      id = R.id.iv_icon_lucky_gift_to_send;
      ImageView ivIconLuckyGiftToSend = rootView.findViewById(id);
      if (ivIconLuckyGiftToSend == null) {
        break missingId;
      }

      id = R.id.tv_figure_hot_degree;
      TextView tvFigureHotDegree = rootView.findViewById(id);
      if (tvFigureHotDegree == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a ConstraintLayout; any other type raises
      // ClassCastException here.
      return new ViewLiveAwardBurstModuleBinding((ConstraintLayout) rootView, ivConsecutiveSend,
          ivHotDegreeProgress, ivIconLuckyGiftToSend, tvFigureHotDegree);
    }
    // getResourceName converts the failing id into its resource name so the exception text
    // identifies which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
