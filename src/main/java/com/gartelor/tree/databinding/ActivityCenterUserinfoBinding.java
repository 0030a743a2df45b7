/*
 * Gives typed access to the views of the activity_center_userinfo layout. inflate builds the view
 * tree from that layout, optionally adds it to a parent, and hands the root to bind. bind looks up
 * 27 views by id in a fixed order and passes them, with the root, to the private constructor,
 * which stores them in final fields. A binding therefore exists only when every one of these views
 * is present, and its fields never change afterwards.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rose.lily.R;

/**
 * Holds the views of activity_center_userinfo that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class ActivityCenterUserinfoBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind fills it by casting the view it is given to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView birthdayEt;

  @NonNull
  public final TextView changeNameTip;

  @NonNull
  public final TextView constellationTv;

  @NonNull
  public final EditText etEducation;

  @NonNull
  public final EditText etEmotion;

  @NonNull
  public final EditText etHeight;

  @NonNull
  public final EditText etIncome;

  @NonNull
  public final EditText etProfession;

  @NonNull
  public final EditText etWeight;

  @NonNull
  public final TextView interestEt;

  @NonNull
  public final ImageView ivUserInfoBack;

  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final RelativeLayout rlEducation;

  @NonNull
  public final RelativeLayout rlEmotion;

  @NonNull
  public final RelativeLayout rlGender;

  @NonNull
  public final RelativeLayout rlHeight;

  @NonNull
  public final RelativeLayout rlIncome;

  @NonNull
  public final RelativeLayout rlProfession;

  @NonNull
  public final RelativeLayout rlWeight;

  @NonNull
  public final TextView signatureEt;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvUserInfoFinish;

  @NonNull
  public final TextView uiLocateEt;

  @NonNull
  public final TextView uiLocationEt;

  /**
   * Typed as plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View userInfoBirthdayRl;

  @NonNull
  public final View userInfoItemLocate;

  @NonNull
  public final ImageView userInfoPortraitIv;

  private ActivityCenterUserinfoBinding(@NonNull LinearLayout rootView, @NonNull TextView birthdayEt, @NonNull TextView changeNameTip, @NonNull TextView constellationTv, @NonNull EditText etEducation, @NonNull EditText etEmotion, @NonNull EditText etHeight, @NonNull EditText etIncome, @NonNull EditText etProfession, @NonNull EditText etWeight, @NonNull TextView interestEt, @NonNull ImageView ivUserInfoBack, @NonNull TextView nicknameTv, @NonNull RelativeLayout rlEducation, @NonNull RelativeLayout rlEmotion, @NonNull RelativeLayout rlGender, @NonNull RelativeLayout rlHeight, @NonNull RelativeLayout rlIncome, @NonNull RelativeLayout rlProfession, @NonNull RelativeLayout rlWeight, @NonNull TextView signatureEt, @NonNull TextView tvGender, @NonNull TextView tvUserInfoFinish, @NonNull TextView uiLocateEt, @NonNull TextView uiLocationEt, @NonNull View userInfoBirthdayRl, @NonNull View userInfoItemLocate, @NonNull ImageView userInfoPortraitIv) {
    this.rootView = rootView;
    this.birthdayEt = birthdayEt;
    this.changeNameTip = changeNameTip;
    this.constellationTv = constellationTv;
    this.etEducation = etEducation;
    this.etEmotion = etEmotion;
    this.etHeight = etHeight;
    this.etIncome = etIncome;
    this.etProfession = etProfession;
    this.etWeight = etWeight;
    this.interestEt = interestEt;
    this.ivUserInfoBack = ivUserInfoBack;
    this.nicknameTv = nicknameTv;
    this.rlEducation = rlEducation;
    this.rlEmotion = rlEmotion;
    this.rlGender = rlGender;
    this.rlHeight = rlHeight;
    this.rlIncome = rlIncome;
    this.rlProfession = rlProfession;
    this.rlWeight = rlWeight;
    this.signatureEt = signatureEt;
    this.tvGender = tvGender;
    this.tvUserInfoFinish = tvUserInfoFinish;
    this.uiLocateEt = uiLocateEt;
    this.uiLocationEt = uiLocationEt;
    this.userInfoBirthdayRl = userInfoBirthdayRl;
    this.userInfoItemLocate = userInfoItemLocate;
    this.userInfoPortraitIv = userInfoPortraitIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCenterUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCenterUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root even when attaching, and the
    // root is then added by hand. The parent still lets the inflater build the root's layout
    // params. With attachToParent true, parent must not be null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_center_userinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCenterUserinfoBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the first missing view for
    // the error message.
    int id;
    // Each null check breaks out of this labelled block. Only a pass through every check reaches
    // the return, and the views after a missing one are never looked up.
    missingId: {
      id = R.id.birthday_et;
      // findViewById searches rootView and all its descendants, so a view is found at any depth.
      // Assigning the result to a typed local throws ClassCastException if the view at that id has
      // another class.
      TextView birthdayEt = rootView.findViewById(id);
      if (birthdayEt == null) {
        break missingId;
      }

      id = R.id.change_name_tip;
      TextView changeNameTip = rootView.findViewById(id);
      if (changeNameTip == null) {
        break missingId;
      }

      id = R.id.constellation_tv;
      TextView constellationTv = rootView.findViewById(id);
      if (constellationTv == null) {
        break missingId;
      }

      id = R.id.et_education;
      EditText etEducation = rootView.findViewById(id);
      if (etEducation == null) {
        break missingId;
      }

      id = R.id.et_emotion;
      EditText etEmotion = rootView.findViewById(id);
      if (etEmotion == null) {
        break missingId;
      }

      id = R.id.et_height;
      EditText etHeight = rootView.findViewById(id);
      if (etHeight == null) {
        break missingId;
      }

      id = R.id.et_income;
      EditText etIncome = rootView.findViewById(id);
      if (etIncome == null) {
        break missingId;
      }

      id = R.id.et_profession;
      EditText etProfession = rootView.findViewById(id);
      if (etProfession == null) {
        break missingId;
      }

      id = R.id.et_weight;
      EditText etWeight = rootView.findViewById(id);
      if (etWeight == null) {
        break missingId;
      }

      id = R.id.interest_et;
      TextView interestEt = rootView.findViewById(id);
      if (interestEt == null) {
        break missingId;
      }

      id = R.id.iv_user_info_back;
      ImageView ivUserInfoBack = rootView.findViewById(id);
      if (ivUserInfoBack == null) {
        break missingId;
      }

      id = R.id.nickname_tv;
      TextView nicknameTv = rootView.findViewById(id);
      if (nicknameTv == null) {
        break missingId;
      }

      id = R.id.rl_education;
      RelativeLayout rlEducation = rootView.findViewById(id);
      if (rlEducation == null) {
        break missingId;
      }

      id = R.id.rl_emotion;
      RelativeLayout rlEmotion = rootView.findViewById(id);
      if (rlEmotion == null) {
        break missingId;
      }

      id = R.id.rl_gender;
      RelativeLayout rlGender = rootView.findViewById(id);
      if (rlGender == null) {
        break missingId;
      }

      id = R.id.rl_height;
      RelativeLayout rlHeight = rootView.findViewById(id);
      if (rlHeight == null) {
        break missingId;
      }

      id = R.id.rl_income;
      RelativeLayout rlIncome = rootView.findViewById(id);
      if (rlIncome == null) {
        break missingId;
      }

      id = R.id.rl_profession;
      RelativeLayout rlProfession = rootView.findViewById(id);
      if (rlProfession == null) {
        break missingId;
      }

      id = R.id.rl_weight;
      RelativeLayout rlWeight = rootView.findViewById(id);
      if (rlWeight == null) {
        break missingId;
      }

      id = R.id.signature_et;
      TextView signatureEt = rootView.findViewById(id);
      if (signatureEt == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = rootView.findViewById(id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_user_info_finish;
      TextView tvUserInfoFinish = rootView.findViewById(id);
      if (tvUserInfoFinish == null) {
        break missingId;
      }

      id = R.id.ui_locate_et;
      TextView uiLocateEt = rootView.findViewById(id);
      if (uiLocateEt == null) {
        break missingId;
      }

      id = R.id.ui_location_et;
      TextView uiLocationEt = rootView.findViewById(id);
      if (uiLocationEt == null) {
        break missingId;
      }

      // This lookup and the next accept any view class, because their locals are plain View.
      id = R.id.user_info_birthday_rl;
      View userInfoBirthdayRl = rootView.findViewById(id);
      if (userInfoBirthdayRl == null) {
        break missingId;
      }

      id = R.id.user_info_item_locate;
      View userInfoItemLocate = rootView.findViewById(id);
      if (userInfoItemLocate == null) {
        break missingId;
      }

      id = R.id.user_info_portrait_iv;
      ImageView userInfoPortraitIv = rootView.findViewById(id);
      if (userInfoPortraitIv == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type makes bind throw a
      // ClassCastException, even after every lookup has succeeded.
      return new ActivityCenterUserinfoBinding((LinearLayout) rootView, birthdayEt, changeNameTip, constellationTv, etEducation, etEmotion, etHeight, etIncome, etProfession, etWeight, interestEt, ivUserInfoBack, nicknameTv, rlEducation, rlEmotion, rlGender, rlHeight, rlIncome, rlProfession, rlWeight, signatureEt, tvGender, tvUserInfoFinish, uiLocateEt, uiLocationEt, userInfoBirthdayRl, userInfoItemLocate, userInfoPortraitIv);
    }
    // getResourceName turns the numeric id into its full name, of the form package:id/name. For
    // example, a missing et_income is reported as ending in id/et_income.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first missing view in lookup order; any others that are missing
    // are not reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
