/*
 * Holds typed references to the views of the activity_pulish_dynamic layout so that callers do not
 * have to look each one up again. Either inflate overload builds the view tree and passes its root
 * to bind. bind looks up each required child by ID, stops at the first one that is missing, and
 * otherwise creates an instance through the private constructor. Callers then use getRoot and the
 * public final fields, which are never reassigned, so a binding stays tied to the one hierarchy it
 * was bound to.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rose.lily.R;

public final class ActivityPulishDynamicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnPublish;

  @NonNull
  public final AppCompatEditText etContent;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llImage;

  @NonNull
  public final LinearLayout llSelectIamge;

  @NonNull
  public final LinearLayout llTakePhoto;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final AppCompatTextView tvTextNumber;

  @NonNull
  public final Space vStatusSpace;

  private ActivityPulishDynamicBinding(@NonNull LinearLayout rootView, @NonNull TextView btnPublish,
      @NonNull AppCompatEditText etContent, @NonNull AppCompatImageView ivClose,
      @NonNull LinearLayout llImage, @NonNull LinearLayout llSelectIamge,
      @NonNull LinearLayout llTakePhoto, @NonNull RecyclerView rvImage,
      @NonNull AppCompatTextView tvTextNumber, @NonNull Space vStatusSpace) {
    this.rootView = rootView;
    this.btnPublish = btnPublish;
    this.etContent = etContent;
    this.ivClose = ivClose;
    this.llImage = llImage;
    this.llSelectIamge = llSelectIamge;
    this.llTakePhoto = llTakePhoto;
    this.rvImage = rvImage;
    this.tvTextNumber = tvTextNumber;
    this.vStatusSpace = vStatusSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPulishDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the returned root is detached and the caller has to place
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPulishDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent therefore only supplies layout
    // params, and the call returns the layout root rather than the parent, which is the view bind
    // needs.
    View root = inflater.inflate(R.layout.activity_pulish_dynamic, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException, so attachToParent true requires a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPulishDynamicBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of the labeled block straight to the error path below, and id
    // still holds the ID that failed.
    missingId: {
      id = R.id.btn_publish;
      // findViewById searches rootView and its descendants. A null result means the tree has no
      // view with this ID.
      TextView btnPublish = rootView.findViewById(id);
      if (btnPublish == null) {
        break missingId;
      }

      id = R.id.et_content;
      AppCompatEditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_image;
      LinearLayout llImage = rootView.findViewById(id);
      if (llImage == null) {
        break missingId;
      }

      id = R.id.ll_select_iamge;
      LinearLayout llSelectIamge = rootView.findViewById(id);
      if (llSelectIamge == null) {
        break missingId;
      }

      id = R.id.ll_take_photo;
      LinearLayout llTakePhoto = rootView.findViewById(id);
      if (llTakePhoto == null) {
        break missingId;
      }

      id = R.id.rv_image;
      RecyclerView rvImage = rootView.findViewById(id);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.tv_text_number;
      AppCompatTextView tvTextNumber = rootView.findViewById(id);
      if (tvTextNumber == null) {
        break missingId;
      }

      id = R.id.v_status_space;
      Space vStatusSpace = rootView.findViewById(id);
      if (vStatusSpace == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ActivityPulishDynamicBinding((LinearLayout) rootView, btnPublish, etContent,
          ivClose, llImage, llSelectIamge, llTakePhoto, rvImage, tvTextNumber, vStatusSpace);
    }
    // Converts the ID of the first failed lookup into its full resource name. For example, if
    // btn_publish is found but et_content is not, the message ends with "<package>:id/et_content".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
