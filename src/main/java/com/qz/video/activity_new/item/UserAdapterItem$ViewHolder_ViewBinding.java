/*
 * Connects the fields of UserAdapterItem.ViewHolder to the views of an inflated row. The
 * constructor fills seven view fields and one colour from the source view, and unbind clears the
 * view fields again. A binding can be cleared only once: unbind nulls target first, so a second
 * call throws IllegalStateException.
 */
package com.qz.video.activity_new.item;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.core.content.ContextCompat;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.lorvedor.sdk.viewlibrary.view.CircleImageView;
import com.rose.lily.R;

/**
 * The view bindings of UserAdapterItem.ViewHolder: each annotated field is looked up by its id, and taps on the
 * annotated ids go to its click method. findRequired* throws when the layout lacks an id.
 */
public class UserAdapterItem$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private UserAdapterItem.ViewHolder target;

  @UiThread
  public UserAdapterItem$ViewHolder_ViewBinding(final UserAdapterItem.ViewHolder target, View source) {
    this.target = target;

    target.ivUserPhoto = Utils.findRequiredViewAsType(source, R.id.iv_user_photo, "field 'ivUserPhoto'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserSex = Utils.findRequiredViewAsType(source, R.id.tv_user_sex, "field 'tvUserSex'", TextView.class);
    target.tvUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'tvUserLevel'", TextView.class);
    target.tvUserSign = Utils.findRequiredViewAsType(source, R.id.tv_user_sign, "field 'tvUserSign'", TextView.class);
    target.tvUserDistance = Utils.findRequiredViewAsType(source, R.id.tv_user_distance, "field 'tvUserDistance'", TextView.class);
    target.ivUserAttention = Utils.findRequiredViewAsType(source, R.id.iv_user_attention, "field 'ivUserAttention'", AppCompatCheckedTextView.class);
    // The colour is resolved with ContextCompat from the source view's own context. It is a
    // primitive int copied into the holder, so unbind has no reference to clear for it.
    target.color = ContextCompat.getColor(source.getContext(), R.color.notice_subcribe_text_color_selector_footheels);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAdapterItem.ViewHolder target = this.target;
    // Reading target into a local before nulling the field lets the clearing below go on while the
    // binding is already marked as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserPhoto = null;
    target.tvUserName = null;
    target.tvUserSex = null;
    target.tvUserLevel = null;
    target.tvUserSign = null;
    target.tvUserDistance = null;
    target.ivUserAttention = null;
  }
}
