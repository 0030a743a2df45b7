/*
 * Copies the image viewer's views into the activity's fields and sends back-icon taps to
 * onViewClick. unbind undoes both. The required lookups throw if the layout lacks a view id.
 */
package com.qz.video.chat_new.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rose.lily.R;

public class ChatDisplayImageActivity_ViewBinding implements Unbinder {
  private ChatDisplayImageActivity target;

  private View viewIconBack;

  @UiThread
  public ChatDisplayImageActivity_ViewBinding(ChatDisplayImageActivity target, View source) {
    this.target = target;

    target.mIvContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'mIvContent'", ImageView.class);
    target.mStatusView = Utils.findRequiredView(source, R.id.status_view, "field 'mStatusView'");
    View view;
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'onViewClick'");
    viewIconBack = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap cannot call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatDisplayImageActivity target = this.target;
    // unbind may run only once; a second call throws instead of silently clearing already-null
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvContent = null;
    target.mStatusView = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    viewIconBack.setOnClickListener(null);
    viewIconBack = null;
  }
}
