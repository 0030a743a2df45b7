/*
 * Wraps the inflated activity_share_yzb layout, rooted in a LinearLayout, and exposes its Button
 * and EditText as typed fields. Both inflate overloads inflate the layout and pass the root to
 * bind. bind looks up each required child by ID and builds the instance through the private
 * constructor, so every field is set exactly once and is non-null.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rose.lily.R;

public final class ActivityShareYzbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button shareYzbBtn;

  @NonNull
  public final EditText shareYzbEt;

  private ActivityShareYzbBinding(@NonNull LinearLayout rootView, @NonNull Button shareYzbBtn,
      @NonNull EditText shareYzbEt) {
    this.rootView = rootView;
    this.shareYzbBtn = shareYzbBtn;
    this.shareYzbEt = shareYzbEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareYzbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareYzbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false so that the return value is the layout's
    // own root, which bind needs. Attaching is done afterwards through addView, so a true flag
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_share_yzb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareYzbBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it still holds the ID of the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.share_yzb_btn;
      Button shareYzbBtn = (Button) rootView.findViewById(id);
      if (shareYzbBtn == null) {
        break missingId;
      }

      id = R.id.share_yzb_et;
      EditText shareYzbEt = (EditText) rootView.findViewById(id);
      if (shareYzbEt == null) {
        break missingId;
      }

      return new ActivityShareYzbBinding((LinearLayout) rootView, shareYzbBtn, shareYzbEt);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // missing view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
