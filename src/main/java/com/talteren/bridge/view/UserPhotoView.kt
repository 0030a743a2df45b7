/*
 * A ConstraintLayout that inflates a head image and a VIP badge into itself. During construction
 * it applies stroke width, stroke color, the starting image and badge visibility from XML
 * attributes, and afterwards callers can switch the badge or load a photo from a URL.
 */
package com.talteren.bridge.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.talteren.bridge.R
import com.talteren.bridge.databinding.ViewUserPhotoBinding
import com.brivatix.ui.view.ImageLoader

class UserPhotoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Namespace for reading the framework src attribute straight from the AttributeSet.
     */
    val namespace = "http://schemas.android.com/apk/res/android"
    private val binding = ViewUserPhotoBinding.inflate(LayoutInflater.from(context), this, true)
    var mIsVip = false
    var strokeWidth = 0
    var strokeColor = 0

    init {
        context.obtainStyledAttributes(attrs, R.styleable.UserPhotoView).apply {
            try {
                // Only the integer 1 marks a VIP, so 0, 2 or a missing attribute all leave the
                // badge hidden.
                mIsVip = getInt(R.styleable.UserPhotoView_user_vip, 0) == 1
                strokeWidth = getInt(R.styleable.UserPhotoView_stroke_width, 0)
                strokeColor = getColor(R.styleable.UserPhotoView_stroke_color, ContextCompat.getColor(context, R.color.white))
            } finally {
                // Recycled in finally so the TypedArray is released even if a read throws.
                recycle()
            }
        }
        attrs?.let {
            // When src is absent the default head drawable is returned, so a view inflated from
            // XML always starts with an image.
            val uri = it.getAttributeResourceValue(namespace, "src", R.drawable.zj_head_n_img)
            uri?.apply {
                binding.viewUserPhotoHead.setImageResource(this)
            }
        }
        binding.viewUserPhotoHead.apply {
            setStrokeWidth(this@UserPhotoView.strokeWidth.toFloat())
            setStrokeColor(ColorStateList.valueOf(this@UserPhotoView.strokeColor))
        }

        setIsVip(mIsVip)
    }

    fun setIsVip(isVip: Boolean) {
        mIsVip = isVip
        binding.viewUserPhotoVip.visibility = if (isVip) View.VISIBLE else View.GONE
    }


    fun setPhoto(url: String?) {
        ImageLoader.loadImage(binding.viewUserPhotoHead, url, R.drawable.zj_head_n_img)
    }
}
