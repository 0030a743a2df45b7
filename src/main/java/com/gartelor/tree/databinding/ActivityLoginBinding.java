/*
 * Binds the activity_login layout to nineteen typed child views under a RelativeLayout root.
 * inflate builds the tree from activity_login, optionally adds it to a parent, then calls bind.
 * bind resolves each child id in the listed order, keeping the current id so that a failed lookup
 * reports exactly that id in a NullPointerException. A successful bind sets every field, since the
 * private constructor is reached only after all nineteen lookups return non-null.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.qz.video.view.LoginBackgroundView;
import com.rose.lily.R;

/**
 * Fields are public and final, set once in the constructor; getRoot returns the RelativeLayout
 * that holds them all.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the AppCompat checkbox, so the view at R.id.check must be that class or a subclass
   * for bind to succeed.
   */
  @NonNull
  public final AppCompatCheckBox check;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout flBg;

  /**
   * A Guideline is looked up like any other view, so it must exist in the layout or bind fails at
   * guide_line_top.
   */
  @NonNull
  public final Guideline guideLineTop;

  @NonNull
  public final ImageView ivLoginQQ;

  @NonNull
  public final ImageView ivLoginWeibo;

  @NonNull
  public final ImageView ivLoginWeixin;

  @NonNull
  public final ImageView ivPopStack;

  @NonNull
  public final ImageView ivTouristLoginBack;

  @NonNull
  public final LinearLayout loginBottomTipsLl;

  @NonNull
  public final AppCompatImageView loginLogoIv;

  @NonNull
  public final AppCompatTextView loginLogoTv;

  @NonNull
  public final Spinner serverChoiceSp;

  @NonNull
  public final LinearLayout snsLoginButtonsLl;

  @NonNull
  public final AppCompatCheckedTextView tvBottomTip;

  @NonNull
  public final TextView tvLoginTitle;

  @NonNull
  public final TextView tvTouristLogin;

  /**
   * LoginBackgroundView is a custom view class; bind requires the view at view_animation to be an
   * instance of it.
   */
  @NonNull
  public final LoginBackgroundView viewAnimation;

  /**
   * Kept as plain View, so any view class at view_login_line is accepted.
   */
  @NonNull
  public final View viewLoginLine;

  /**
   * The twenty parameters follow the field order, and bind passes them positionally. Several share
   * a type, such as the five ImageViews, so a swapped argument would still compile; reorder this
   * list and the call at the end of bind together.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox check, @NonNull FrameLayout container,
      @NonNull FrameLayout flBg, @NonNull Guideline guideLineTop, @NonNull ImageView ivLoginQQ,
      @NonNull ImageView ivLoginWeibo, @NonNull ImageView ivLoginWeixin,
      @NonNull ImageView ivPopStack, @NonNull ImageView ivTouristLoginBack,
      @NonNull LinearLayout loginBottomTipsLl, @NonNull AppCompatImageView loginLogoIv,
      @NonNull AppCompatTextView loginLogoTv, @NonNull Spinner serverChoiceSp,
      @NonNull LinearLayout snsLoginButtonsLl, @NonNull AppCompatCheckedTextView tvBottomTip,
      @NonNull TextView tvLoginTitle, @NonNull TextView tvTouristLogin,
      @NonNull LoginBackgroundView viewAnimation, @NonNull View viewLoginLine) {
    this.rootView = rootView;
    this.check = check;
    this.container = container;
    this.flBg = flBg;
    this.guideLineTop = guideLineTop;
    this.ivLoginQQ = ivLoginQQ;
    this.ivLoginWeibo = ivLoginWeibo;
    this.ivLoginWeixin = ivLoginWeixin;
    this.ivPopStack = ivPopStack;
    this.ivTouristLoginBack = ivTouristLoginBack;
    this.loginBottomTipsLl = loginBottomTipsLl;
    this.loginLogoIv = loginLogoIv;
    this.loginLogoTv = loginLogoTv;
    this.serverChoiceSp = serverChoiceSp;
    this.snsLoginButtonsLl = snsLoginButtonsLl;
    this.tvBottomTip = tvBottomTip;
    this.tvLoginTitle = tvLoginTitle;
    this.tvTouristLogin = tvTouristLogin;
    this.viewAnimation = viewAnimation;
    this.viewLoginLine = viewLoginLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets it supply layout params. addView then
    // attaches only when attachToParent is true, and bind always receives the inflated root.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: with check, container and fl_bg present but guide_line_top absent, id is
    // R.id.guide_line_top at the break, the later fifteen lookups never run, and the message names
    // guide_line_top.
    missingId: {
      id = R.id.check;
      // Each assignment also casts the found view, so a view of a different class at an id raises
      // ClassCastException here instead of the missing-view message.
      AppCompatCheckBox check = rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fl_bg;
      FrameLayout flBg = rootView.findViewById(id);
      if (flBg == null) {
        break missingId;
      }

      id = R.id.guide_line_top;
      Guideline guideLineTop = rootView.findViewById(id);
      if (guideLineTop == null) {
        break missingId;
      }

      id = R.id.iv_loginQQ;
      ImageView ivLoginQQ = rootView.findViewById(id);
      if (ivLoginQQ == null) {
        break missingId;
      }

      id = R.id.iv_loginWeibo;
      ImageView ivLoginWeibo = rootView.findViewById(id);
      if (ivLoginWeibo == null) {
        break missingId;
      }

      id = R.id.iv_loginWeixin;
      ImageView ivLoginWeixin = rootView.findViewById(id);
      if (ivLoginWeixin == null) {
        break missingId;
      }

      id = R.id.iv_pop_stack;
      ImageView ivPopStack = rootView.findViewById(id);
      if (ivPopStack == null) {
        break missingId;
      }

      id = R.id.iv_tourist_login_back;
      ImageView ivTouristLoginBack = rootView.findViewById(id);
      if (ivTouristLoginBack == null) {
        break missingId;
      }

      id = R.id.login_bottom_tips_ll;
      LinearLayout loginBottomTipsLl = rootView.findViewById(id);
      if (loginBottomTipsLl == null) {
        break missingId;
      }

      id = R.id.login_logo_iv;
      AppCompatImageView loginLogoIv = rootView.findViewById(id);
      if (loginLogoIv == null) {
        break missingId;
      }

      id = R.id.login_logo_tv;
      AppCompatTextView loginLogoTv = rootView.findViewById(id);
      if (loginLogoTv == null) {
        break missingId;
      }

      id = R.id.server_choice_sp;
      // The Spinner is only looked up and stored; this class sets no adapter or selection on it.
      Spinner serverChoiceSp = rootView.findViewById(id);
      if (serverChoiceSp == null) {
        break missingId;
      }

      id = R.id.sns_login_buttons_ll;
      LinearLayout snsLoginButtonsLl = rootView.findViewById(id);
      if (snsLoginButtonsLl == null) {
        break missingId;
      }

      id = R.id.tv_bottomTip;
      AppCompatCheckedTextView tvBottomTip = rootView.findViewById(id);
      if (tvBottomTip == null) {
        break missingId;
      }

      id = R.id.tv_login_title;
      TextView tvLoginTitle = rootView.findViewById(id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      id = R.id.tv_tourist_login;
      TextView tvTouristLogin = rootView.findViewById(id);
      if (tvTouristLogin == null) {
        break missingId;
      }

      id = R.id.view_animation;
      LoginBackgroundView viewAnimation = rootView.findViewById(id);
      if (viewAnimation == null) {
        break missingId;
      }

      id = R.id.view_login_line;
      View viewLoginLine = rootView.findViewById(id);
      if (viewLoginLine == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, and the arguments must match the
      // constructor's order exactly.
      return new ActivityLoginBinding((RelativeLayout) rootView, check, container, flBg,
          guideLineTop, ivLoginQQ, ivLoginWeibo, ivLoginWeixin, ivPopStack, ivTouristLoginBack,
          loginBottomTipsLl, loginLogoIv, loginLogoTv, serverChoiceSp, snsLoginButtonsLl,
          tvBottomTip, tvLoginTitle, tvTouristLogin, viewAnimation, viewLoginLine);
    }
    // The id left from the failed lookup becomes a package:type/entry name, such as one ending in
    // id/view_login_line when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
