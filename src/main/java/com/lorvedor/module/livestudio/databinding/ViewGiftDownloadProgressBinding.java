/*
 * Gives typed references to a progress bar and two text views that view_gift_download_progress
 * adds straight into a caller's container. The container itself becomes the root, so inflate must
 * get a parent. bind must be given that same container, or any view tree holding all three ids.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

/**
 * Holds the views of view_gift_download_progress that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class ViewGiftDownloadProgressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar pbDownload;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvStatus;

  private ViewGiftDownloadProgressBinding(@NonNull View rootView, @NonNull ProgressBar pbDownload, @NonNull TextView tvProgress, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.pbDownload = pbDownload;
    this.tvProgress = tvProgress;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiftDownloadProgressBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this check turns a null parent into
    // an immediate NullPointerException named "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the layout's views to parent, and
    // bind then searches parent. If parent already holds another view with one of these ids,
    // findViewById may return that one instead.
    inflater.inflate(R.layout.view_gift_download_progress, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewGiftDownloadProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pb_download;
      ProgressBar pbDownload = rootView.findViewById(id);
      if (pbDownload == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ViewGiftDownloadProgressBinding(rootView, pbDownload, tvProgress, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
