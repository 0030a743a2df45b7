/*
 * Bottom action bar for the anchor side of a live room. It inflates its layout straight into this
 * RelativeLayout. Each public setter passes one value (a drawable id, a listener, text or a
 * visibility) to one bound child view. It keeps no state beyond the binding, so callers may use
 * the setters in any order after construction.
 */
package com.lorvedor.sdk.viewlibrary.view.component.anchor

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import com.lorvedor.sdk.viewlibrary.databinding.LiveRoomAnchorBottomActionBarBinding

class LiveRoomAnchorBottomActionBarComponent(context: Context?, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {

    /**
     * The layout is inflated during construction with this view as its parent, so every child view
     * exists before any setter can run.
     */
    private val binding =
        LiveRoomAnchorBottomActionBarBinding.inflate(LayoutInflater.from(getContext()), this)

    fun setAnchorTaskIconClickListener(listener: View.OnClickListener) {
        binding.anchorTaskIv.setOnClickListener(listener)
    }

    fun setAnchorTaskIconImageResource(@DrawableRes idRes: Int) {
        binding.anchorTaskIv.setImageResource(idRes)
    }

    fun setAnchorTaskRemindIconImageResource(@DrawableRes idRes: Int) {
        binding.ivAnchorTaskUnread.setImageResource(idRes)
    }

    /**
     * Expects one of the View visibility constants, such as View.VISIBLE or View.GONE. It changes
     * only the unread marker, not the task icon next to it.
     */
    fun setAnchorTaskReminderIconVisibility(visibility: Int) {
        binding.ivAnchorTaskUnread.visibility = visibility
    }

    fun setCommentTextViewBackgroundResource(@DrawableRes idRes: Int) {
        binding.liveCommentIv.setBackgroundResource(idRes)
    }

    fun setCommentTextViewTextHint(text: String) {
        binding.liveCommentIv.text = text
    }

    fun setGameIconClickListener(listener: View.OnClickListener) {
        binding.liveGameIv.setOnClickListener(listener)
    }

    fun setGameIconImageResource(@DrawableRes idRes: Int) {
        binding.liveGameIv.setImageResource(idRes)
    }

    fun setMoreOptionIconClickListener(clickListener: View.OnClickListener) {
        binding.liveOptionsRightArrowIv.setOnClickListener(clickListener)
    }

    fun setMoreOptionIconImageResource(@DrawableRes idRes: Int) {
        binding.liveOptionsRightArrowIv.setBackgroundResource(idRes)
    }

    fun setRedPackIconClickListener(listener: View.OnClickListener) {
        binding.liveSendRedPackIv.setOnClickListener(listener)
    }

    fun setRedPackIconImageResource(@DrawableRes idRes: Int) {
        binding.liveSendRedPackIv.setImageResource(idRes)
    }

    fun setRedPackIconVisibility(visibility: Int) {
        binding.liveSendRedPackIv.visibility = visibility
    }

}
