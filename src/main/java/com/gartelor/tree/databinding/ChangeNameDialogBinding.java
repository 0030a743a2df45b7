/*
 * Wraps the change-name dialog layout in one object that holds the root and five child views.
 * inflate builds the view tree from R.layout.change_name_dialog and hands its root to bind. bind
 * finds each child by id and stores it in a public final field, so callers read fields instead of
 * searching the tree again. bind also works on its own for a tree that was inflated elsewhere.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rose.lily.R;

public final class ChangeNameDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView close;

  @NonNull
  public final Button commit;

  @NonNull
  public final EditText edit;

  @NonNull
  public final TextView tip;

  /**
   * Private, so every instance comes from bind, which has already checked that none of these
   * arguments is null.
   */
  private ChangeNameDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bg,
      @NonNull ImageView close, @NonNull Button commit, @NonNull EditText edit,
      @NonNull TextView tip) {
    this.rootView = rootView;
    this.bg = bg;
    this.close = close;
    this.commit = commit;
    this.edit = edit;
    this.tip = tip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeNameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeNameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater give the root layout params from that
    // parent without adding it. Attachment happens only through addView, so attachToParent set to
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.change_name_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeNameDialogBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view is named in the error.
    int id;
    // A failed lookup breaks past the constructor and leaves id holding that view's id. For
    // example, when commit is absent, bg and close were found but are dropped, and the message
    // names commit.
    missingId: {
      id = R.id.bg;
      ImageView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.commit;
      Button commit = rootView.findViewById(id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.edit;
      EditText edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ChangeNameDialogBinding((RelativeLayout) rootView, bg, close, commit, edit, tip);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
