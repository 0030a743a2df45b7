/*
 * Vertical LinearLayout that inflates a punishment progress layout into itself and lets callers
 * swap the progress bar's drawable by resource id.
 */
package com.lorvedor.sdk.viewlibrary.view.pk.punish

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.annotation.DrawableRes

import com.lorvedor.sdk.viewlibrary.databinding.LayoutPunishProgressBinding

/**
 * 惩罚进度组件
 */
class PunishProgressContainer(context: Context?, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    /**
     * Uses the View's own context because the constructor parameter is nullable.
     */
    private val binding =
        LayoutPunishProgressBinding.inflate(LayoutInflater.from(this.context), this)

    init {
        orientation = VERTICAL
    }

    fun setProgressBarProgressDrawableResource(@DrawableRes idRes: Int) {
        // Replaces the bar's whole progress drawable, not just its color.
        binding.progress.progressDrawable = context.getDrawable(idRes)
    }
}
