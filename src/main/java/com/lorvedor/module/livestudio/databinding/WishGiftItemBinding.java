/*
 * Holds typed references to four views of the wish_gift_item layout under a FrameLayout root: a
 * LinearLayout container, an image and two text views. inflate parses a new copy, adds it to a
 * parent only when asked, and passes its top view to bind. bind checks gift_content_ll, gift_iv,
 * gift_name and gift_price in that order, stopping at the first absent one and throwing a
 * NullPointerException with its resource name.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorvedor.module.livestudio.R;


public final class WishGiftItemBinding implements ViewBinding {
  /**
   * The FrameLayout returned by getRoot; the four views below are found beneath it by id.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout giftContentLl;

  @NonNull
  public final ImageView giftIv;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final TextView giftPrice;

  private WishGiftItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout giftContentLl,
      @NonNull ImageView giftIv, @NonNull TextView giftName, @NonNull TextView giftPrice) {
    this.rootView = rootView;
    this.giftContentLl = giftContentLl;
    this.giftIv = giftIv;
    this.giftName = giftName;
    this.giftPrice = giftPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WishGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the copy comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WishGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here; attaching happens only through addView below, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.wish_gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WishGiftItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // If only gift_price is missing, the first three lookups succeed and the message names
    // gift_price.
    missingId: {
      id = R.id.gift_content_ll;
      LinearLayout giftContentLl = rootView.findViewById(id);
      if (giftContentLl == null) {
        break missingId;
      }

      id = R.id.gift_iv;
      ImageView giftIv = rootView.findViewById(id);
      if (giftIv == null) {
        break missingId;
      }

      id = R.id.gift_name;
      TextView giftName = rootView.findViewById(id);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.gift_price;
      TextView giftPrice = rootView.findViewById(id);
      if (giftPrice == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all four lookups succeed, so a missing view is
      // reported before a wrong root type.
      return new WishGiftItemBinding((FrameLayout) rootView, giftContentLl, giftIv, giftName,
          giftPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
