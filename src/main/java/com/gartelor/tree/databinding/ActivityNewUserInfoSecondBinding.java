/*
 * Binds the activity_new_user_info_second layout, resolving six child views by id and exposing
 * them alongside the LinearLayout root. The userInfoSecondLayout field is the root itself rather
 * than a child, so it and getRoot return the same instance. inflate builds the tree and bind
 * either returns a complete binding or throws on the first missing id.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.rose.lily.R;

public final class ActivityNewUserInfoSecondBinding implements ViewBinding {
  /**
   * Same object as userInfoSecondLayout, since bind passes the root cast to LinearLayout for both
   * constructor arguments.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnFinish;

  @NonNull
  public final AppCompatTextView tvModify;

  @NonNull
  public final AppCompatTextView tvUpload;

  @NonNull
  public final RelativeLayout uploadLayout;

  @NonNull
  public final AppCompatTextView userInfoSecondHint;

  @NonNull
  public final LinearLayout userInfoSecondLayout;

  /**
   * Typed as plain View, so any view class with the v_status_space id satisfies bind.
   */
  @NonNull
  public final View vStatusSpace;

  private ActivityNewUserInfoSecondBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnFinish, @NonNull AppCompatTextView tvModify,
      @NonNull AppCompatTextView tvUpload, @NonNull RelativeLayout uploadLayout,
      @NonNull AppCompatTextView userInfoSecondHint,
      @NonNull LinearLayout userInfoSecondLayout, @NonNull View vStatusSpace) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.tvModify = tvModify;
    this.tvUpload = tvUpload;
    this.uploadLayout = uploadLayout;
    this.userInfoSecondHint = userInfoSecondHint;
    this.userInfoSecondLayout = userInfoSecondLayout;
    this.vStatusSpace = vStatusSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewUserInfoSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewUserInfoSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams because attachToRoot is false. When attachToParent is
    // true, parent must be non-null for addView to succeed.
    View root = inflater.inflate(R.layout.activity_new_user_info_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewUserInfoSecondBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view not found.
    int id;
    missingId: {
      id = R.id.btn_finish;
      AppCompatButton btnFinish = rootView.findViewById(id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.tv_modify;
      AppCompatTextView tvModify = rootView.findViewById(id);
      if (tvModify == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      AppCompatTextView tvUpload = rootView.findViewById(id);
      if (tvUpload == null) {
        break missingId;
      }

      id = R.id.upload_layout;
      RelativeLayout uploadLayout = rootView.findViewById(id);
      if (uploadLayout == null) {
        break missingId;
      }

      id = R.id.user_info_second_hint;
      AppCompatTextView userInfoSecondHint = rootView.findViewById(id);
      if (userInfoSecondHint == null) {
        break missingId;
      }

      // The root fills this field directly, with no lookup and no change to id. A root that is not
      // a LinearLayout throws a ClassCastException here, before v_status_space is searched for.
      LinearLayout userInfoSecondLayout = (LinearLayout) rootView;

      id = R.id.v_status_space;
      View vStatusSpace = rootView.findViewById(id);
      if (vStatusSpace == null) {
        break missingId;
      }

      return new ActivityNewUserInfoSecondBinding((LinearLayout) rootView, btnFinish, tvModify,
          tvUpload, uploadLayout, userInfoSecondHint, userInfoSecondLayout, vStatusSpace);
    }
    // Example: if btn_finish and tv_modify are found but tv_upload is not, id equals
    // R.id.tv_upload. The message ends with that id's package-qualified resource name, and the
    // remaining views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
