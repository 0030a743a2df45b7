/*
 * Wraps the item_grab_bench_customer layout so callers reach its number, image, user_name and id
 * views through typed fields. Either inflate path ends in bind, and callers can also hand an
 * existing root straight to bind. The result is an immutable holder whose fields are all filled,
 * or else an exception is thrown.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

/**
 * Holds the views of item_grab_bench_customer that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class ItemGrabBenchCustomerBinding implements ViewBinding {
  /**
   * The inflated root itself, exposed through getRoot as the LinearLayout type rather than plain
   * View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView number;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView id;

  private ItemGrabBenchCustomerBinding(@NonNull LinearLayout rootView, @NonNull TextView number, @NonNull ImageView image, @NonNull TextView userName, @NonNull TextView id) {
    this.rootView = rootView;
    this.number = number;
    this.image = image;
    this.userName = userName;
    this.id = id;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGrabBenchCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters from the XML are not resolved
    // against any container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGrabBenchCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here. A given parent only supplies layout parameters, and attaching is
    // done separately below, so root stays the inflated view rather than the parent.
    View root = inflater.inflate(R.layout.item_grab_bench_customer, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGrabBenchCustomerBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up. Each break leaves it at the id that failed, and the message
    // after the block names that id.
    int id;
    missingId: {
      id = R.id.number;
      TextView number = rootView.findViewById(id);
      if (number == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.id;
      TextView id_ = rootView.findViewById(id);
      if (id_ == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException rather than the missing-view message.
      return new ItemGrabBenchCustomerBinding((LinearLayout) rootView, number, image, userName, id_);
    }
    // getResourceName returns the full name, so a missing user_name view gives a message ending in
    // the package prefix followed by ":id/user_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
