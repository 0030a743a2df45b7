package com.qz.video.activity_new.item;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvedor.sdk.viewlibrary.view.CircleImageView;
import com.rose.lily.R;

/**
 * Binds the annotated ViewHolder fields to views from the row, and releases them on unbind.
 */
public class FindAdapterItem$ViewHolder_ViewBinding implements Unbinder {
  private FindAdapterItem.ViewHolder holder;

  @UiThread
  public FindAdapterItem$ViewHolder_ViewBinding(FindAdapterItem.ViewHolder holder, View source) {
    this.holder = holder;

    // Each lookup is required. A missing id, or a view of another type, throws here, so both row
    // layouts must contain every id listed. livingIcon and animIcon are not bound here.
    holder.ivUserLogo = Utils.findRequiredViewAsType(source, R.id.iv_user_logo, "field 'ivUserLogo'", CircleImageView.class);
    holder.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", AppCompatTextView.class);
    holder.tvUserGender = Utils.findRequiredViewAsType(source, R.id.user_gender_tv, "field 'tvUserGender'", AppCompatTextView.class);
    holder.llUserAttention = Utils.findRequiredViewAsType(source, R.id.ll_user_attention, "field 'llUserAttention'", LinearLayout.class);
    holder.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
    holder.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", AppCompatTextView.class);
    holder.tvDevelop = Utils.findRequiredViewAsType(source, R.id.tv_develop, "field 'tvDevelop'", AppCompatTextView.class);
    holder.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", AppCompatImageView.class);
    holder.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", AppCompatImageView.class);
    holder.flImage = Utils.findRequiredViewAsType(source, R.id.fl_image, "field 'flImage'", FrameLayout.class);
    holder.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
    holder.tvLikes = Utils.findRequiredViewAsType(source, R.id.tv_likes, "field 'tvLikes'", AppCompatTextView.class);
    holder.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", AppCompatTextView.class);
    holder.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", AppCompatImageView.class);
    holder.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", AppCompatImageView.class);
    holder.soloStatus = Utils.findRequiredViewAsType(source, R.id.solo_status, "field 'soloStatus'", AppCompatImageView.class);
    holder.ivUserSex = Utils.findRequiredViewAsType(source, R.id.iv_user_sex, "field 'ivUserSex'", AppCompatImageView.class);
    holder.tvUserAge = Utils.findRequiredViewAsType(source, R.id.tv_user_age, "field 'tvUserAge'", AppCompatTextView.class);
    holder.llUserSexBg = Utils.findRequiredViewAsType(source, R.id.ll_user_sex_bg, "field 'llUserSexBg'", LinearLayout.class);
    holder.user_attention_text = Utils.findRequiredViewAsType(source, R.id.user_attention_text, "field 'user_attention_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindAdapterItem.ViewHolder holder = this.holder;
    // unbind may be called only once; a second call throws.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the fields, so a repeated call fails at the check above
    // instead of nulling the fields again.
    this.holder = null;

    // Nulling each field drops the holder's references to the row's views.
    holder.ivUserLogo = null;
    holder.tvUserName = null;
    holder.tvUserGender = null;
    holder.llUserAttention = null;
    holder.tvTime = null;
    holder.tvContent = null;
    holder.tvDevelop = null;
    holder.ivThumb = null;
    holder.ivVideo = null;
    holder.flImage = null;
    holder.rvImage = null;
    holder.tvLikes = null;
    holder.tvReply = null;
    holder.ivShare = null;
    holder.ivMore = null;
    holder.soloStatus = null;
    holder.ivUserSex = null;
    holder.tvUserAge = null;
    holder.llUserSexBg = null;
    holder.user_attention_text = null;
  }
}
