/*
 * Binds the activity_new_user_info_first layout, resolving fifteen child views by id and exposing
 * them alongside the LinearLayout root. The userInfoFirstLayout field is not a child: bind assigns
 * the root itself to it, so it and getRoot return the same object. Both inflate overloads build
 * the tree and delegate to bind. bind either returns a complete binding or throws on the first id
 * it cannot find.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.rose.lily.R;

public final class ActivityNewUserInfoFirstBinding implements ViewBinding {
  /**
   * Same instance as userInfoFirstLayout, because bind passes the root cast to LinearLayout for
   * both constructor arguments.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatEditText etInputNick;

  @NonNull
  public final AppCompatImageView femaleChoice;

  @NonNull
  public final FrameLayout femaleItem;

  @NonNull
  public final AppCompatImageView maleChoice;

  @NonNull
  public final FrameLayout maleItem;

  @NonNull
  public final AppCompatTextView titleName;

  @NonNull
  public final AppCompatTextView tvBirthday;

  @NonNull
  public final AppCompatTextView userInfoFirstAgeLabel;

  @NonNull
  public final LinearLayout userInfoFirstLayout;

  /**
   * userInfoFirstLine1, userInfoFirstLine2, userInfoFirstLine3 and vStatusSpace are typed as plain
   * View. Any view class carrying those ids satisfies bind, and no cast can fail for them.
   */
  @NonNull
  public final View userInfoFirstLine1;

  @NonNull
  public final View userInfoFirstLine2;

  @NonNull
  public final View userInfoFirstLine3;

  @NonNull
  public final AppCompatTextView userInfoFirstNickNameLabel;

  @NonNull
  public final AppCompatTextView userInfoFirstSexLabel;

  @NonNull
  public final View vStatusSpace;

  /**
   * Private and reached only from bind. It stores the arguments unchanged, so rootView and
   * userInfoFirstLayout arrive as the same reference.
   */
  private ActivityNewUserInfoFirstBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull AppCompatEditText etInputNick,
      @NonNull AppCompatImageView femaleChoice, @NonNull FrameLayout femaleItem,
      @NonNull AppCompatImageView maleChoice, @NonNull FrameLayout maleItem,
      @NonNull AppCompatTextView titleName, @NonNull AppCompatTextView tvBirthday,
      @NonNull AppCompatTextView userInfoFirstAgeLabel,
      @NonNull LinearLayout userInfoFirstLayout, @NonNull View userInfoFirstLine1,
      @NonNull View userInfoFirstLine2, @NonNull View userInfoFirstLine3,
      @NonNull AppCompatTextView userInfoFirstNickNameLabel,
      @NonNull AppCompatTextView userInfoFirstSexLabel, @NonNull View vStatusSpace) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etInputNick = etInputNick;
    this.femaleChoice = femaleChoice;
    this.femaleItem = femaleItem;
    this.maleChoice = maleChoice;
    this.maleItem = maleItem;
    this.titleName = titleName;
    this.tvBirthday = tvBirthday;
    this.userInfoFirstAgeLabel = userInfoFirstAgeLabel;
    this.userInfoFirstLayout = userInfoFirstLayout;
    this.userInfoFirstLine1 = userInfoFirstLine1;
    this.userInfoFirstLine2 = userInfoFirstLine2;
    this.userInfoFirstLine3 = userInfoFirstLine3;
    this.userInfoFirstNickNameLabel = userInfoFirstNickNameLabel;
    this.userInfoFirstSexLabel = userInfoFirstSexLabel;
    this.vStatusSpace = vStatusSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewUserInfoFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root's layout_ attributes from the XML produce no
    // LayoutParams until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewUserInfoFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. The parent only shapes LayoutParams, and addView below
    // performs the attachment, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_new_user_info_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewUserInfoFirstBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view not found.
    int id;
    missingId: {
      // Lookups run in constructor-argument order, and the first absent view ends the sequence.
      // The earliest missing id is the only one reported, even when several are absent.
      id = R.id.btn_next;
      AppCompatButton btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_input_nick;
      AppCompatEditText etInputNick = rootView.findViewById(id);
      if (etInputNick == null) {
        break missingId;
      }

      id = R.id.female_choice;
      AppCompatImageView femaleChoice = rootView.findViewById(id);
      if (femaleChoice == null) {
        break missingId;
      }

      id = R.id.female_item;
      FrameLayout femaleItem = rootView.findViewById(id);
      if (femaleItem == null) {
        break missingId;
      }

      id = R.id.male_choice;
      AppCompatImageView maleChoice = rootView.findViewById(id);
      if (maleChoice == null) {
        break missingId;
      }

      id = R.id.male_item;
      FrameLayout maleItem = rootView.findViewById(id);
      if (maleItem == null) {
        break missingId;
      }

      id = R.id.title_name;
      AppCompatTextView titleName = rootView.findViewById(id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      AppCompatTextView tvBirthday = rootView.findViewById(id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.user_info_first_age_label;
      AppCompatTextView userInfoFirstAgeLabel = rootView.findViewById(id);
      if (userInfoFirstAgeLabel == null) {
        break missingId;
      }

      // The root is used directly, with no lookup or null check, and id is left unchanged. This
      // cast runs mid-sequence, so a root that is not a LinearLayout throws a ClassCastException
      // here, before the line and label views are even searched for.
      LinearLayout userInfoFirstLayout = (LinearLayout) rootView;

      id = R.id.user_info_first_line1;
      View userInfoFirstLine1 = rootView.findViewById(id);
      if (userInfoFirstLine1 == null) {
        break missingId;
      }

      id = R.id.user_info_first_line2;
      View userInfoFirstLine2 = rootView.findViewById(id);
      if (userInfoFirstLine2 == null) {
        break missingId;
      }

      id = R.id.user_info_first_line3;
      View userInfoFirstLine3 = rootView.findViewById(id);
      if (userInfoFirstLine3 == null) {
        break missingId;
      }

      id = R.id.user_info_first_nick_name_label;
      AppCompatTextView userInfoFirstNickNameLabel = rootView.findViewById(id);
      if (userInfoFirstNickNameLabel == null) {
        break missingId;
      }

      id = R.id.user_info_first_sex_label;
      AppCompatTextView userInfoFirstSexLabel = rootView.findViewById(id);
      if (userInfoFirstSexLabel == null) {
        break missingId;
      }

      id = R.id.v_status_space;
      View vStatusSpace = rootView.findViewById(id);
      if (vStatusSpace == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument. Both casts yield the same
      // object.
      return new ActivityNewUserInfoFirstBinding((LinearLayout) rootView, btnNext, etInputNick,
          femaleChoice, femaleItem, maleChoice, maleItem, titleName, tvBirthday,
          userInfoFirstAgeLabel, userInfoFirstLayout, userInfoFirstLine1, userInfoFirstLine2,
          userInfoFirstLine3, userInfoFirstNickNameLabel, userInfoFirstSexLabel, vStatusSpace);
    }
    // Example: if user_info_first_line2 is absent, id still holds R.id.user_info_first_line2. The
    // message ends with its package-qualified name, and user_info_first_line3 and every view after
    // it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
