/*
 * Binds the RelativeLayout of item_home_topic together with two image views and two text views.
 * The root is also exposed as itemHomeTopicRl. inflate creates the view and calls bind, which
 * casts the root and then looks up topic_icon_new_iv, topic_name_tv, topic_select_iv and
 * topic_video_number_tv in that order, throwing with the name of the first missing id.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rose.lily.R;

public final class ItemHomeTopicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemHomeTopicRl;

  @NonNull
  public final ImageView topicIconNewIv;

  @NonNull
  public final TextView topicNameTv;

  @NonNull
  public final ImageView topicSelectIv;

  @NonNull
  public final TextView topicVideoNumberTv;

  private ItemHomeTopicBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemHomeTopicRl, @NonNull ImageView topicIconNewIv,
      @NonNull TextView topicNameTv, @NonNull ImageView topicSelectIv,
      @NonNull TextView topicVideoNumberTv) {
    this.rootView = rootView;
    this.itemHomeTopicRl = itemHomeTopicRl;
    this.topicIconNewIv = topicIconNewIv;
    this.topicNameTv = topicNameTv;
    this.topicSelectIv = topicSelectIv;
    this.topicVideoNumberTv = topicVideoNumberTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent supplies only layout params, and attaching depends on the
    // check below.
    View root = inflater.inflate(R.layout.item_home_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTopicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // itemHomeTopicRl is the root cast, not a lookup, so it can never trigger the missing-id
      // path, but a root that is not a RelativeLayout throws ClassCastException here before any
      // child is searched.
      RelativeLayout itemHomeTopicRl = (RelativeLayout) rootView;

      // From here on, id tracks the current lookup. For example, if topic_name_tv is absent, the
      // block ends at this second lookup and neither later view is searched.
      id = R.id.topic_icon_new_iv;
      ImageView topicIconNewIv = rootView.findViewById(id);
      if (topicIconNewIv == null) {
        break missingId;
      }

      id = R.id.topic_name_tv;
      TextView topicNameTv = rootView.findViewById(id);
      if (topicNameTv == null) {
        break missingId;
      }

      id = R.id.topic_select_iv;
      ImageView topicSelectIv = rootView.findViewById(id);
      if (topicSelectIv == null) {
        break missingId;
      }

      id = R.id.topic_video_number_tv;
      TextView topicVideoNumberTv = rootView.findViewById(id);
      if (topicVideoNumberTv == null) {
        break missingId;
      }

      // rootView and itemHomeTopicRl are the same object passed twice, so either field gives the
      // row's RelativeLayout.
      return new ItemHomeTopicBinding((RelativeLayout) rootView, itemHomeTopicRl, topicIconNewIv,
          topicNameTv, topicSelectIv, topicVideoNumberTv);
    }
    // Converts the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
