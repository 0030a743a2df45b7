/*
 * Gives typed access to the views of the fragment_customer_view_gift_wish layout, whose root is a
 * LinearLayout. Both inflate overloads create the tree and pass it to bind; callers can also call
 * bind directly with an already inflated view. bind looks up all seventeen child views by id and
 * hands them, with the root, to the private constructor. A binding is built only when every view
 * is found, so its public fields can be read without null checks; if any view is missing, bind
 * throws instead of returning a partial object.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rose.lily.R;

public final class FragmentCustomerViewGiftWishBinding implements ViewBinding {

  /**
   * The inflated root, the same object bind received cast to LinearLayout; it is reachable only
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnHelpWish;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout customerHelpContainer;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final CardView ivContainer;

  @NonNull
  public final ImageView ivCustomerNumClose;

  @NonNull
  public final ImageView ivGiftIcon;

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

  @NonNull
  public final View viewProgressSub;

  @NonNull
  public final View viewProgressTotal;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null
   * on arrival; the parameters follow the field order.
   */
  private FragmentCustomerViewGiftWishBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnHelpWish, @NonNull LinearLayout container,
      @NonNull LinearLayout customerHelpContainer, @NonNull ImageView ivArrow,
      @NonNull CardView ivContainer, @NonNull ImageView ivCustomerNumClose,
      @NonNull ImageView ivGiftIcon, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout recyclerViewContainer, @NonNull TextView tvCountDown,
      @NonNull TextView tvGiftName, @NonNull TextView tvGiftPrice,
      @NonNull TextView tvHelpCustomHint, @NonNull TextView tvHelpCustomNum,
      @NonNull TextView tvProgress, @NonNull View viewProgressSub, @NonNull View viewProgressTotal) {
    this.rootView = rootView;
    this.btnHelpWish = btnHelpWish;
    this.container = container;
    this.customerHelpContainer = customerHelpContainer;
    this.ivArrow = ivArrow;
    this.ivContainer = ivContainer;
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

  /**
   * Narrows the View return type of the ViewBinding interface to LinearLayout, so callers can use
   * the root's concrete type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no layout parameters from a parent and is not attached anywhere,
   * so the caller must add getRoot() to a view tree.
   */
  @NonNull
  public static FragmentCustomerViewGiftWishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static FragmentCustomerViewGiftWishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false rather than attachToParent makes the inflater return the layout root itself;
    // with true it would return parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_customer_view_gift_wish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must itself be a LinearLayout, or the final cast throws ClassCastException. Example:
   * if btnHelpWish, container and customer_help_container are present but ivArrow is not, the
   * fourth lookup returns null, id still holds R.id.ivArrow at the break, and the exception names
   * that id.
   */
  @NonNull
  public static FragmentCustomerViewGiftWishBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Any break leaves this block and falls through to the throw below, while success returns from
    // inside it, so the code after the block runs only on failure.
    missingId: {
      id = R.id.btnHelpWish;
      AppCompatButton btnHelpWish = rootView.findViewById(id);
      if (btnHelpWish == null) {
        break missingId;
      }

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

      id = R.id.ivContainer;
      CardView ivContainer = rootView.findViewById(id);
      if (ivContainer == null) {
        break missingId;
      }

      id = R.id.ivCustomerNumClose;
      ImageView ivCustomerNumClose = rootView.findViewById(id);
      if (ivCustomerNumClose == null) {
        break missingId;
      }

      id = R.id.ivGiftIcon;
      ImageView ivGiftIcon = rootView.findViewById(id);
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

      return new FragmentCustomerViewGiftWishBinding((LinearLayout) rootView, btnHelpWish,
          container, customerHelpContainer, ivArrow, ivContainer, ivCustomerNumClose, ivGiftIcon,
          recyclerView, recyclerViewContainer, tvCountDown, tvGiftName, tvGiftPrice,
          tvHelpCustomHint, tvHelpCustomNum, tvProgress, viewProgressSub, viewProgressTotal);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // says which view is absent instead of printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
