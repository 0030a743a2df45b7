/*
 * Gives typed references to a GiftDownloadProgressView and two text views in the view_gift_status
 * layout, under a LinearLayout root. inflate builds the layout, can add it to a parent, and then
 * hands the root to bind. bind also serves callers that already own an inflated copy.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.module.livestudio.view.GiftDownloadProgressView;

/**
 * Holds the views of view_gift_status that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class ViewGiftStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared with the module's GiftDownloadProgressView type, so a view of another class under
   * gift_download_progress_view makes bind throw ClassCastException at the lookup.
   */
  @NonNull
  public final GiftDownloadProgressView giftDownloadProgressView;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvInfo;

  private ViewGiftStatusBinding(@NonNull LinearLayout rootView, @NonNull GiftDownloadProgressView giftDownloadProgressView, @NonNull TextView tvDownload, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.giftDownloadProgressView = giftDownloadProgressView;
    this.tvDownload = tvDownload;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiftStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGiftStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_gift_status, parent, false);
    // attachToParent only decides whether root is added. When parent is given, it still supplies
    // the layout params of root even if root is not added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGiftStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gift_download_progress_view;
      GiftDownloadProgressView giftDownloadProgressView = rootView.findViewById(id);
      if (giftDownloadProgressView == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = rootView.findViewById(id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      return new ViewGiftStatusBinding((LinearLayout) rootView, giftDownloadProgressView, tvDownload, tvInfo);
    }
    // getResourceName turns the failing int id into its full package:type/entry name for the
    // message. The thrown exception is a NullPointerException, not a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
