/*
 * Binds grab_bench_watcher_item, whose LinearLayout root holds two TextViews, id and number, and
 * an ImageView, avatar, exposed as typed fields. The inflate overloads build the tree and call
 * bind, which looks these up in that order and throws on the first one not found.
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
 * Holds the views of grab_bench_watcher_item that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class GrabBenchWatcherItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field shares its name with the int id local in bind, which is why bind keeps the found
   * view in id_ until the constructor runs.
   */
  @NonNull
  public final TextView id;

  @NonNull
  public final TextView number;

  @NonNull
  public final ImageView avatar;

  private GrabBenchWatcherItemBinding(@NonNull LinearLayout rootView, @NonNull TextView id, @NonNull TextView number, @NonNull ImageView avatar) {
    this.rootView = rootView;
    this.id = id;
    this.number = number;
    this.avatar = avatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GrabBenchWatcherItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GrabBenchWatcherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; a true value adds the root to the parent
    // afterwards and needs that parent to be non-null.
    View root = inflater.inflate(R.layout.grab_bench_watcher_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GrabBenchWatcherItemBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the int for the current lookup, so a break leaves the missing id in it. If id and
    // number resolve but avatar does not, the message names avatar.
    missingId: {
      id = R.id.id;
      // The trailing underscore keeps the view apart from the int id local, which must stay an int
      // for the message after the block.
      TextView id_ = rootView.findViewById(id);
      if (id_ == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = rootView.findViewById(id);
      if (number == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a root of another type throws ClassCastException
      // here.
      return new GrabBenchWatcherItemBinding((LinearLayout) rootView, id_, number, avatar);
    }
    // The numeric id becomes its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
