/*
 * ButterKnife binder for GuessInvalidDialog: the constructor looks up tv_submit in the source view
 * as a required Button, and unbind checks that the target is still bound.
 */
package com.qz.video.live.guess;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rose.lily.R;

public class GuessInvalidDialog_ViewBinding implements Unbinder {
  private GuessInvalidDialog target;

  @UiThread
  public GuessInvalidDialog_ViewBinding(GuessInvalidDialog target, View source) {
    Button button = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mButton'", Button.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    GuessInvalidDialog target = this.target;
    // A null target means the bindings were already cleared, so this call raises
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
