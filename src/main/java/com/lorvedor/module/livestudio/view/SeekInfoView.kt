/*
 * Rounded white card that shows how many "seek hearts" were received, with a close button. The
 * card's elevation, gravity and background are set in code, and the close button hides the whole
 * card. `setNum` rewrites the message with the given count.
 */
package com.lorvedor.module.livestudio.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.SeekInfoViewBinding
import com.brivatix.common.util.CommonHelper

class SeekInfoView : LinearLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Inflated with this view as the parent, so the children are attached. Because it is declared
     * before `init`, the binding is already usable there.
     */
    private val binding = SeekInfoViewBinding.inflate(LayoutInflater.from(getContext()), this)

    init {
        elevation = CommonHelper.dpToPx(context,2).toFloat()
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundResource(R.drawable.cir10dp_wt_bg)
        // Hides the card itself, not just the button.
        binding.seekInfoClose.setOnClickListener { this.visibility = View.GONE }
    }

    @SuppressLint("SetTextI18n")
    fun setNum(num: Int) {
        binding.nameTv.text = "收到${num}个觅心,快看谁喜欢你~"
    }
}
