/*
 * Binds the dialog_link_mic_anchor layout, whose LinearLayout root holds an agree button, a list
 * and a title. inflate builds the tree and hands its root to bind, which fetches the three views
 * in a fixed order and stores them, with the root, in final fields. bind can be used alone on a
 * tree that was inflated elsewhere.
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
 * Holds the views of dialog_link_mic_anchor that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class DialogLinkMicAnchorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAgreeLinkMic;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  private DialogLinkMicAnchorBinding(@NonNull LinearLayout rootView, @NonNull Button btnAgreeLinkMic, @NonNull RecyclerView recyclerView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAgreeLinkMic = btnAgreeLinkMic;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLinkMicAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is returned detached and without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLinkMicAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params at this point; the view is added on the next
    // line, and attachToParent true with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_link_mic_anchor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLinkMicAnchorBinding bind(@NonNull View rootView) {
    // Records which id is being searched. For example, if btn_agree_link_mic is found but
    // recycler_view is not, the break leaves R.id.recycler_view here, and tv_title is never
    // searched.
    int id;
    missingId: {
      id = R.id.btn_agree_link_mic;
      Button btnAgreeLinkMic = rootView.findViewById(id);
      if (btnAgreeLinkMic == null) {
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

      // Reached only after all three lookups found a view; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new DialogLinkMicAnchorBinding((LinearLayout) rootView, btnAgreeLinkMic, recyclerView, tvTitle);
    }
    // Converts the recorded id to its full resource name so the exception identifies the missing
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
