/*
 * Binds the quick recharge dialog layout, whose root is a RelativeLayout, to typed fields for two
 * FrameLayout containers, a close image and a title. inflate reads the layout and hands the tree
 * to bind. bind checks the four child ids in order and builds the binding only when all are
 * present, otherwise throwing a NullPointerException that names the first missing id.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorvedor.module.livestudio.R;


public final class LiveStudioDialogQuickRechargeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout btnAlipay;

  @NonNull
  public final FrameLayout btnWechat;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView title;

  /**
   * Private so that only bind, after its lookups succeed, can create an instance.
   */
  private LiveStudioDialogQuickRechargeBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout btnAlipay, @NonNull FrameLayout btnWechat, @NonNull ImageView ivClose,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnAlipay = btnAlipay;
    this.btnWechat = btnWechat;
    this.ivClose = ivClose;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioDialogQuickRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioDialogQuickRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here. Attaching is done by addView below, so the
    // returned root is the inflated view and not the parent; attachToParent true therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.live_studio_dialog_quick_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioDialogQuickRechargeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The first id not found stops the lookups. If the first two lookups succeed but iv_close
      // does not, the error names iv_close.
      id = R.id.btn_alipay;
      FrameLayout btnAlipay = rootView.findViewById(id);
      if (btnAlipay == null) {
        break missingId;
      }

      id = R.id.btn_wechat;
      FrameLayout btnWechat = rootView.findViewById(id);
      if (btnWechat == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a RelativeLayout, matching the type getRoot
      // returns.
      return new LiveStudioDialogQuickRechargeBinding((RelativeLayout) rootView, btnAlipay,
          btnWechat, ivClose, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
