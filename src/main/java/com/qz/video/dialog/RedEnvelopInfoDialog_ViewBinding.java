/*
 * Wires the dialog's annotated fields and click handler to views in its layout and undoes that
 * wiring on unbind. The constructor looks up each id once and writes each view straight into the
 * dialog's package-private fields. It keeps the two clickable views so their listeners can be
 * removed later, and unbind clears all of this and can run only once.
 */
package com.qz.video.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rose.lily.R;

public class RedEnvelopInfoDialog_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind uses it to detect a second call.
   */
  private RedEnvelopInfoDialog target;

  /**
   * Kept only so unbind can detach its listener.
   */
  private View mCloseView;

  private View mOpenView;

  @UiThread
  public RedEnvelopInfoDialog_ViewBinding(final RedEnvelopInfoDialog dialog, View view) {
    this.target = dialog;

    // A required lookup fails at bind time if the id is missing from the layout or the view is not
    // the expected type, rather than leaving a null field.
    dialog.mIvBg = Utils.findRequiredViewAsType(view, R.id.red_envelop_bg, "field 'mIvBg'", ImageView.class);
    dialog.mLayoutOpening = Utils.findRequiredView(view, R.id.red_envelop_receive, "field 'mLayoutOpening'");
    dialog.mIvOpeningUserPhoto = Utils.findRequiredViewAsType(view, R.id.red_envelop_head, "field 'mIvOpeningUserPhoto'", ImageView.class);
    dialog.mTvOpeningUserName = Utils.findRequiredViewAsType(view, R.id.red_envelop_username, "field 'mTvOpeningUserName'", TextView.class);
    dialog.mTvOpeningTitle = Utils.findRequiredViewAsType(view, R.id.red_envelop_title, "field 'mTvOpeningTitle'", TextView.class);
    dialog.mLayoutOpend = Utils.findRequiredView(view, R.id.red_envelop_opened, "field 'mLayoutOpend'");
    dialog.mTvOpenedState = Utils.findRequiredViewAsType(view, R.id.red_envelop_opened_title, "field 'mTvOpenedState'", TextView.class);
    dialog.mTvOpenedCount = Utils.findRequiredViewAsType(view, R.id.red_envelop_opened_count, "field 'mTvOpenedCount'", TextView.class);
    dialog.mTvOpendUserPhoto = Utils.findRequiredViewAsType(view, R.id.red_envelop_head_opened, "field 'mTvOpendUserPhoto'", ImageView.class);
    dialog.mTvOpenedUsername = Utils.findRequiredViewAsType(view, R.id.red_envelop_username_opened, "field 'mTvOpenedUsername'", TextView.class);
    dialog.mTvOpenedTitle = Utils.findRequiredViewAsType(view, R.id.red_envelop_title_opened, "field 'mTvOpenedTitle'", TextView.class);
    mCloseView = Utils.findRequiredView(view, R.id.btn_close, "method 'onClick'");
    // ButterKnife's debouncing listener drops rapid repeated taps before forwarding to the dialog,
    // which limits duplicate open requests.
    mCloseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        dialog.onClick(v);
      }
    });
    mOpenView = Utils.findRequiredView(view, R.id.red_envelop_open, "method 'onClick'");
    mOpenView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        dialog.onClick(v);
      }
    });
  }

  /**
   * Clears the dialog's view references and listeners so the dialog no longer refers to its views
   * after it is dismissed.
   */
  @Override
  @CallSuper
  public void unbind() {
    RedEnvelopInfoDialog target = this.target;
    // Reading and clearing target first makes any later call fail here before it touches fields
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBg = null;
    target.mLayoutOpening = null;
    target.mIvOpeningUserPhoto = null;
    target.mTvOpeningUserName = null;
    target.mTvOpeningTitle = null;
    target.mLayoutOpend = null;
    target.mTvOpenedState = null;
    target.mTvOpenedCount = null;
    target.mTvOpendUserPhoto = null;
    target.mTvOpenedUsername = null;
    target.mTvOpenedTitle = null;

    // Removing the listeners keeps the views from calling back into the dialog after unbind.
    mCloseView.setOnClickListener(null);
    mCloseView = null;
    mOpenView.setOnClickListener(null);
    mOpenView = null;
  }
}
