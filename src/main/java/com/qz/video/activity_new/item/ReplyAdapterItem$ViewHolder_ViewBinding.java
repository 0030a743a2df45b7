/*
 * Wires the seven views of a reply row holder. The constructor finds each view by id in the row
 * view and casts it to the field's type, and unbind clears them. Each instance serves one holder
 * and can be unbound once.
 */
package com.qz.video.activity_new.item;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.lorvedor.sdk.viewlibrary.view.CircleImageView;
import com.rose.lily.R;

/**
 * The view bindings of ReplyAdapterItem.ViewHolder: each annotated field is looked up by its id, and taps on the
 * annotated ids go to its click method. findRequired* throws when the layout lacks an id.
 */
public class ReplyAdapterItem$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is null after unbind, which the guard below relies on.
   */
  private ReplyAdapterItem.ViewHolder target;

  @UiThread
  public ReplyAdapterItem$ViewHolder_ViewBinding(final ReplyAdapterItem.ViewHolder target, View source) {
    this.target = target;

    target.ivUserLogo = Utils.findRequiredViewAsType(source, R.id.iv_user_logo, "field 'ivUserLogo'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", AppCompatTextView.class);
    // Field names and ids differ here: tvTime reads tv_time_reply and tvContent reads
    // tv_reply_comment. Renaming a layout id means changing these lookups.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time_reply, "field 'tvTime'", AppCompatTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_reply_comment, "field 'tvContent'", AppCompatTextView.class);
    target.trend_author = Utils.findRequiredViewAsType(source, R.id.trend_author, "field 'trend_author'", TextView.class);
    target.reply_layout = Utils.findRequiredViewAsType(source, R.id.reply_layout, "field 'reply_layout'", LinearLayout.class);
    target.author_delete = Utils.findRequiredViewAsType(source, R.id.author_delete, "field 'author_delete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyAdapterItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so a repeat call throws at the check
    // above.
    this.target = null;

    target.ivUserLogo = null;
    target.tvUserName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.trend_author = null;
    target.reply_layout = null;
    target.author_delete = null;
  }
}
