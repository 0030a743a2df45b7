/*
 * Shows a PK button whose waiting label and animated in-PK indicator follow a PKStatus, and
 * reports the current status when tapped. setStatus stores the status and updates the views. The
 * click listener reads the stored status later.
 */
package com.lorvedor.sdk.viewlibrary.view.studio

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioPkButtonBinding

class LiveStudioPKButton @JvmOverloads constructor(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private val binding: ViewLiveStudioPkButtonBinding = ViewLiveStudioPkButtonBinding.inflate(LayoutInflater.from(context), this)

    private var status = PKStatus.NONE

    init {
        // NONE is applied at construction so the views match the stored status before any caller
        // sets one.
        status = PKStatus.NONE
        setStatus(status)
    }

    fun setOnPKClickListener(listener: (status: PKStatus) -> Unit) {
        binding.fibPk.setOnClickListener { listener.invoke(status) }
    }

    fun setStatus(status: PKStatus) {
        this.status = status
        // The button stays visible in every listed branch. The four waiting-type statuses share
        // one layout, showing tvWaiting with the animation stopped, and only CONNECTED starts it.
        // An unlisted status only stores the value.
        when (status) {
            PKStatus.NONE -> {
                binding.fibPk.isVisible = true
                binding.tvWaiting.isGone = true
                binding.ivPking.isGone = true
                (binding.ivPking.drawable as? AnimationDrawable)?.stop()
            }
            PKStatus.RANDOM_PK_WAITING, PKStatus.DESIGNATE_PK_WAITING, PKStatus.PK_INVITING, PKStatus.PK_CONNECTING  -> {
                binding.fibPk.isVisible = true
                binding.tvWaiting.isVisible = true
                binding.ivPking.isGone = true
                (binding.ivPking.drawable as? AnimationDrawable)?.stop()
            }
            PKStatus.CONNECTED -> {
                binding.fibPk.isVisible = true
                binding.tvWaiting.isGone = true
                binding.ivPking.isVisible = true
                (binding.ivPking.drawable as? AnimationDrawable)?.start()
            }
            else -> {}
        }
    }

}
