/*
 * Collects the two buttons, the image and the two text views of dialog_chat_fast_gift into final
 * fields. inflate creates the layout and optionally attaches it to a parent. bind then resolves
 * the views in the order cancel, gift, info1, ok, price and stops at the first gap.
 */
package com.lorvedor.module.livestudio.databinding;

import android.widget.ImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

/**
 * Holds the views of dialog_chat_fast_gift that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class DialogChatFastGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final ImageView gift;

  @NonNull
  public final TextView info1;

  @NonNull
  public final Button ok;

  @NonNull
  public final TextView price;

  private DialogChatFastGiftBinding(@NonNull LinearLayout rootView, @NonNull Button cancel, @NonNull ImageView gift, @NonNull TextView info1, @NonNull Button ok, @NonNull TextView price) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.gift = gift;
    this.info1 = info1;
    this.ok = ok;
    this.price = price;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatFastGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root neither gets layout parameters from a
    // parent nor is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatFastGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_chat_fast_gift, parent, false);
    // attachToParent true with a null parent throws from addView; with false the parent is only
    // used for layout parameters.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatFastGiftBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported when several views are missing: with both gift
    // and price absent, the message names gift.
    missingId: {
      id = R.id.cancel;
      Button cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.gift;
      ImageView gift = rootView.findViewById(id);
      if (gift == null) {
        break missingId;
      }

      id = R.id.info1;
      TextView info1 = rootView.findViewById(id);
      if (info1 == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      // All five fields are non-null at this point, which is what the NonNull markers on them rely
      // on.
      return new DialogChatFastGiftBinding((LinearLayout) rootView, cancel, gift, info1, ok, price);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
