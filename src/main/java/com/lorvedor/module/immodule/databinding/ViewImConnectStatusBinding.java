/*
 * Binds the connection-status layout by inflating it straight into a parent that the caller must
 * give. inflate attaches the layout's views to that parent and then runs bind on the parent
 * itself. As a result, getRoot returns the caller's ViewGroup rather than a view created from this
 * layout.
 */
package com.lorvedor.module.immodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rose.lily.R;

/**
 * Holds the views of view_im_connect_status that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class ViewImConnectStatusBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvStatus;

  private ViewImConnectStatusBinding(@NonNull View rootView, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImConnectStatusBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The explicit check makes Java callers that pass null despite @NonNull fail at once with a
    // clear message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent and returns parent, so the result is dropped and
    // parent is searched. tv_status is found anywhere below parent, including among views it held
    // before.
    inflater.inflate(R.layout.view_im_connect_status, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewImConnectStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // rootView is kept as given, with no cast, because the root can be any ViewGroup.
      return new ViewImConnectStatusBinding(rootView, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
