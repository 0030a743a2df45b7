/*
 * Binds the live_studio_dialog_recharge_pay layout. inflate builds the layout and hands its root
 * to bind. bind fills the four view fields and keeps the root for getRoot. Before each lookup bind
 * stores that view's id, so a null result breaks out of the labelled block and the exception can
 * name the view that is missing.
 */
package com.talteren.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talteren.bridge.R;

/**
 * Holds the views of live_studio_dialog_recharge_pay that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class LiveStudioDialogRechargePayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button payCommit;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView rechargePro;

  @NonNull
  public final RecyclerView recyclerView;

  private LiveStudioDialogRechargePayBinding(@NonNull LinearLayout rootView, @NonNull Button payCommit, @NonNull RadioGroup radioGroup, @NonNull TextView rechargePro, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.payCommit = payCommit;
    this.radioGroup = radioGroup;
    this.rechargePro = rechargePro;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioDialogRechargePayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioDialogRechargePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that bind works on the layout root itself; when attachToParent
    // is true the root is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.live_studio_dialog_recharge_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioDialogRechargePayBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.pay_commit;
      Button payCommit = rootView.findViewById(id);
      if (payCommit == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.recharge_pro;
      TextView rechargePro = rootView.findViewById(id);
      if (rechargePro == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LiveStudioDialogRechargePayBinding((LinearLayout) rootView, payCommit, radioGroup, rechargePro, recyclerView);
    }
    // Reached only through a break; getResourceName turns the stored id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
