/*
 * Binds item_gift_wish_hint_tv, a FrameLayout root with one TextView that callers reach as
 * avatarItemGiftTvHint. Both inflate overloads inflate the layout and call bind, which returns the
 * binding or throws if avatar_item_gift_tv_hint is not in the tree.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorvedor.module.livestudio.R;

/**
 * Holds the views of item_gift_wish_hint_tv that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class ItemGiftWishHintTvBinding implements ViewBinding {
  /**
   * A FrameLayout root, returned by getRoot with that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView avatarItemGiftTvHint;

  private ItemGiftWishHintTvBinding(@NonNull FrameLayout rootView, @NonNull TextView avatarItemGiftTvHint) {
    this.rootView = rootView;
    this.avatarItemGiftTvHint = avatarItemGiftTvHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftWishHintTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftWishHintTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here; attaching happens below and requires a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.item_gift_wish_hint_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftWishHintTvBinding bind(@NonNull View rootView) {
    int id;
    // There is a single lookup, so reaching the code after this block means
    // avatar_item_gift_tv_hint was not found.
    missingId: {
      id = R.id.avatar_item_gift_tv_hint;
      TextView avatarItemGiftTvHint = rootView.findViewById(id);
      if (avatarItemGiftTvHint == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a FrameLayout.
      return new ItemGiftWishHintTvBinding((FrameLayout) rootView, avatarItemGiftTvHint);
    }
    // The resource name of the missing id is put into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
