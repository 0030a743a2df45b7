/*
 * Status badge that inflates the anchor-state layout straight into this LinearLayout and shows
 * either 在线 or 离线. Each state sets the label, the dot background and the label colour. Both
 * constructors start in the offline look, and callers switch with showOnline or showOffline. There
 * is no Context-only constructor, so it is created with attributes, typically from XML.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.AnchorStateViewBinding

class AnchorStateView : LinearLayout {

    private val binding: AnchorStateViewBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Passing this as parent adds the inflated children directly to this layout, with no extra
        // wrapper.
        binding = AnchorStateViewBinding.inflate(LayoutInflater.from(context), this)
        showOffline()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = AnchorStateViewBinding.inflate(LayoutInflater.from(context), this)
        showOffline()
    }

    /**
     * All three properties are set on every call, so repeated calls or switching from online are
     * safe to do in any order.
     */
    fun showOffline() {
        binding.nameTv.setText("离线")
        binding.ydView.setBackgroundResource(R.drawable.rond_f8bb4e_bg)
        binding.nameTv.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.colors_f8bb4e
            )
        )
    }

    fun showOnline() {
        binding.nameTv.setText("在线")
        binding.ydView.setBackgroundResource(R.drawable.rond_3dde75_bg)
        binding.nameTv.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.colors_3dde75
            )
        )
    }
}
