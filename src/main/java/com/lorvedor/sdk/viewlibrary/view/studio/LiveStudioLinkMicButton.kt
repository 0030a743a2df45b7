/*
 * Shows a link-mic button that switches between idle, waiting and connected indicators, and
 * reports the current MicStatus when tapped. setStatus stores the status and shows or hides the
 * waiting label, avatar and animated linking image. The click listener reads that stored status at
 * tap time. showUser fills the avatar and fades the button out, and setMicLinkPlaceholderDrawable
 * fades it back in with a new image.
 */
package com.lorvedor.sdk.viewlibrary.view.studio

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioLinkMicButtonBinding

class LiveStudioLinkMicButton @JvmOverloads constructor(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private val binding: ViewLiveStudioLinkMicButtonBinding = ViewLiveStudioLinkMicButtonBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Starts as NONE, but no views change until setStatus is first called, so the layout's own
     * visibilities apply until then.
     */
    private var status = MicStatus.NONE

    /**
     * A stealth user gets the given resource, and everyone else gets the avatar URL loaded with
     * Glide; the button drops to alpha 0 without its visibility changing.
     */
    fun showUser(avatar: String?, name: String?, liveStealth: Boolean, idRes: Int) {
        binding.fibLinkMic.alpha = 0f
        if (liveStealth) {
            binding.ivAvatar.setImageResource(idRes)
        } else {
            Glide.with(this).load(avatar).into(binding.ivAvatar)
        }
    }

    fun setMicLinkPlaceholderDrawable(@DrawableRes resId: Int) {
        binding.fibLinkMic.alpha = 1f
        binding.fibLinkMic.setImageResource(resId)
    }

    fun setLinkMicWaitingUserSize(size: Int) {
        // Intentionally a no-op.
    }

    fun setOnLinkMicClickListener(listener: (status: MicStatus) -> Unit) {
        // The lambda reads status on each click, so the listener receives whatever setStatus
        // stored last.
        binding.fibLinkMic.setOnClickListener { listener.invoke(status) }
    }

    fun setStatus(status: MicStatus) {
        this.status = status
        // NONE hides all indicators, restores the button's alpha and stops the linking animation;
        // CONNECTED shows the avatar and starts that animation. Any other status only updates the
        // stored value.
        when (status) {
            MicStatus.NONE -> {
                binding.tvWaitingCount.isGone = true
                binding.ivAvatar.isGone = true
                binding.ivLinking.isGone = true
                binding.tvWaiting.isGone = true
                binding.fibLinkMic.alpha = 1f
                (binding.ivLinking.drawable as? AnimationDrawable)?.stop()
            }
            MicStatus.WAITING -> {
                binding.tvWaitingCount.isGone = true
                binding.ivAvatar.isGone = true
                binding.ivLinking.isGone = true
                binding.tvWaiting.isVisible = true
            }
            MicStatus.CONNECTED -> {
                binding.tvWaitingCount.isGone = true
                binding.tvWaiting.isGone = true
                binding.ivAvatar.isVisible = true
                binding.ivLinking.isVisible = true
                (binding.ivLinking.drawable as? AnimationDrawable)?.start()
            }
            else -> {}
        }
    }

}
