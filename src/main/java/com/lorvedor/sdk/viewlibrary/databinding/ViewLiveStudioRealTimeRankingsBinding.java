/*
 * Binds the real-time rankings row, a LinearLayout holding the tv_rank text. inflate builds the
 * layout as its own tree and attaches it only on request, so the root is the layout's LinearLayout
 * rather than the parent.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;

/**
 * Holds the views of view_live_studio_real_time_rankings that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class ViewLiveStudioRealTimeRankingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRank;

  private ViewLiveStudioRealTimeRankingsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRank) {
    this.rootView = rootView;
    this.tvRank = tvRank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveStudioRealTimeRankingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the inflated root gets no layout params from one and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveStudioRealTimeRankingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for its layout params with attach false; attaching happens on the next
    // line, and attachToParent true with a null parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.view_live_studio_real_time_rankings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveStudioRealTimeRankingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_rank;
      TextView tvRank = rootView.findViewById(id);
      if (tvRank == null) {
        break missingId;
      }

      // The cast runs after tv_rank is found, so a root that is not a LinearLayout fails with a
      // ClassCastException rather than the missing-view message.
      return new ViewLiveStudioRealTimeRankingsBinding((LinearLayout) rootView, tvRank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
