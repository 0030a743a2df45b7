/*
 * Binds the live_studio_dialog_receive_noble layout to typed fields: three image views, a confirm
 * button, a ProgressBar and a title text. Both inflate overloads end in bind. bind resolves the
 * six children in declaration order and calls the private constructor only when each one was
 * found, so every public field of a built binding is non-null. A missing view surfaces as a
 * NullPointerException naming its resource.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.lorvedor.module.livestudio.R;


public final class LiveStudioDialogReceiveNobleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView clCard;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatButton confirm;

  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * Only held here; the binding never changes its visibility or progress.
   */
  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind with all six children already resolved.
   */
  private LiveStudioDialogReceiveNobleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView clCard, @NonNull AppCompatImageView close,
      @NonNull AppCompatButton confirm, @NonNull AppCompatImageView ivIcon,
      @NonNull ProgressBar loadingView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clCard = clCard;
    this.close = close;
    this.confirm = confirm;
    this.ivIcon = ivIcon;
    this.loadingView = loadingView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioDialogReceiveNobleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioDialogReceiveNobleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. addView attaches the view afterwards,
    // so the returned root is the inflated view itself; attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.live_studio_dialog_receive_noble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioDialogReceiveNobleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // cl_card is taken as an AppCompatImageView. If the layout declares another view class under
      // that id, the assignment fails with ClassCastException instead of the missing-view error.
      id = R.id.cl_card;
      AppCompatImageView clCard = rootView.findViewById(id);
      if (clCard == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirm;
      AppCompatButton confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast requires the layout's root to be a
      // ConstraintLayout.
      return new LiveStudioDialogReceiveNobleBinding((ConstraintLayout) rootView, clCard, close,
          confirm, ivIcon, loadingView, tvTitle);
    }
    // The resource name of the first id that failed is used, so the message points at one specific
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
