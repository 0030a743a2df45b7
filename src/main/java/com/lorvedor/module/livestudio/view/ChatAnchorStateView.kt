/*
 * Reuses the anchor-state layout in a LinearLayout for chat screens and starts offline like
 * AnchorStateView. Switching state changes only the label and the dot background. The text colour
 * stays whatever the layout defines.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.AnchorStateViewBinding

class ChatAnchorStateView : LinearLayout {

    private val binding: AnchorStateViewBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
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

    fun showOffline() {
        binding.nameTv.setText("离线")
        // Unlike AnchorStateView, no text colour is set, so online and offline labels share the
        // layout's colour.
        binding.ydView.setBackgroundResource(R.drawable.rond_f8bb4e_bg)
    }

    fun showOnline() {
        binding.nameTv.setText("在线")
        binding.ydView.setBackgroundResource(R.drawable.rond_3dde75_bg)
    }
}
