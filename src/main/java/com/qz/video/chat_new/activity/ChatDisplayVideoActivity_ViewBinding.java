/*
 * Copies the video viewer's seek bar, player and status view into the activity and routes
 * back-icon taps to onViewClick. unbind clears them again. Lookups throw if an id is missing or
 * the view has the wrong type.
 */
package com.qz.video.chat_new.activity;

import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qz.video.view_new.media2.IjkVideoView;
import com.rose.lily.R;

public class ChatDisplayVideoActivity_ViewBinding implements Unbinder {
  private ChatDisplayVideoActivity target;

  private View viewIconBack;

  @UiThread
  public ChatDisplayVideoActivity_ViewBinding(ChatDisplayVideoActivity target, View source) {
    this.target = target;

    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar_progress, "field 'mSeekBar'", SeekBar.class);
    // The cast is checked against IjkVideoView, so a plain view under this id fails here rather
    // than later.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.ijk_player, "field 'mVideoView'", IjkVideoView.class);
    target.mStatusView = Utils.findRequiredView(source, R.id.status_view, "field 'mStatusView'");
    View view;
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'onViewClick'");
    viewIconBack = view;
    // Debounced so a rapid second tap is ignored while the first is still being handled.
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
    ChatDisplayVideoActivity target = this.target;
    // Guards against running unbind twice; the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSeekBar = null;
    target.mVideoView = null;
    target.mStatusView = null;

    // Detaching the listener releases the anonymous class's reference to the activity.
    viewIconBack.setOnClickListener(null);
    viewIconBack = null;
  }
}
