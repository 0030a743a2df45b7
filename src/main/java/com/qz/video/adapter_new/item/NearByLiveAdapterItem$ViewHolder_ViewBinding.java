/*
 * Wires the six view fields of NearByLiveAdapterItem.ViewHolder to views in a row and clears them
 * again. The constructor looks up each id under the given source view and casts the view to the
 * field's type. unbind nulls the same six fields. Both lists must match the @BindView fields
 * declared in the holder.
 */
package com.qz.video.adapter_new.item;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rose.lily.R;

public class NearByLiveAdapterItem$ViewHolder_ViewBinding implements Unbinder {
  private NearByLiveAdapterItem.ViewHolder target;

  @UiThread
  public NearByLiveAdapterItem$ViewHolder_ViewBinding(NearByLiveAdapterItem.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type.
    // The quoted text names the field in that error.
    target.iv_thumb = Utils.findRequiredViewAsType(source, R.id.item_video_thumb, "field 'iv_thumb'", ImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'tvNick'", AppCompatTextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_user_distance, "field 'tvDistance'", AppCompatTextView.class);
    target.ivGuan = Utils.findRequiredViewAsType(source, R.id.user_guan, "field 'ivGuan'", AppCompatImageView.class);
    target.tvWatch = Utils.findRequiredViewAsType(source, R.id.tv_watch_count, "field 'tvWatch'", AppCompatTextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.video_status_tv, "field 'tvStatus'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearByLiveAdapterItem.ViewHolder target = this.target;
    // Because target is nulled on the first call, a second unbind throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_thumb = null;
    target.tvNick = null;
    target.tvDistance = null;
    target.ivGuan = null;
    target.tvWatch = null;
    target.tvStatus = null;
  }
}
