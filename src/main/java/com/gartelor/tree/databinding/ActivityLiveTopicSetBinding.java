/*
 * Wraps a layout whose root is itself a GridView and exposes that grid both through getRoot and as
 * liveTopicGv. inflate builds the view from activity_live_topic_set and passes it to bind, which
 * needs no id lookup because there is no child view to find.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rose.lily.R;

public final class ActivityLiveTopicSetBinding implements ViewBinding {
  @NonNull
  private final GridView rootView;

  @NonNull
  public final GridView liveTopicGv;

  private ActivityLiveTopicSetBinding(@NonNull GridView rootView, @NonNull GridView liveTopicGv) {
    this.rootView = rootView;
    this.liveTopicGv = liveTopicGv;
  }

  @Override
  @NonNull
  public GridView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveTopicSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveTopicSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_live_topic_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveTopicSetBinding bind(@NonNull View rootView) {
    // Rejects a null argument with a message naming the parameter, instead of failing later at the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    GridView liveTopicGv = (GridView) rootView;

    // rootView and liveTopicGv refer to the same object; a root that is not a GridView has already
    // thrown ClassCastException at the cast above.
    return new ActivityLiveTopicSetBinding((GridView) rootView, liveTopicGv);
  }
}
