/*
 * Turns the activity_chat_room_list layout into a holder with typed fields for six of its views.
 * Either inflate method builds the tree from the layout resource and passes its root straight to
 * bind, and bind can also be called on its own for a tree that already exists. A finished binding
 * keeps only the references it was given and never looks views up again.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.rose.lily.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the views of activity_chat_room_list that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class ActivityChatRoomListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View commonBack;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView titleClear;

  @NonNull
  public final TextView titleMsg;

  @NonNull
  public final View viewImStatus;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Private, so every instance comes from bind after all six lookups succeeded, which keeps each
   * field non-null.
   */
  private ActivityChatRoomListBinding(@NonNull LinearLayout rootView, @NonNull View commonBack, @NonNull MagicIndicator magicIndicator, @NonNull TextView titleClear, @NonNull TextView titleMsg, @NonNull View viewImStatus, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.commonBack = commonBack;
    this.magicIndicator = magicIndicator;
    this.titleClear = titleClear;
    this.titleMsg = titleMsg;
    this.viewImStatus = viewImStatus;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatRoomListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params for the root.
    // Attaching happens below, so passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_chat_room_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatRoomListBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so a break out of the labeled block leaves it naming
    // the missing view. For example, if common_back and magic_indicator are found but title_clear
    // is not, the message is built from title_clear.
    int id;
    missingId: {
      id = R.id.common_back;
      View commonBack = rootView.findViewById(id);
      if (commonBack == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.title_clear;
      TextView titleClear = rootView.findViewById(id);
      if (titleClear == null) {
        break missingId;
      }

      id = R.id.title_msg;
      TextView titleMsg = rootView.findViewById(id);
      if (titleMsg == null) {
        break missingId;
      }

      id = R.id.view_im_status;
      View viewImStatus = rootView.findViewById(id);
      if (viewImStatus == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      return new ActivityChatRoomListBinding((LinearLayout) rootView, commonBack, magicIndicator, titleClear, titleMsg, viewImStatus, viewPager2);
    }
    // getResourceName gives the full package:type/entry name of the id, which goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
