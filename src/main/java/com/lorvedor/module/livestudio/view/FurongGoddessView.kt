/*
 * Layout holding a photo frame around a head image. setFrame picks the frame drawable by gender
 * and setHead loads the head picture from a URL.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.util.ImageLoadUtils
import com.lorvedor.sdk.viewlibrary.databinding.FurongGoddessViewBinding
import com.brivatix.ui.view.ImageLoader

class FurongGoddessView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Attached to this layout when inflated, so the bound views are its own children.
     */
    private val binding = FurongGoddessViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun getMViewBinding() = binding

    fun setFrame(gender: String) {
        // Only the exact string "male" picks the king frame; any other value, including other
        // casing, gets the goddess frame. Both frames use the same 265 by 351 size.
        if (gender == "male") {
            ImageLoadUtils.setScaledResource(
                target = binding.viewUserPhotoFrame,
                head = binding.viewUserPhotoHead,
                drawableId = R.drawable.fr_king,
                width = 265,
                height = 351
            )
        } else {
            ImageLoadUtils.setScaledResource(
                target = binding.viewUserPhotoFrame,
                head = binding.viewUserPhotoHead,
                drawableId = R.drawable.fr_goddess,
                width = 265,
                height = 351
            )
        }
    }

    fun setHead(url: String) {
        ImageLoader.loadImage(binding.viewUserPhotoHead, url)
    }

}
