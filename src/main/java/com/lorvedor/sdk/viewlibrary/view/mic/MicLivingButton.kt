/*
 * Frame that inflates a mic "living" layout into itself. It hands out the user avatar ImageView
 * and lets callers set the hint label's text and background resource; it keeps no state of its
 * own.
 */
package com.lorvedor.sdk.viewlibrary.view.mic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.annotation.DrawableRes

import com.lorvedor.sdk.viewlibrary.databinding.ViewMicPhoneLiving2Binding

class MicLivingButton(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    /**
     * Inflated with this view as the parent, so the layout's views live inside this FrameLayout.
     */
    private val binding =
        ViewMicPhoneLiving2Binding.inflate(LayoutInflater.from(context), this)

    val micUserImageView: ImageView
        get() = binding.rvMicUserLogo

    fun setMicLivingHintBackground(@DrawableRes idRes: Int) {
        binding.tvMicLivingHint.setBackgroundResource(idRes)
    }

    fun setMicLivingHintText(text: String) {
        binding.tvMicLivingHint.text = text
    }

}
