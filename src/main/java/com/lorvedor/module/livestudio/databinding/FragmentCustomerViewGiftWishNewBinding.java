/*
 * Binds the fragment_customer_view_gift_wish_new layout, whose root is a LinearLayout, to sixteen
 * typed child references: a button, three LinearLayouts, three image views, a RecyclerView, six
 * text views and two plain views. Control runs from either inflate overload into bind, which
 * resolves each id in declaration order and calls the private constructor only once every lookup
 * succeeds. The first absent id raises a NullPointerException carrying its resource name, so
 * callers never see a partly filled binding. All references are final and tied to the one inflated
 * tree.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.lorvedor.module.livestudio.R;


public final class FragmentCustomerViewGiftWishNewBinding implements ViewBinding {
  /**
   * The root here is a LinearLayout, unlike the ConstraintLayout roots of the other bindings, and
   * getRoot returns it with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnHelpWish;

  /**
   * Looked up by the id container. Since findViewById also matches rootView itself, a root
   * carrying that id would make this field the root object.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout customerHelpContainer;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivCustomerNumClose;

  @NonNull
  public final AppCompatImageView ivGiftIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout recyclerViewContainer;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGiftPrice;

  @NonNull
  public final TextView tvHelpCustomHint;

  @NonNull
  public final TextView tvHelpCustomNum;

  @NonNull
  public final TextView tvProgress;

  /**
   * viewProgressSub and viewProgressTotal are typed as plain View, so any view class at those ids
   * satisfies the lookup; only presence is checked.
   */
  @NonNull
  public final View viewProgressSub;

  @NonNull
  public final View viewProgressTotal;

  private FragmentCustomerViewGiftWishNewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnHelpWish, @NonNull LinearLayout container,
      @NonNull LinearLayout customerHelpContainer, @NonNull ImageView ivArrow,
      @NonNull ImageView ivCustomerNumClose, @NonNull AppCompatImageView ivGiftIcon,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout recyclerViewContainer,
      @NonNull TextView tvCountDown, @NonNull TextView tvGiftName, @NonNull TextView tvGiftPrice,
      @NonNull TextView tvHelpCustomHint, @NonNull TextView tvHelpCustomNum,
      @NonNull TextView tvProgress, @NonNull View viewProgressSub,
      @NonNull View viewProgressTotal) {
    this.rootView = rootView;
    this.btnHelpWish = btnHelpWish;
    this.container = container;
    this.customerHelpContainer = customerHelpContainer;
    this.ivArrow = ivArrow;
    this.ivCustomerNumClose = ivCustomerNumClose;
    this.ivGiftIcon = ivGiftIcon;
    this.recyclerView = recyclerView;
    this.recyclerViewContainer = recyclerViewContainer;
    this.tvCountDown = tvCountDown;
    this.tvGiftName = tvGiftName;
    this.tvGiftPrice = tvGiftPrice;
    this.tvHelpCustomHint = tvHelpCustomHint;
    this.tvHelpCustomNum = tvHelpCustomNum;
    this.tvProgress = tvProgress;
    this.viewProgressSub = viewProgressSub;
    this.viewProgressTotal = viewProgressTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerViewGiftWishNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerViewGiftWishNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so inflate returns the layout root, not parent. A parent, if
    // given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_customer_view_gift_wish_new, parent,
        false);
    // A true attachToParent with a null parent throws on addView, so callers that attach must pass
    // a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerViewGiftWishNewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Sixteen checks run in field order, from btnHelpWish to viewProgressTotal, and each failure
    // breaks out with id naming the view just tried.
    missingId: {
      id = R.id.btnHelpWish;
      AppCompatButton btnHelpWish = rootView.findViewById(id);
      if (btnHelpWish == null) {
        break missingId;
      }

      // Resource names mix camelCase and snake_case (customer_help_container below). Each must
      // match the layout exactly, or that lookup returns null.
      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.customer_help_container;
      LinearLayout customerHelpContainer = rootView.findViewById(id);
      if (customerHelpContainer == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivCustomerNumClose;
      ImageView ivCustomerNumClose = rootView.findViewById(id);
      if (ivCustomerNumClose == null) {
        break missingId;
      }

      id = R.id.ivGiftIcon;
      // ivGiftIcon demands AppCompatImageView, while ivArrow and ivCustomerNumClose accept any
      // ImageView. A mismatched type throws ClassCastException on assignment rather than the
      // missing-id error.
      AppCompatImageView ivGiftIcon = rootView.findViewById(id);
      if (ivGiftIcon == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewContainer;
      LinearLayout recyclerViewContainer = rootView.findViewById(id);
      if (recyclerViewContainer == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      TextView tvCountDown = rootView.findViewById(id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tvGiftName;
      TextView tvGiftName = rootView.findViewById(id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tvGiftPrice;
      TextView tvGiftPrice = rootView.findViewById(id);
      if (tvGiftPrice == null) {
        break missingId;
      }

      id = R.id.tvHelpCustomHint;
      TextView tvHelpCustomHint = rootView.findViewById(id);
      if (tvHelpCustomHint == null) {
        break missingId;
      }

      id = R.id.tvHelpCustomNum;
      TextView tvHelpCustomNum = rootView.findViewById(id);
      if (tvHelpCustomNum == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.viewProgressSub;
      View viewProgressSub = rootView.findViewById(id);
      if (viewProgressSub == null) {
        break missingId;
      }

      id = R.id.viewProgressTotal;
      View viewProgressTotal = rootView.findViewById(id);
      if (viewProgressTotal == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all sixteen lookups succeed, and any other root type
      // throws ClassCastException here.
      return new FragmentCustomerViewGiftWishNewBinding((LinearLayout) rootView, btnHelpWish,
          container, customerHelpContainer, ivArrow, ivCustomerNumClose, ivGiftIcon, recyclerView,
          recyclerViewContainer, tvCountDown, tvGiftName, tvGiftPrice, tvHelpCustomHint,
          tvHelpCustomNum, tvProgress, viewProgressSub, viewProgressTotal);
    }
    // With tvGiftPrice absent and everything before it found, id is R.id.tvGiftPrice and the
    // message ends in package:id/tvGiftPrice. Later views such as tvProgress are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
