/*
 * Gives typed access to the two image views of item_grab_seat2, item_grab_seat_head and
 * item_grab_seat_head_frame, read off a LinearLayout root. Both inflate forms funnel into bind,
 * and bind can also be called on an already inflated root. Either way the holder either gets both
 * views or an exception is thrown.
 */
package com.lorvedor.module.livestudio.databinding;

import android.widget.ImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

/**
 * Holds the views of item_grab_seat2 that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class ItemGrabSeat2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemGrabSeatHead;

  @NonNull
  public final ImageView itemGrabSeatHeadFrame;

  private ItemGrabSeat2Binding(@NonNull LinearLayout rootView, @NonNull ImageView itemGrabSeatHead, @NonNull ImageView itemGrabSeatHeadFrame) {
    this.rootView = rootView;
    this.itemGrabSeatHead = itemGrabSeatHead;
    this.itemGrabSeatHeadFrame = itemGrabSeatHeadFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGrabSeat2Binding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent case of the three-argument inflate, with attaching switched off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGrabSeat2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_grab_seat2, parent, false);
    // A null parent combined with attachToParent true fails on this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGrabSeat2Binding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the id that failed is still readable when the block is
    // left by break.
    int id;
    missingId: {
      // Lookups run in a fixed order, so if both ids are absent the error names
      // item_grab_seat_head, the first one checked.
      id = R.id.item_grab_seat_head;
      ImageView itemGrabSeatHead = rootView.findViewById(id);
      if (itemGrabSeatHead == null) {
        break missingId;
      }

      id = R.id.item_grab_seat_head_frame;
      ImageView itemGrabSeatHeadFrame = rootView.findViewById(id);
      if (itemGrabSeatHeadFrame == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new ItemGrabSeat2Binding((LinearLayout) rootView, itemGrabSeatHead, itemGrabSeatHeadFrame);
    }
    // Builds the error text from the id left by the last break, for example ending in
    // ":id/item_grab_seat_head_frame" when only the frame is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
