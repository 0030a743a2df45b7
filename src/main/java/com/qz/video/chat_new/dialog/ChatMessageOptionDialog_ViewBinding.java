/*
 * Wires ChatMessageOptionDialog to its views for ButterKnife: the constructor finds the three
 * option TextViews in the given view and assigns them to the dialog's fields, and unbind clears
 * those fields again.
 */
package com.qz.video.chat_new.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rose.lily.R;

public class ChatMessageOptionDialog_ViewBinding implements Unbinder {
    private ChatMessageOptionDialog dialog;

    @UiThread
    public ChatMessageOptionDialog_ViewBinding(ChatMessageOptionDialog target, View source) {
        this.dialog = target;
        // findRequiredViewAsType throws an exception naming the field when a view id is missing or
        // the view has another type.
        target.mTvCopy = Utils.findRequiredViewAsType(source, R.id.chat_copy, "field 'mTvCopy'", TextView.class);
        target.mTvResend = Utils.findRequiredViewAsType(source, R.id.chat_resend, "field 'mTvResend'", TextView.class);
        target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.chat_delete, "field 'mTvDelete'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ChatMessageOptionDialog target = this.dialog;
        // A second unbind finds the reference already cleared and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.dialog = null;
            target.mTvCopy = null;
            target.mTvResend = null;
            target.mTvDelete = null;
        }
    }
}
