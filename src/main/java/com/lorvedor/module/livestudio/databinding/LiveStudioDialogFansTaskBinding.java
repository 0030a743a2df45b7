/*
 * Binds live_studio_dialog_fans_task. Its LinearLayout root holds four plain views and one
 * TextView. inflate creates the tree and passes it to bind. bind resolves give_gift, open_task,
 * task_title, unopen_now and unopen_task in that order, and it constructs the binding only after
 * all five are found.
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

/**
 * Holds the views of live_studio_dialog_fans_task that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class LiveStudioDialogFansTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like openTask, unopenNow and unopenTask, this is typed only as View, so any view class under
   * this id passes the lookup.
   */
  @NonNull
  public final View giveGift;

  @NonNull
  public final View openTask;

  @NonNull
  public final TextView taskTitle;

  @NonNull
  public final View unopenNow;

  @NonNull
  public final View unopenTask;

  private LiveStudioDialogFansTaskBinding(@NonNull LinearLayout rootView, @NonNull View giveGift, @NonNull View openTask, @NonNull TextView taskTitle, @NonNull View unopenNow, @NonNull View unopenTask) {
    this.rootView = rootView;
    this.giveGift = giveGift;
    this.openTask = openTask;
    this.taskTitle = taskTitle;
    this.unopenNow = unopenNow;
    this.unopenTask = unopenTask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioDialogFansTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioDialogFansTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for LayoutParams. A true attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.live_studio_dialog_fans_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioDialogFansTaskBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out with id at its value. If open_task is absent, id is
    // R.id.open_task, and the exception text is that id's resource name.
    missingId: {
      id = R.id.give_gift;
      View giveGift = rootView.findViewById(id);
      if (giveGift == null) {
        break missingId;
      }

      id = R.id.open_task;
      View openTask = rootView.findViewById(id);
      if (openTask == null) {
        break missingId;
      }

      id = R.id.task_title;
      // task_title is the only lookup here with a narrower type. A non-TextView under this id
      // throws ClassCastException instead of the missing-id exception.
      TextView taskTitle = rootView.findViewById(id);
      if (taskTitle == null) {
        break missingId;
      }

      id = R.id.unopen_now;
      View unopenNow = rootView.findViewById(id);
      if (unopenNow == null) {
        break missingId;
      }

      id = R.id.unopen_task;
      View unopenTask = rootView.findViewById(id);
      if (unopenTask == null) {
        break missingId;
      }

      return new LiveStudioDialogFansTaskBinding((LinearLayout) rootView, giveGift, openTask, taskTitle, unopenNow, unopenTask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
