/*
 * Binds seek_info_view, whose views are inflated straight into a parent that the caller supplies,
 * so the parent itself serves as the root. The binding keeps that parent plus the nameTv TextView
 * and the seekInfoClose view found beneath it. A null parent is rejected before any inflation.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

/**
 * Holds the views of seek_info_view that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class SeekInfoViewBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever parent was passed to inflate, or whatever view was
   * passed to bind, with no cast applied.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final View seekInfoClose;

  private SeekInfoViewBinding(@NonNull View rootView, @NonNull TextView nameTv, @NonNull View seekInfoClose) {
    this.rootView = rootView;
    this.nameTv = nameTv;
    this.seekInfoClose = seekInfoClose;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SeekInfoViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so bind is then run on
    // parent to find them.
    inflater.inflate(R.layout.seek_info_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SeekInfoViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.seek_info_close;
      View seekInfoClose = rootView.findViewById(id);
      if (seekInfoClose == null) {
        break missingId;
      }

      return new SeekInfoViewBinding(rootView, nameTv, seekInfoClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
