/*
 * Gives typed access to the views of the activity_registe_rest_psd layout: 24 public fields plus
 * the root. Both inflate overloads inflate without attaching and hand the root to bind. bind runs
 * 23 lookups by ID in a fixed order and assigns the root itself to registerRestPsdLayout. The
 * first missing view stops binding with a NullPointerException that names its resource. When every
 * lookup succeeds, the private constructor stores all references in final fields, so the binding
 * reflects only the hierarchy it was bound to.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.qz.video.view.TimeButton;
import com.rose.lily.R;

public final class ActivityRegisteRestPsdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatTextView code;

  @NonNull
  public final AppCompatEditText etInviteCode;

  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final AppCompatEditText etRegisterPhone;

  @NonNull
  public final AppCompatEditText etVerifyCode;

  @NonNull
  public final AppCompatTextView inviteCode;

  @NonNull
  public final RelativeLayout inviteLayout;

  @NonNull
  public final AppCompatImageView ivClearNumber;

  @NonNull
  public final AppCompatImageView ivInviteTag;

  @NonNull
  public final AppCompatImageView ivSeePassword;

  @NonNull
  public final AppCompatTextView leftTitle;

  @NonNull
  public final AppCompatTextView password;

  @NonNull
  public final RelativeLayout registerRestLayout1;

  @NonNull
  public final RelativeLayout registerRestLayout2;

  @NonNull
  public final RelativeLayout registerRestLayout3;

  /**
   * Not found by ID. bind assigns the root view itself, so this field is the same object as
   * rootView and getRoot.
   */
  @NonNull
  public final LinearLayout registerRestPsdLayout;

  /**
   * The four separator fields are typed as plain View, so subclass methods need an explicit cast.
   */
  @NonNull
  public final View registerRestPsdLine1;

  @NonNull
  public final View registerRestPsdLine2;

  @NonNull
  public final View registerRestPsdLine3;

  @NonNull
  public final View registerRestPsdLine4;

  /**
   * The view found under the sendCode ID has to be a TimeButton, otherwise the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final TimeButton sendCode;

  @NonNull
  public final AppCompatTextView tvCountryCode;

  /**
   * Declared as View here, so bind only requires that some view has the v_status_space ID.
   */
  @NonNull
  public final View vStatusSpace;

  private ActivityRegisteRestPsdBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull AppCompatTextView code,
      @NonNull AppCompatEditText etInviteCode, @NonNull AppCompatEditText etPassword,
      @NonNull AppCompatEditText etRegisterPhone, @NonNull AppCompatEditText etVerifyCode,
      @NonNull AppCompatTextView inviteCode, @NonNull RelativeLayout inviteLayout,
      @NonNull AppCompatImageView ivClearNumber, @NonNull AppCompatImageView ivInviteTag,
      @NonNull AppCompatImageView ivSeePassword, @NonNull AppCompatTextView leftTitle,
      @NonNull AppCompatTextView password, @NonNull RelativeLayout registerRestLayout1,
      @NonNull RelativeLayout registerRestLayout2, @NonNull RelativeLayout registerRestLayout3,
      @NonNull LinearLayout registerRestPsdLayout, @NonNull View registerRestPsdLine1,
      @NonNull View registerRestPsdLine2, @NonNull View registerRestPsdLine3,
      @NonNull View registerRestPsdLine4, @NonNull TimeButton sendCode,
      @NonNull AppCompatTextView tvCountryCode, @NonNull View vStatusSpace) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.code = code;
    this.etInviteCode = etInviteCode;
    this.etPassword = etPassword;
    this.etRegisterPhone = etRegisterPhone;
    this.etVerifyCode = etVerifyCode;
    this.inviteCode = inviteCode;
    this.inviteLayout = inviteLayout;
    this.ivClearNumber = ivClearNumber;
    this.ivInviteTag = ivInviteTag;
    this.ivSeePassword = ivSeePassword;
    this.leftTitle = leftTitle;
    this.password = password;
    this.registerRestLayout1 = registerRestLayout1;
    this.registerRestLayout2 = registerRestLayout2;
    this.registerRestLayout3 = registerRestLayout3;
    this.registerRestPsdLayout = registerRestPsdLayout;
    this.registerRestPsdLine1 = registerRestPsdLine1;
    this.registerRestPsdLine2 = registerRestPsdLine2;
    this.registerRestPsdLine3 = registerRestPsdLine3;
    this.registerRestPsdLine4 = registerRestPsdLine4;
    this.sendCode = sendCode;
    this.tvCountryCode = tvCountryCode;
    this.vStatusSpace = vStatusSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisteRestPsdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller gets a detached root to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisteRestPsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value equal to the layout root. Passing true would return the
    // parent instead, and bind would then look up views and cast from the wrong view.
    View root = inflater.inflate(R.layout.activity_registe_rest_psd, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisteRestPsdBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, leaving id set to the ID that failed, for the
    // error path below.
    missingId: {
      id = R.id.btn_next;
      // findViewById casts its result to the declared local type. A view with the right ID but the
      // wrong class throws ClassCastException here instead of breaking out.
      AppCompatButton btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.code;
      AppCompatTextView code = rootView.findViewById(id);
      if (code == null) {
        break missingId;
      }

      id = R.id.et_invite_code;
      AppCompatEditText etInviteCode = rootView.findViewById(id);
      if (etInviteCode == null) {
        break missingId;
      }

      id = R.id.et_password;
      AppCompatEditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so only the first missing ID is reported. If
      // et_registerPhone and sendCode are both absent, the error names et_registerPhone.
      id = R.id.et_registerPhone;
      AppCompatEditText etRegisterPhone = rootView.findViewById(id);
      if (etRegisterPhone == null) {
        break missingId;
      }

      id = R.id.et_verify_code;
      AppCompatEditText etVerifyCode = rootView.findViewById(id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.inviteCode;
      AppCompatTextView inviteCode = rootView.findViewById(id);
      if (inviteCode == null) {
        break missingId;
      }

      id = R.id.invite_layout;
      RelativeLayout inviteLayout = rootView.findViewById(id);
      if (inviteLayout == null) {
        break missingId;
      }

      id = R.id.iv_clearNumber;
      AppCompatImageView ivClearNumber = rootView.findViewById(id);
      if (ivClearNumber == null) {
        break missingId;
      }

      id = R.id.iv_inviteTag;
      AppCompatImageView ivInviteTag = rootView.findViewById(id);
      if (ivInviteTag == null) {
        break missingId;
      }

      id = R.id.iv_seePassword;
      AppCompatImageView ivSeePassword = rootView.findViewById(id);
      if (ivSeePassword == null) {
        break missingId;
      }

      id = R.id.leftTitle;
      AppCompatTextView leftTitle = rootView.findViewById(id);
      if (leftTitle == null) {
        break missingId;
      }

      id = R.id.password;
      AppCompatTextView password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.register_rest_layout_1;
      RelativeLayout registerRestLayout1 = rootView.findViewById(id);
      if (registerRestLayout1 == null) {
        break missingId;
      }

      id = R.id.register_rest_layout_2;
      RelativeLayout registerRestLayout2 = rootView.findViewById(id);
      if (registerRestLayout2 == null) {
        break missingId;
      }

      id = R.id.register_rest_layout_3;
      RelativeLayout registerRestLayout3 = rootView.findViewById(id);
      if (registerRestLayout3 == null) {
        break missingId;
      }

      // The root doubles as registerRestPsdLayout, so this step does no lookup and cannot break
      // out. A root that is not a LinearLayout throws ClassCastException here, before the
      // separator lookups run.
      LinearLayout registerRestPsdLayout = (LinearLayout) rootView;

      // The four separator lookups only check that each ID exists, because any View subclass
      // satisfies the declared type.
      id = R.id.register_rest_psd_line1;
      View registerRestPsdLine1 = rootView.findViewById(id);
      if (registerRestPsdLine1 == null) {
        break missingId;
      }

      id = R.id.register_rest_psd_line2;
      View registerRestPsdLine2 = rootView.findViewById(id);
      if (registerRestPsdLine2 == null) {
        break missingId;
      }

      id = R.id.register_rest_psd_line3;
      View registerRestPsdLine3 = rootView.findViewById(id);
      if (registerRestPsdLine3 == null) {
        break missingId;
      }

      id = R.id.register_rest_psd_line4;
      View registerRestPsdLine4 = rootView.findViewById(id);
      if (registerRestPsdLine4 == null) {
        break missingId;
      }

      id = R.id.sendCode;
      TimeButton sendCode = rootView.findViewById(id);
      if (sendCode == null) {
        break missingId;
      }

      id = R.id.tv_countryCode;
      AppCompatTextView tvCountryCode = rootView.findViewById(id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.v_status_space;
      View vStatusSpace = rootView.findViewById(id);
      if (vStatusSpace == null) {
        break missingId;
      }

      // Reached only after all 23 lookups succeed. The root is passed twice, once as rootView and
      // once as registerRestPsdLayout.
      return new ActivityRegisteRestPsdBinding((LinearLayout) rootView, btnNext, code, etInviteCode,
          etPassword, etRegisterPhone, etVerifyCode, inviteCode, inviteLayout, ivClearNumber,
          ivInviteTag, ivSeePassword, leftTitle, password, registerRestLayout1, registerRestLayout2,
          registerRestLayout3, registerRestPsdLayout, registerRestPsdLine1, registerRestPsdLine2,
          registerRestPsdLine3, registerRestPsdLine4, sendCode, tvCountryCode, vStatusSpace);
    }
    // Maps the failed ID back to its resource name. For example, a missing tv_countryCode produces
    // "Missing required view with ID: <package>:id/tv_countryCode".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
