package com.qz.video.activity_new.item;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.rose.lily.R;

/**
 * The view bindings of PkRuleAdapterItem.ViewHolder: each annotated field is looked up by its id, and taps on the
 * annotated ids go to its click method. findRequired* throws when the layout lacks an id.
 */
public class PkRuleAdapterItem$ViewHolder_ViewBinding implements Unbinder {
  private PkRuleAdapterItem.ViewHolder target;

  @UiThread
  public PkRuleAdapterItem$ViewHolder_ViewBinding(final PkRuleAdapterItem.ViewHolder target, View source) {
    this.target = target;

    target.introTitle = Utils.findRequiredViewAsType(source, R.id.intro_title, "field 'introTitle'", TextView.class);
    target.introDesc = Utils.findRequiredViewAsType(source, R.id.intro_desc, "field 'introDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PkRuleAdapterItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.introTitle = null;
    target.introDesc = null;
  }
}
