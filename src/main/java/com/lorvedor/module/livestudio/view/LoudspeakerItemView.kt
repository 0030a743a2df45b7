/*
 * A ConstraintLayout that shows one loudspeaker row, with a nickname, a scrolling message and an
 * optional placeholder image. It inflates its binding into itself and applies an optional
 * background and placeholder drawable from XML attributes. It keeps the marquee view's translate
 * AnimatorSet so callers can drive the scroll and ask whether it is running.
 */
package com.lorvedor.module.livestudio.view

import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.ViewLoudspeakerItemBinding

class LoudspeakerItemView (context: Context, attrs: AttributeSet?): ConstraintLayout(context, attrs) {
    /**
     * Declared before the init block so the bound views already exist when init reads them.
     */
    private var binding: ViewLoudspeakerItemBinding = ViewLoudspeakerItemBinding.inflate(LayoutInflater.from(context),this)
    private var translatorAnimator: AnimatorSet

    init {
        var translateAnimator = binding.marqueeTextView
        // The marquee's AnimatorSet is fetched once at construction; getMTranslatorAnimator and
        // isAnimating always use this same instance.
        var t = translateAnimator.getMTranslateAnimator()
        this.translatorAnimator = t

        val ta = context.obtainStyledAttributes(attrs, R.styleable.LoudspeakerItemView)
        ta.getDrawable(R.styleable.LoudspeakerItemView_loudspeaker_background_resource)?.let { background = it }
        var placeholderDis = ta.getDrawable(R.styleable.LoudspeakerItemView_loudspeaker_placeholder)

        // When the attribute is absent the placeholder is hidden, and the later
        // setImageDrawable(null) leaves it with no image.
        if(placeholderDis == null) {
            binding.ivLoudspeakerPlaceholder.visibility = View.GONE
        }else {
            binding.ivLoudspeakerPlaceholder.visibility = View.VISIBLE
        }
        binding.ivLoudspeakerPlaceholder.setImageDrawable(placeholderDis)
        // The TypedArray must be recycled after the last read.
        ta.recycle()
    }


    fun setTvNickName(nickName:String){
        // A colon is appended, so "Ann" is shown as "Ann:".
        binding.tvLoudspeakerNickname.text = "$nickName:"
    }

    fun setIvLoudspeakerPlaceholder(visibility: Int){
        binding.ivLoudspeakerPlaceholder.visibility = visibility
    }

    fun getMTranslatorAnimator(): AnimatorSet {
        return translatorAnimator
    }

    fun setContentText(c:CharSequence){
        binding.marqueeTextView.setText(c)
    }

    fun isAnimating(): Boolean {
       return getMTranslatorAnimator().isRunning
    }
}
