/*
 * Keeps typed references to six views of a layout whose root is a ConstraintLayout: three
 * AppCompatImageView and three AppCompatTextView children. The inflate overloads build the tree
 * from R.layout.live_studio_anchor_task_item and pass its root to bind. bind finds each child by
 * id in order and builds the binding only if all six are present; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.lorvedor.module.livestudio.R;


public final class LiveStudioAnchorTaskItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final AppCompatImageView headBg;

  @NonNull
  public final AppCompatImageView headImage;

  @NonNull
  public final AppCompatTextView taskContent;

  @NonNull
  public final AppCompatTextView taskReward;

  @NonNull
  public final AppCompatTextView taskStatus;

  /**
   * Private, so instances come only through bind, which has already checked every argument for
   * null.
   */
  private LiveStudioAnchorTaskItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView background, @NonNull AppCompatImageView headBg,
      @NonNull AppCompatImageView headImage, @NonNull AppCompatTextView taskContent,
      @NonNull AppCompatTextView taskReward, @NonNull AppCompatTextView taskStatus) {
    this.rootView = rootView;
    this.background = background;
    this.headBg = headBg;
    this.headImage = headImage;
    this.taskContent = taskContent;
    this.taskReward = taskReward;
    this.taskStatus = taskStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioAnchorTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, supplies layout params while the tree stays detached. attachToParent true
   * requires a non-null parent, since addView is called on it.
   */
  @NonNull
  public static LiveStudioAnchorTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root, which bind casts to ConstraintLayout;
    // attaching here would return parent instead.
    View root = inflater.inflate(R.layout.live_studio_anchor_task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioAnchorTaskItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if background and head_bg resolve but head_image is missing, id is R.id.head_image
    // when the block breaks, and task_content, task_reward and task_status are never looked up.
    missingId: {
      id = R.id.background;
      // Casts to AppCompatImageView, so a plain ImageView under this id fails with
      // ClassCastException rather than the missing-view error.
      AppCompatImageView background = (AppCompatImageView) rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.head_bg;
      AppCompatImageView headBg = (AppCompatImageView) rootView.findViewById(id);
      if (headBg == null) {
        break missingId;
      }

      id = R.id.head_image;
      AppCompatImageView headImage = (AppCompatImageView) rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.task_content;
      AppCompatTextView taskContent = (AppCompatTextView) rootView.findViewById(id);
      if (taskContent == null) {
        break missingId;
      }

      id = R.id.task_reward;
      AppCompatTextView taskReward = (AppCompatTextView) rootView.findViewById(id);
      if (taskReward == null) {
        break missingId;
      }

      id = R.id.task_status;
      AppCompatTextView taskStatus = (AppCompatTextView) rootView.findViewById(id);
      if (taskStatus == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed; a root that is not a ConstraintLayout then throws
      // ClassCastException at this cast.
      return new LiveStudioAnchorTaskItemBinding((ConstraintLayout) rootView, background, headBg,
          headImage, taskContent, taskReward, taskStatus);
    }
    // getResourceName gives the id's package:type/entry name, so the message points to the entry
    // in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
