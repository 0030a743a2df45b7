/*
 * Check box row in which an image toggles a checked flag on tap and a text view shows two adjacent
 * clickable segments, each with its own color and callback. setCheck keeps the flag and the image
 * in step, and setInfo builds the linked text.
 */
package com.brivatix.ui.view

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivatix.ui.R
import com.brivatix.ui.databinding.SpannableCheckBoxBinding

class SpannableCheckBox : ConstraintLayout {

    /**
     * Inflated into this layout during construction, before either constructor body runs, so the
     * click listeners can use it.
     */
    private val binding = SpannableCheckBoxBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private var checked = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding.ckImg.setOnClickListener {
            checked = !checked
            setCheck(checked)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        binding.ckImg.setOnClickListener {
            checked = !checked
            setCheck(checked)
        }
    }

    fun isChecked(): Boolean = checked

    fun setChecked(b: Boolean) {
        setCheck(b)
    }

    fun setInfo(
        info1: String, info1Color: Int,
        info2: String, info2Color: Int,
        info1Click: () -> Unit,
        info2Click: () -> Unit
    ) {
        val spannable = SpannableStringBuilder()
        // With an info1 of 8 chars and an info2 of 5, the spans cover 0..8 and 8..13, end
        // exclusive.
        spannable.append(info1)
            .setSpan(ClickableInfo1Span(info1Click, info1Color), 0, info1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.append(info2)
            .setSpan(ClickableInfo2Span(info2Click, info2Color), info1.length, info1.length + info2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.nameTv.text = spannable
        // Without LinkMovementMethod the spans would draw but taps would not reach their onClick;
        // the transparent highlight hides the tap flash.
        binding.nameTv.movementMethod = LinkMovementMethod.getInstance()
        binding.nameTv.highlightColor = Color.TRANSPARENT
    }

    fun setCheck(ck: Boolean) {
        checked = ck
        if (ck) {
            binding.ckImg.setImageResource(R.drawable.check_box_ck)
        } else {
            binding.ckImg.setImageResource(R.drawable.check_box_no)
        }
    }
}
