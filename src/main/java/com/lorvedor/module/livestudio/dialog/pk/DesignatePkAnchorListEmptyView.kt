/*
 * A ConstraintLayout that inflates its empty-state layout into itself and lets callers set its
 * icon and message; the PK anchor list dialog uses it as its empty view.
 */
package com.lorvedor.module.livestudio.dialog.pk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.lorvedor.sdk.viewlibrary.databinding.EmptyDesignatePkAnchorListBinding

class DesignatePkAnchorListEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding: EmptyDesignatePkAnchorListBinding =
        EmptyDesignatePkAnchorListBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Can be called again at any time to replace the icon and text.
     */
    fun setEmptyContent(@DrawableRes icon: Int, message: String) {
        binding.tvIcon.setImageResource(icon)
        binding.tvMessage.text = message
    }
}
