/*
 * Wires the five views of a message row holder. The constructor finds each view by id in the row
 * view and casts it to the field's type, and unbind releases them. Construction must come first,
 * and a second unbind call throws.
 */
package com.qz.video.activity_new.item;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.lorvedor.sdk.viewlibrary.view.CircleImageView;
import com.rose.lily.R;

/**
 * The view bindings of MessageAdapterItem.ViewHolder: each annotated field is looked up by its id, and taps on the
 * annotated ids go to its click method. findRequired* throws when the layout lacks an id.
 */
public class MessageAdapterItem$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. Unbind sets it to null, which is how a repeated unbind is detected.
   */
  private MessageAdapterItem.ViewHolder target;

  @UiThread
  public MessageAdapterItem$ViewHolder_ViewBinding(final MessageAdapterItem.ViewHolder target, View source) {
    this.target = target;

    target.ivMessagePhoto = Utils.findRequiredViewAsType(source, R.id.iv_message_photo, "field 'ivMessagePhoto'", CircleImageView.class);
    target.tvMessageTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'tvMessageTitle'", AppCompatTextView.class);
    target.tvMessageTime = Utils.findRequiredViewAsType(source, R.id.tv_message_time, "field 'tvMessageTime'", TextView.class);
    target.tvMessageContent = Utils.findRequiredViewAsType(source, R.id.tv_message_content, "field 'tvMessageContent'", TextView.class);
    target.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'tvMessageCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapterItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind fails at the check above
    // instead of clearing an already cleared holder.
    this.target = null;

    target.ivMessagePhoto = null;
    target.tvMessageTitle = null;
    target.tvMessageTime = null;
    target.tvMessageContent = null;
    target.tvMessageCount = null;
  }
}
