/*
 * Binds the red-envelope dialog layout: inflate builds the tree from
 * R.layout.chat_dialog_show_red_envelop_layout, and bind resolves thirteen child views by id into
 * public final fields. Several fields come in pairs, one with an Opened suffix and one without,
 * and each pair is two separate views with separate ids. All thirteen are bound every time, so a
 * caller can switch between them without further lookups. Binding fails as a whole on the first
 * missing id, and getRoot returns the LinearLayout root for display.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.view.MyUserPhoto;
import com.rose.lily.R;

/**
 * Implements ViewBinding, whose contract is only getRoot; everything else here is static factories
 * and fields set once.
 */
public final class ChatDialogShowRedEnvelopLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatImageView redEnvelopBg;

  /**
   * redEnvelopHead and redEnvelopHeadOpened share a type but come from different ids, so a wrong
   * field choice compiles and silently writes to the other view.
   */
  @NonNull
  public final MyUserPhoto redEnvelopHead;

  @NonNull
  public final MyUserPhoto redEnvelopHeadOpened;

  @NonNull
  public final AppCompatImageView redEnvelopOpen;

  @NonNull
  public final LinearLayout redEnvelopOpened;

  @NonNull
  public final AppCompatTextView redEnvelopOpenedCount;

  @NonNull
  public final AppCompatTextView redEnvelopOpenedTitle;

  @NonNull
  public final LinearLayout redEnvelopReceive;

  @NonNull
  public final AppCompatTextView redEnvelopTitle;

  @NonNull
  public final AppCompatTextView redEnvelopTitleOpened;

  @NonNull
  public final AppCompatTextView redEnvelopUsername;

  @NonNull
  public final AppCompatTextView redEnvelopUsernameOpened;

  /**
   * The thirteen arguments follow the same order bind looks them up. Six of them are
   * AppCompatTextView, so swapping two still compiles but binds the wrong views to the fields.
   */
  private ChatDialogShowRedEnvelopLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull AppCompatImageView redEnvelopBg,
      @NonNull MyUserPhoto redEnvelopHead, @NonNull MyUserPhoto redEnvelopHeadOpened,
      @NonNull AppCompatImageView redEnvelopOpen, @NonNull LinearLayout redEnvelopOpened,
      @NonNull AppCompatTextView redEnvelopOpenedCount,
      @NonNull AppCompatTextView redEnvelopOpenedTitle, @NonNull LinearLayout redEnvelopReceive,
      @NonNull AppCompatTextView redEnvelopTitle, @NonNull AppCompatTextView redEnvelopTitleOpened,
      @NonNull AppCompatTextView redEnvelopUsername,
      @NonNull AppCompatTextView redEnvelopUsernameOpened) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.redEnvelopBg = redEnvelopBg;
    this.redEnvelopHead = redEnvelopHead;
    this.redEnvelopHeadOpened = redEnvelopHeadOpened;
    this.redEnvelopOpen = redEnvelopOpen;
    this.redEnvelopOpened = redEnvelopOpened;
    this.redEnvelopOpenedCount = redEnvelopOpenedCount;
    this.redEnvelopOpenedTitle = redEnvelopOpenedTitle;
    this.redEnvelopReceive = redEnvelopReceive;
    this.redEnvelopTitle = redEnvelopTitle;
    this.redEnvelopTitleOpened = redEnvelopTitleOpened;
    this.redEnvelopUsername = redEnvelopUsername;
    this.redEnvelopUsernameOpened = redEnvelopUsernameOpened;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatDialogShowRedEnvelopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, leaving the root without parent layout params until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatDialogShowRedEnvelopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when attachToParent is true; addView below does the attaching, so
    // that case needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_dialog_show_red_envelop_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatDialogShowRedEnvelopLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view is named in the error.
    int id;
    missingId: {
      // Thirteen lookups follow in field order. A missing view anywhere aborts the whole binding,
      // so every one of these ids must exist in the layout, including views the caller never
      // touches.
      id = R.id.btn_close;
      AppCompatImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.red_envelop_bg;
      AppCompatImageView redEnvelopBg = rootView.findViewById(id);
      if (redEnvelopBg == null) {
        break missingId;
      }

      id = R.id.red_envelop_head;
      MyUserPhoto redEnvelopHead = rootView.findViewById(id);
      if (redEnvelopHead == null) {
        break missingId;
      }

      id = R.id.red_envelop_head_opened;
      MyUserPhoto redEnvelopHeadOpened = rootView.findViewById(id);
      if (redEnvelopHeadOpened == null) {
        break missingId;
      }

      id = R.id.red_envelop_open;
      AppCompatImageView redEnvelopOpen = rootView.findViewById(id);
      if (redEnvelopOpen == null) {
        break missingId;
      }

      // findViewById's generic result is cast to LinearLayout on assignment. An id naming a view
      // of another class therefore throws ClassCastException here instead of being reported as
      // missing.
      id = R.id.red_envelop_opened;
      LinearLayout redEnvelopOpened = rootView.findViewById(id);
      if (redEnvelopOpened == null) {
        break missingId;
      }

      id = R.id.red_envelop_opened_count;
      AppCompatTextView redEnvelopOpenedCount = rootView.findViewById(id);
      if (redEnvelopOpenedCount == null) {
        break missingId;
      }

      id = R.id.red_envelop_opened_title;
      AppCompatTextView redEnvelopOpenedTitle = rootView.findViewById(id);
      if (redEnvelopOpenedTitle == null) {
        break missingId;
      }

      id = R.id.red_envelop_receive;
      LinearLayout redEnvelopReceive = rootView.findViewById(id);
      if (redEnvelopReceive == null) {
        break missingId;
      }

      id = R.id.red_envelop_title;
      AppCompatTextView redEnvelopTitle = rootView.findViewById(id);
      if (redEnvelopTitle == null) {
        break missingId;
      }

      id = R.id.red_envelop_title_opened;
      AppCompatTextView redEnvelopTitleOpened = rootView.findViewById(id);
      if (redEnvelopTitleOpened == null) {
        break missingId;
      }

      id = R.id.red_envelop_username;
      AppCompatTextView redEnvelopUsername = rootView.findViewById(id);
      if (redEnvelopUsername == null) {
        break missingId;
      }

      id = R.id.red_envelop_username_opened;
      AppCompatTextView redEnvelopUsernameOpened = rootView.findViewById(id);
      if (redEnvelopUsernameOpened == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout root; a different root type throws
      // ClassCastException.
      return new ChatDialogShowRedEnvelopLayoutBinding((LinearLayout) rootView, btnClose,
          redEnvelopBg, redEnvelopHead, redEnvelopHeadOpened, redEnvelopOpen, redEnvelopOpened,
          redEnvelopOpenedCount, redEnvelopOpenedTitle, redEnvelopReceive, redEnvelopTitle,
          redEnvelopTitleOpened, redEnvelopUsername, redEnvelopUsernameOpened);
    }
    // id still holds the id of whichever lookup broke out, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
