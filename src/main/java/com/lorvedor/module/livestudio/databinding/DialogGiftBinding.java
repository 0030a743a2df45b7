/*
 * Gives typed, non-null access to each view of the gift dialog layout, found once by ID so callers
 * never search the tree themselves. The inflate overloads turn the layout into views and pass the
 * root to bind. bind looks up every required child in a fixed order, builds the binding from them,
 * and fails with a NullPointerException that names the first ID it cannot find. Because the fields
 * are final, a binding keeps pointing at the same views for as long as it lives.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.module.livestudio.view.GiftView;
import com.qz.video.mvp.view.graffiti.GraffitiView;
import com.brivatix.ui.view.CountView;

/**
 * Holds one reference per bound view. Callers reach the dialog's widgets through the public fields
 * and get the whole inflated tree through getRoot.
 */
public final class DialogGiftBinding implements ViewBinding {
  /**
   * This is the top of the inflated tree. bind casts the view it receives to ConstraintLayout, so
   * the layout's root must be one, or binding ends in a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatButton btnGive;

  @NonNull
  public final AppCompatButton btnRecharge;

  @NonNull
  public final AppCompatButton btnUse;

  @NonNull
  public final ConstraintLayout clBottomBar;

  @NonNull
  public final ConstraintLayout clGift;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final CountView countView;

  @NonNull
  public final GiftView giftView;

  @NonNull
  public final GraffitiView graffitiView;

  /**
   * Group is a ConstraintLayout helper that draws nothing itself. Setting its visibility applies
   * to the views it references, so each of the two groups switches a whole set of widgets at once.
   */
  @NonNull
  public final Group groupGift;

  @NonNull
  public final Group groupPackage;

  @NonNull
  public final AppCompatImageView ivRechargeHint;

  @NonNull
  public final AppCompatTextView tvBalance;

  @NonNull
  public final AppCompatTextView tvDiamonds;

  @NonNull
  public final AppCompatTextView tvOpenNoble;

  @NonNull
  public final AppCompatTextView tvPackageRecord;

  /**
   * The constructor is private, so instances come only from bind. By the time it runs, bind has
   * already rejected any null child.
   */
  private DialogGiftBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnConfirm,
      @NonNull AppCompatButton btnGive, @NonNull AppCompatButton btnRecharge,
      @NonNull AppCompatButton btnUse, @NonNull ConstraintLayout clBottomBar,
      @NonNull ConstraintLayout clGift, @NonNull ConstraintLayout clRoot,
      @NonNull CountView countView, @NonNull GiftView giftView, @NonNull GraffitiView graffitiView,
      @NonNull Group groupGift, @NonNull Group groupPackage,
      @NonNull AppCompatImageView ivRechargeHint, @NonNull AppCompatTextView tvBalance,
      @NonNull AppCompatTextView tvDiamonds, @NonNull AppCompatTextView tvOpenNoble,
      @NonNull AppCompatTextView tvPackageRecord) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnGive = btnGive;
    this.btnRecharge = btnRecharge;
    this.btnUse = btnUse;
    this.clBottomBar = clBottomBar;
    this.clGift = clGift;
    this.clRoot = clRoot;
    this.countView = countView;
    this.giftView = giftView;
    this.graffitiView = graffitiView;
    this.groupGift = groupGift;
    this.groupPackage = groupPackage;
    this.ivRechargeHint = ivRechargeHint;
    this.tvBalance = tvBalance;
    this.tvDiamonds = tvDiamonds;
    this.tvOpenNoble = tvOpenNoble;
    this.tvPackageRecord = tvPackageRecord;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout through Java's covariant return, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root therefore gets no layout params from a container and is
   * attached nowhere.
   */
  @NonNull
  public static DialogGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always deferred by passing false, and is done by hand below when requested.
    View root = inflater.inflate(R.layout.dialog_gift, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If a view is missing, the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Works on any tree inflated from this layout, not only one built by inflate. Each findViewById
   * call searches the subtree under rootView.
   */
  @NonNull
  public static DialogGiftBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // Each step sets id, then breaks out of this labelled block if the lookup returns null.
    // Reaching the end returns the binding; leaving the block early means a view was missing.
    // Example: if btn_confirm and btn_give are found but btn_recharge is not, id still equals
    // R.id.btn_recharge at the break. Only that name is reported, even if later views are missing
    // too.
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_give;
      AppCompatButton btnGive = rootView.findViewById(id);
      if (btnGive == null) {
        break missingId;
      }

      id = R.id.btn_recharge;
      AppCompatButton btnRecharge = rootView.findViewById(id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.btn_use;
      AppCompatButton btnUse = rootView.findViewById(id);
      if (btnUse == null) {
        break missingId;
      }

      id = R.id.cl_bottom_bar;
      ConstraintLayout clBottomBar = rootView.findViewById(id);
      if (clBottomBar == null) {
        break missingId;
      }

      id = R.id.cl_gift;
      ConstraintLayout clGift = rootView.findViewById(id);
      if (clGift == null) {
        break missingId;
      }

      id = R.id.cl_root;
      ConstraintLayout clRoot = rootView.findViewById(id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.count_view;
      CountView countView = rootView.findViewById(id);
      if (countView == null) {
        break missingId;
      }

      id = R.id.gift_view;
      GiftView giftView = rootView.findViewById(id);
      if (giftView == null) {
        break missingId;
      }

      id = R.id.graffiti_view;
      GraffitiView graffitiView = rootView.findViewById(id);
      if (graffitiView == null) {
        break missingId;
      }

      id = R.id.group_gift;
      Group groupGift = rootView.findViewById(id);
      if (groupGift == null) {
        break missingId;
      }

      id = R.id.group_package;
      Group groupPackage = rootView.findViewById(id);
      if (groupPackage == null) {
        break missingId;
      }

      id = R.id.iv_recharge_hint;
      AppCompatImageView ivRechargeHint = rootView.findViewById(id);
      if (ivRechargeHint == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      AppCompatTextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_diamonds;
      AppCompatTextView tvDiamonds = rootView.findViewById(id);
      if (tvDiamonds == null) {
        break missingId;
      }

      id = R.id.tv_open_noble;
      AppCompatTextView tvOpenNoble = rootView.findViewById(id);
      if (tvOpenNoble == null) {
        break missingId;
      }

      id = R.id.tv_package_record;
      AppCompatTextView tvPackageRecord = rootView.findViewById(id);
      if (tvPackageRecord == null) {
        break missingId;
      }

      // This cast runs only after every child was found. A root that is not a ConstraintLayout
      // fails here with ClassCastException rather than with the missing-view error.
      return new DialogGiftBinding((ConstraintLayout) rootView, btnConfirm, btnGive, btnRecharge,
          btnUse, clBottomBar, clGift, clRoot, countView, giftView, graffitiView, groupGift,
          groupPackage, ivRechargeHint, tvBalance, tvDiamonds, tvOpenNoble, tvPackageRecord);
    }
    // getResourceName returns the full package:type/entry form of the ID, so the message names the
    // exact layout entry that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
