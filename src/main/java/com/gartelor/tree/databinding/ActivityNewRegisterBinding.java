/*
 * Holds typed references to twelve child views of the activity_new_register layout, plus its
 * LinearLayout root. inflate builds the tree and delegates to bind, which resolves every child by
 * id before the private constructor runs, so no binding exists with a missing view. Once built,
 * the object only exposes final references and never searches the tree again. Any listeners, text
 * or state on these views belong to whoever holds the binding.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.qz.video.view.TimeButton;
import com.qz.video.view_new.CheckableImageButton;
import com.rose.lily.R;

public final class ActivityNewRegisterBinding implements ViewBinding {
  /**
   * The inflated or bound top view, returned by getRoot. It is the same object that bind received,
   * cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView newRegisterClearPhoneNumber;

  @NonNull
  public final AppCompatImageView newRegisterClose;

  /**
   * findViewById's result is cast on assignment in bind. The view with this id must therefore be a
   * TimeButton or a subclass, or bind throws a ClassCastException instead of the missing-view
   * exception.
   */
  @NonNull
  public final TimeButton newRegisterGetVerifyCode;

  @NonNull
  public final AppCompatEditText newRegisterInviteCode;

  @NonNull
  public final LinearLayout newRegisterInviteCodeLayout;

  @NonNull
  public final AppCompatTextView newRegisterNationalCode;

  @NonNull
  public final AppCompatCheckedTextView newRegisterNext;

  @NonNull
  public final AppCompatEditText newRegisterPhone;

  @NonNull
  public final AppCompatEditText newRegisterPwd;

  @NonNull
  public final CheckableImageButton newRegisterPwdBtn;

  @NonNull
  public final AppCompatTextView newRegisterTitle;

  @NonNull
  public final AppCompatEditText newRegisterVerifyCode;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null. The constructor stores references and validates nothing itself.
   */
  private ActivityNewRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView newRegisterClearPhoneNumber,
      @NonNull AppCompatImageView newRegisterClose, @NonNull TimeButton newRegisterGetVerifyCode,
      @NonNull AppCompatEditText newRegisterInviteCode,
      @NonNull LinearLayout newRegisterInviteCodeLayout,
      @NonNull AppCompatTextView newRegisterNationalCode,
      @NonNull AppCompatCheckedTextView newRegisterNext, @NonNull AppCompatEditText newRegisterPhone,
      @NonNull AppCompatEditText newRegisterPwd, @NonNull CheckableImageButton newRegisterPwdBtn,
      @NonNull AppCompatTextView newRegisterTitle,
      @NonNull AppCompatEditText newRegisterVerifyCode) {
    this.rootView = rootView;
    this.newRegisterClearPhoneNumber = newRegisterClearPhoneNumber;
    this.newRegisterClose = newRegisterClose;
    this.newRegisterGetVerifyCode = newRegisterGetVerifyCode;
    this.newRegisterInviteCode = newRegisterInviteCode;
    this.newRegisterInviteCodeLayout = newRegisterInviteCodeLayout;
    this.newRegisterNationalCode = newRegisterNationalCode;
    this.newRegisterNext = newRegisterNext;
    this.newRegisterPhone = newRegisterPhone;
    this.newRegisterPwd = newRegisterPwd;
    this.newRegisterPwdBtn = newRegisterPwdBtn;
    this.newRegisterTitle = newRegisterTitle;
    this.newRegisterVerifyCode = newRegisterVerifyCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no LayoutParams from the layout XML. Use the
    // three-argument form when the container type should shape them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches manually afterwards. This keeps the returned
    // root equal to the layout's own top view rather than the parent. When attachToParent is true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_new_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewRegisterBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view not found.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first absent view. If several ids are
      // missing, only the earliest one in this sequence is reported.
      id = R.id.new_register_clear_phone_number;
      AppCompatImageView newRegisterClearPhoneNumber = rootView.findViewById(id);
      if (newRegisterClearPhoneNumber == null) {
        break missingId;
      }

      id = R.id.new_register_close;
      AppCompatImageView newRegisterClose = rootView.findViewById(id);
      if (newRegisterClose == null) {
        break missingId;
      }

      id = R.id.new_register_get_verify_code;
      TimeButton newRegisterGetVerifyCode = rootView.findViewById(id);
      if (newRegisterGetVerifyCode == null) {
        break missingId;
      }

      id = R.id.new_register_invite_code;
      AppCompatEditText newRegisterInviteCode = rootView.findViewById(id);
      if (newRegisterInviteCode == null) {
        break missingId;
      }

      id = R.id.new_register_invite_code_layout;
      LinearLayout newRegisterInviteCodeLayout = rootView.findViewById(id);
      if (newRegisterInviteCodeLayout == null) {
        break missingId;
      }

      id = R.id.new_register_national_code;
      AppCompatTextView newRegisterNationalCode = rootView.findViewById(id);
      if (newRegisterNationalCode == null) {
        break missingId;
      }

      id = R.id.new_register_next;
      AppCompatCheckedTextView newRegisterNext = rootView.findViewById(id);
      if (newRegisterNext == null) {
        break missingId;
      }

      id = R.id.new_register_phone;
      AppCompatEditText newRegisterPhone = rootView.findViewById(id);
      if (newRegisterPhone == null) {
        break missingId;
      }

      id = R.id.new_register_pwd;
      AppCompatEditText newRegisterPwd = rootView.findViewById(id);
      if (newRegisterPwd == null) {
        break missingId;
      }

      id = R.id.new_register_pwd_btn;
      CheckableImageButton newRegisterPwdBtn = rootView.findViewById(id);
      if (newRegisterPwdBtn == null) {
        break missingId;
      }

      id = R.id.new_register_title;
      AppCompatTextView newRegisterTitle = rootView.findViewById(id);
      if (newRegisterTitle == null) {
        break missingId;
      }

      id = R.id.new_register_verify_code;
      AppCompatEditText newRegisterVerifyCode = rootView.findViewById(id);
      if (newRegisterVerifyCode == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups succeed. A root that is not a LinearLayout
      // therefore fails here with a ClassCastException, never with the missing-view message.
      return new ActivityNewRegisterBinding((LinearLayout) rootView, newRegisterClearPhoneNumber,
          newRegisterClose, newRegisterGetVerifyCode, newRegisterInviteCode,
          newRegisterInviteCodeLayout, newRegisterNationalCode, newRegisterNext, newRegisterPhone,
          newRegisterPwd, newRegisterPwdBtn, newRegisterTitle, newRegisterVerifyCode);
    }
    // Example: if every view through new_register_pwd_btn is found but new_register_title is
    // absent, id still equals R.id.new_register_title. The thrown message ends with its
    // package-qualified resource name, and new_register_verify_code is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
