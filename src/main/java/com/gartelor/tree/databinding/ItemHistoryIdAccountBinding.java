/*
 * Wraps the LinearLayout of item_history_id_account with a round head image and an id text view.
 * Callers inflate a new view, or pass an existing one to bind, which finds both children by id,
 * first iv_head and then tv_id, and throws a NullPointerException naming the first one that is
 * missing.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.view.CircleImageView;
import com.rose.lily.R;

public final class ItemHistoryIdAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final TextView tvId;

  private ItemHistoryIdAccountBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView ivHead,
      @NonNull TextView tvId) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.tvId = tvId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryIdAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryIdAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so that a non-null parent contributes layout params and the
    // explicit addView below attaches the view only once.
    View root = inflater.inflate(R.layout.item_history_id_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryIdAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order decides which id is reported: if both children are missing, only iv_head
    // appears in the message.
    missingId: {
      id = R.id.iv_head;
      // The view with this id must be a CircleImageView from the view library, or the assignment
      // throws ClassCastException.
      CircleImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      // All children were found at this point, and the root must also be a LinearLayout for the
      // cast to succeed.
      return new ItemHistoryIdAccountBinding((LinearLayout) rootView, ivHead, tvId);
    }
    // id is still the value set just before the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
