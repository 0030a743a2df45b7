/*
 * Vertical panel that holds a join-name text, a comment RecyclerView and a channel bar with public
 * and fans tabs. Callers reach the inner views through the read-only getters, or drive each tab
 * through paired setters for text, checked state, clicks, backgrounds and a new-message badge.
 * Each setter writes straight to one bound view and the class keeps no state of its own.
 */
package com.lorvedor.sdk.viewlibrary.view.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.sdk.viewlibrary.databinding.LayoutLeftBottomComponentBinding
import com.lorvedor.sdk.viewlibrary.extension.setVisibilityIfChanged

@Deprecated("")
class LiveRoomLeftBottomCommentComponent constructor(context: Context?, attrs: AttributeSet?): LinearLayout(context, attrs) {

    /**
     * The two-argument inflate adds the layout's children straight to this view, so this
     * LinearLayout lays them out.
     */
    private val binding: LayoutLeftBottomComponentBinding =
        LayoutLeftBottomComponentBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The getters return the bound views themselves, so changes made through them show at once.
     */
    val userJoinTextViewContainer: FrameLayout
        get() = binding.userJoinNameTvContainer

    val userJoinTextView: TextView
        get() = binding.userJoinNameTv

    val commentRecyclerView: RecyclerView
        get() = binding.recyclerView

    init {
        // Vertical, so the inflated children stack top to bottom in layout order.
        orientation = VERTICAL
    }

    fun setPublicCommentHintText(@StringRes textId: Int) {
        binding.commentPublicChannel.setText(textId)
    }

    /**
     * Sets only this tab's checked state; nothing here unchecks the fans tab, so the caller must
     * keep the two in step.
     */
    fun setPublicCommentHintChecked(isChecked: Boolean) {
        binding.commentPublicChannel.isChecked = isChecked
    }
    fun setPublicCommentChannelClickListener(listener: View.OnClickListener) {
        binding.commentPublicChannel.setOnClickListener(listener)
    }
    fun setPublicCommentHintBackground(@DrawableRes backgroundId: Int) {
        binding.commentPublicChannel.setBackgroundResource(backgroundId)
    }
    fun setPublicCommentChannelNewMessageHintBackground(@DrawableRes backgroundId: Int) {
        binding.commentPublicNewMsg.setBackgroundResource((backgroundId))
    }
    /**
     * Expects View.VISIBLE, INVISIBLE or GONE, routed through setVisibilityIfChanged like every
     * visibility setter here.
     */
    fun setPublicCommentChannelNewMessageHintVisibility(visibility: Int) {
        binding.commentPublicNewMsg.setVisibilityIfChanged(visibility)
    }
    fun setFansCommentHintText(@StringRes textId: Int) {
        binding.commentFansChannel.setText(textId)
    }

    fun setFansCommentHintChecked(isChecked: Boolean){
        binding.commentFansChannel.isChecked = isChecked
    }
    fun setFansCommentChannelClickListener(listener: View.OnClickListener) {
        binding.commentFansChannel.setOnClickListener(listener)
    }
    /**
     * Sets the fans channel tab's background, matching the public channel's background setter.
     */
    fun setFanCommentHintBackground(@DrawableRes backgroundId: Int) {
        binding.commentFansChannel.setBackgroundResource(backgroundId)
    }
    fun setFansCommentChannelNewMessageHintBackground(@DrawableRes backgroundId: Int) {
        binding.commentFansNewMsg.setBackgroundResource((backgroundId))
    }
    fun setFansCommentChannelNewMessageHintVisibility(visibility: Int) {
        binding.commentFansNewMsg.setVisibilityIfChanged(visibility)
    }
    fun setCommentChannelContainerVisibility(visibility: Int) {
        binding.commentChannelLayout.setVisibilityIfChanged(visibility)
    }
    fun setCommentChannelContainerBackground(@DrawableRes backgroundId: Int) {
        binding.commentChannelLayout.setBackgroundResource(backgroundId)
    }
    fun setRecyclerViewVisibility(visibility: Int) {
        binding.recyclerView.setVisibilityIfChanged(visibility)
    }
}
