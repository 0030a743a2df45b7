/*
 * Keeps typed references to five views of a layout with a RelativeLayout root: two image views, a
 * button, an editable text field and a text view. inflate builds the tree from
 * R.layout.live_studio_change_name_dialog and hands the root to bind. bind looks up bg, close,
 * commit, edit and tip in that order and throws a NullPointerException naming the first id it does
 * not find.
 */
package com.lorvedor.module.livestudio.databinding;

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
import com.lorvedor.module.livestudio.R;


public final class LiveStudioChangeNameDialogBinding implements ViewBinding {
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
   * Only stores references; bind is the sole caller and has already null-checked each view.
   */
  private LiveStudioChangeNameDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bg, @NonNull ImageView close, @NonNull Button commit,
      @NonNull EditText edit, @NonNull TextView tip) {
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
  public static LiveStudioChangeNameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes produce no layout params until the
    // caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioChangeNameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root, not parent; attaching is a separate
    // addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.live_studio_change_name_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioChangeNameDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if bg and close resolve but commit is missing, the block breaks with id equal to
    // R.id.commit, and edit and tip are never looked up.
    missingId: {
      id = R.id.bg;
      ImageView bg = (ImageView) rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = (ImageView) rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.commit;
      // A view with this id that is not a Button throws ClassCastException at this step instead of
      // being reported as missing.
      Button commit = (Button) rootView.findViewById(id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.edit;
      EditText edit = (EditText) rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = (TextView) rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      // Reached only when all five views were found; the root must also be a RelativeLayout, or
      // this cast throws ClassCastException.
      return new LiveStudioChangeNameDialogBinding((RelativeLayout) rootView, bg, close, commit,
          edit, tip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps callers from ever holding a binding with an unset
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
