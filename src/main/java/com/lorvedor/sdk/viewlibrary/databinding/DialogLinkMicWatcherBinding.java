/*
 * Binds the dialog_link_mic_watcher layout, a LinearLayout with apply and cancel buttons, a list
 * and a title. inflate creates the tree and passes its root to bind. bind searches for the four
 * views in a fixed order and, only if all are present, builds a holder of final fields around them
 * and the root. Calling bind directly on an already inflated tree goes through the same checks.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;

/**
 * Holds the views of dialog_link_mic_watcher that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class DialogLinkMicWatcherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnApplyLinkMic;

  @NonNull
  public final Button btnCancelLinkMic;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  private DialogLinkMicWatcherBinding(@NonNull LinearLayout rootView, @NonNull Button btnApplyLinkMic, @NonNull Button btnCancelLinkMic, @NonNull RecyclerView recyclerView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnApplyLinkMic = btnApplyLinkMic;
    this.btnCancelLinkMic = btnCancelLinkMic;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLinkMicWatcherBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLinkMicWatcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only provides layout params; when attachToParent is true the
    // next line adds the view, and a null parent then throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_link_mic_watcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLinkMicWatcherBinding bind(@NonNull View rootView) {
    // Keeps the id of the current search. If both buttons are found but the list is not, the break
    // leaves R.id.recycler_view here, the two buttons are dropped and tv_title is never searched.
    int id;
    missingId: {
      id = R.id.btn_apply_link_mic;
      Button btnApplyLinkMic = rootView.findViewById(id);
      if (btnApplyLinkMic == null) {
        break missingId;
      }

      id = R.id.btn_cancel_link_mic;
      Button btnCancelLinkMic = rootView.findViewById(id);
      if (btnCancelLinkMic == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new DialogLinkMicWatcherBinding((LinearLayout) rootView, btnApplyLinkMic, btnCancelLinkMic, recyclerView, tvTitle);
    }
    // The id recorded at the break is turned into its full resource name so the exception names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
