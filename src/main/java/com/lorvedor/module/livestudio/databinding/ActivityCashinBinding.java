/*
 * Gives typed access to the nineteen required views of the activity_cashin layout under its
 * ConstraintLayout root. The two inflate overloads build the view tree and hand it to bind. bind
 * looks up each child by id in a fixed order and calls the private constructor only when all of
 * them are found, so an instance never holds a null field. A missing view stops the lookup at once
 * and surfaces as a NullPointerException naming that view's resource id.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.view.SpannableCheckBox;
import com.lorvedor.module.livestudio.R;

public final class ActivityCashinBinding implements ViewBinding {
  /**
   * Top of the inflated tree; getRoot returns this same object on every call, and every bound
   * child was found by searching from it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cashBg;

  @NonNull
  public final ImageView cashFg;

  @NonNull
  public final AppCompatTextView cashInEcoin;

  @NonNull
  public final AppCompatTextView cashTitle;

  @NonNull
  public final SpannableCheckBox checkBox;

  @NonNull
  public final ImageView firstImg;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final TextView help;

  @NonNull
  public final AppCompatImageView iconBack;

  @NonNull
  public final LinearLayout payPaypal;

  @NonNull
  public final LinearLayout payView;

  @NonNull
  public final LinearLayout payWx;

  @NonNull
  public final LinearLayout payZfb;

  @NonNull
  public final RecyclerView priceRecycler;

  @NonNull
  public final Space statusView;

  @NonNull
  public final AppCompatTextView tvCashInRecord;

  /**
   * Typed only as View because bind takes it without a cast, so any widget class may carry this
   * id.
   */
  @NonNull
  public final View viewCashTitleShader;

  @NonNull
  public final TextView warmPrompt;

  @NonNull
  public final TextView warmPromptInfo;

  /**
   * Private, so instances come only from bind, after all nineteen lookups have succeeded.
   */
  private ActivityCashinBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cashBg,
      @NonNull ImageView cashFg, @NonNull AppCompatTextView cashInEcoin,
      @NonNull AppCompatTextView cashTitle, @NonNull SpannableCheckBox checkBox,
      @NonNull ImageView firstImg, @NonNull FrameLayout flTitle, @NonNull TextView help,
      @NonNull AppCompatImageView iconBack, @NonNull LinearLayout payPaypal,
      @NonNull LinearLayout payView, @NonNull LinearLayout payWx, @NonNull LinearLayout payZfb,
      @NonNull RecyclerView priceRecycler, @NonNull Space statusView,
      @NonNull AppCompatTextView tvCashInRecord, @NonNull View viewCashTitleShader,
      @NonNull TextView warmPrompt, @NonNull TextView warmPromptInfo) {
    this.rootView = rootView;
    this.cashBg = cashBg;
    this.cashFg = cashFg;
    this.cashInEcoin = cashInEcoin;
    this.cashTitle = cashTitle;
    this.checkBox = checkBox;
    this.firstImg = firstImg;
    this.flTitle = flTitle;
    this.help = help;
    this.iconBack = iconBack;
    this.payPaypal = payPaypal;
    this.payView = payView;
    this.payWx = payWx;
    this.payZfb = payZfb;
    this.priceRecycler = priceRecycler;
    this.statusView = statusView;
    this.tvCashInRecord = tvCashInRecord;
    this.viewCashTitleShader = viewCashTitleShader;
    this.warmPrompt = warmPrompt;
    this.warmPromptInfo = warmPromptInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCashinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCashinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The parent, if any, only shapes the
    // root's layout params, and attaching happens below via addView, which needs a non-null parent
    // when the flag is true.
    View root = inflater.inflate(R.layout.activity_cashin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, provided its root is a ConstraintLayout and every
   * required id exists beneath it.
   */
  @NonNull
  public static ActivityCashinBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each step stores the id before looking it up, so on a break id is the one that failed. For
    // example, if cash_bg is found but cash_fg is not, the block exits at the second check, the
    // message names cash_fg, and the seventeen later ids are never searched.
    missingId: {
      id = R.id.cash_bg;
      ImageView cashBg = (ImageView) rootView.findViewById(id);
      if (cashBg == null) {
        break missingId;
      }

      id = R.id.cash_fg;
      ImageView cashFg = (ImageView) rootView.findViewById(id);
      if (cashFg == null) {
        break missingId;
      }

      id = R.id.cash_in_ecoin;
      AppCompatTextView cashInEcoin = (AppCompatTextView) rootView.findViewById(id);
      if (cashInEcoin == null) {
        break missingId;
      }

      id = R.id.cash_title;
      AppCompatTextView cashTitle = (AppCompatTextView) rootView.findViewById(id);
      if (cashTitle == null) {
        break missingId;
      }

      id = R.id.check_box;
      // If a view with this id is not a SpannableCheckBox, this cast throws ClassCastException
      // rather than the missing-view error below; the same holds for every cast in this block.
      SpannableCheckBox checkBox = (SpannableCheckBox) rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.first_img;
      ImageView firstImg = (ImageView) rootView.findViewById(id);
      if (firstImg == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout flTitle = (FrameLayout) rootView.findViewById(id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.help;
      TextView help = (TextView) rootView.findViewById(id);
      if (help == null) {
        break missingId;
      }

      id = R.id.icon_back;
      AppCompatImageView iconBack = (AppCompatImageView) rootView.findViewById(id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.pay_paypal;
      LinearLayout payPaypal = (LinearLayout) rootView.findViewById(id);
      if (payPaypal == null) {
        break missingId;
      }

      id = R.id.pay_view;
      LinearLayout payView = (LinearLayout) rootView.findViewById(id);
      if (payView == null) {
        break missingId;
      }

      id = R.id.pay_wx;
      LinearLayout payWx = (LinearLayout) rootView.findViewById(id);
      if (payWx == null) {
        break missingId;
      }

      id = R.id.pay_zfb;
      LinearLayout payZfb = (LinearLayout) rootView.findViewById(id);
      if (payZfb == null) {
        break missingId;
      }

      id = R.id.price_recycler;
      RecyclerView priceRecycler = (RecyclerView) rootView.findViewById(id);
      if (priceRecycler == null) {
        break missingId;
      }

      id = R.id.status_view;
      Space statusView = (Space) rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tv_cash_in_record;
      AppCompatTextView tvCashInRecord = (AppCompatTextView) rootView.findViewById(id);
      if (tvCashInRecord == null) {
        break missingId;
      }

      id = R.id.view_cash_title_shader;
      View viewCashTitleShader = rootView.findViewById(id);
      if (viewCashTitleShader == null) {
        break missingId;
      }

      id = R.id.warm_prompt;
      TextView warmPrompt = (TextView) rootView.findViewById(id);
      if (warmPrompt == null) {
        break missingId;
      }

      id = R.id.warm_prompt_info;
      TextView warmPromptInfo = (TextView) rootView.findViewById(id);
      if (warmPromptInfo == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null; the cast requires the passed
      // root itself to be a ConstraintLayout.
      return new ActivityCashinBinding((ConstraintLayout) rootView, cashBg, cashFg, cashInEcoin,
          cashTitle, checkBox, firstImg, flTitle, help, iconBack, payPaypal, payView, payWx, payZfb,
          priceRecycler, statusView, tvCashInRecord, viewCashTitleShader, warmPrompt, warmPromptInfo);
    }
    // getResourceName gives the package:type/entry form of the id, which is appended to the fixed
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
