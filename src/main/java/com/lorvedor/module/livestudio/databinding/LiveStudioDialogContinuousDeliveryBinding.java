/*
 * Binds live_studio_dialog_continuous_delivery. Its LinearLayout root holds a
 * ContinuousSendButton, a GiftBubbleView, a RecyclerView and a plain container view. inflate
 * builds the tree and defers to bind. bind finds the four views in the order
 * btn_continuous_send_gift, gift_bubble_view, recycler_view, view_container and builds the binding
 * only if all four exist. Otherwise it throws with the name of the first missing id.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.module.livestudio.view.ContinuousSendButton;
import com.lorvedor.module.livestudio.view.GiftBubbleView;

/**
 * Holds the views of live_studio_dialog_continuous_delivery that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class LiveStudioDialogContinuousDeliveryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContinuousSendButton btnContinuousSendGift;

  @NonNull
  public final GiftBubbleView giftBubbleView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as plain View, so callers get only View members unless they cast it themselves.
   */
  @NonNull
  public final View viewContainer;

  private LiveStudioDialogContinuousDeliveryBinding(@NonNull LinearLayout rootView, @NonNull ContinuousSendButton btnContinuousSendGift, @NonNull GiftBubbleView giftBubbleView, @NonNull RecyclerView recyclerView, @NonNull View viewContainer) {
    this.rootView = rootView;
    this.btnContinuousSendGift = btnContinuousSendGift;
    this.giftBubbleView = giftBubbleView;
    this.recyclerView = recyclerView;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioDialogContinuousDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioDialogContinuousDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only uses parent for LayoutParams. Attachment happens
    // next, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.live_studio_dialog_continuous_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioDialogContinuousDeliveryBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out with id still set to that lookup. For example, a missing
    // gift_bubble_view leaves id at R.id.gift_bubble_view, and the later two lookups never run.
    missingId: {
      id = R.id.btn_continuous_send_gift;
      // A view under this id that is not a ContinuousSendButton causes ClassCastException here,
      // not the missing-id exception.
      ContinuousSendButton btnContinuousSendGift = rootView.findViewById(id);
      if (btnContinuousSendGift == null) {
        break missingId;
      }

      id = R.id.gift_bubble_view;
      GiftBubbleView giftBubbleView = rootView.findViewById(id);
      if (giftBubbleView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view_container;
      View viewContainer = rootView.findViewById(id);
      if (viewContainer == null) {
        break missingId;
      }

      return new LiveStudioDialogContinuousDeliveryBinding((LinearLayout) rootView, btnContinuousSendGift, giftBubbleView, recyclerView, viewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
