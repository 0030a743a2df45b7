/*
 * Binds AskForLiveActivity's six text views, its back click, and its colour, drawable and string
 * fields, using the given root view and its context. Unbind clears the view fields and the back
 * listener. Resources are loaded once here, so the step methods use these values without looking
 * them up again. A second unbind throws, because the first call clears the target reference.
 */
package com.qz.video.live;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rose.lily.R;

public class AskForLiveActivity_ViewBinding implements Unbinder {
  private AskForLiveActivity target;

  /**
   * Kept so that unbind can remove the click listener set on the back view.
   */
  private View backView;

  @UiThread
  public AskForLiveActivity_ViewBinding(AskForLiveActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.ask_for_live_title, "field 'title'", AppCompatTextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.ask_for_live_content, "field 'content'", AppCompatTextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.ask_for_live_description, "field 'description'", AppCompatTextView.class);
    target.bindPhone = Utils.findRequiredViewAsType(source, R.id.ask_for_live_bind_phone, "field 'bindPhone'", AppCompatTextView.class);
    target.certification = Utils.findRequiredViewAsType(source, R.id.ask_for_live_certification, "field 'certification'", AppCompatTextView.class);
    target.video = Utils.findRequiredViewAsType(source, R.id.ask_for_live_video, "field 'video'", AppCompatTextView.class);
    // The back view is not stored on the activity; it is only wired to call back().
    View view = Utils.findRequiredView(source, R.id.ask_for_live_back, "method 'back'");
    backView = view;
    // The debouncing listener ignores clicks that arrive while an earlier click is still being
    // handled, so a quick double tap calls back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // Colours and drawables are resolved through ContextCompat with the source view's context,
    // while the strings come from that context's Resources.
    target.color_999999 = ContextCompat.getColor(context, R.color.color_9);
    target.color_ffb040 = ContextCompat.getColor(context, R.color.ffb040);
    target.color_ff528c = ContextCompat.getColor(context, R.color.ff528c);
    target.unClickableDrawable = ContextCompat.getDrawable(context, R.drawable.shape_f3b0c6_solid_30);
    target.doneDrawable = ContextCompat.getDrawable(context, R.drawable.shape_999999_stroke_30);
    target.failDrawable = ContextCompat.getDrawable(context, R.drawable.shape_ffb040_stroke_30);
    target.goDrawable = ContextCompat.getDrawable(context, R.drawable.shape_ff528c_solid_30);
    target.verifyDrawable = ContextCompat.getDrawable(context, R.drawable.shape_ff528c_stroke_30);
    target.go = res.getString(R.string.ask_for_live_button_status_go);
    target.verify = res.getString(R.string.ask_for_live_button_status_verify);
    target.done = res.getString(R.string.ask_for_live_button_status_done);
    target.fail = res.getString(R.string.ask_for_live_button_status_fail);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskForLiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a later unbind fails at once instead of
    // touching the activity again.
    this.target = null;

    // Only the views and the back listener are cleared; the colour, drawable and string fields
    // keep their values.
    target.title = null;
    target.content = null;
    target.description = null;
    target.bindPhone = null;
    target.certification = null;
    target.video = null;

    // Removing the listener drops the back view's path to the activity through this binding.
    backView.setOnClickListener(null);
    backView = null;
  }
}
