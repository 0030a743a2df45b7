/*
 * Binder in the style ButterKnife generates: it fills a sign-in row holder's three text views and
 * one colour from the inflated row, and nulls the views again on unbind.
 */
package com.qz.video.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rose.lily.R;

public class LiveSignInAdapter$LiveSignInHolder_ViewBinding implements Unbinder {
  private LiveSignInAdapter.LiveSignInHolder holder;

  @UiThread
  public LiveSignInAdapter$LiveSignInHolder_ViewBinding(LiveSignInAdapter.LiveSignInHolder holder,
      View source) {
    this.holder = holder;

    // Required lookup: a missing id or a view of another type fails here, naming the holder field
    // in the error.
    holder.score = Utils.findRequiredViewAsType(source, R.id.item_sign_score, "field 'score'", AppCompatTextView.class);
    holder.day = Utils.findRequiredViewAsType(source, R.id.item_sign_day, "field 'day'", AppCompatTextView.class);
    holder.reSignLabel = Utils.findRequiredViewAsType(source, R.id.item_sign_bu_qian, "field 'reSignLabel'", AppCompatTextView.class);
    // The colour is resolved once from the row's context and stored as a plain int.
    holder.fe9210 = ContextCompat.getColor(source.getContext(), R.color.fe9210);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveSignInAdapter.LiveSignInHolder holder = this.holder;
    // A second unbind is an error rather than a no-op.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Only the view references are nulled; the int colour has nothing to release.
    holder.score = null;
    holder.day = null;
    holder.reSignLabel = null;
  }
}
