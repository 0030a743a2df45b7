/*
 * Shows a gift bitmap in a comment row and hides itself whenever no bitmap is given.
 */
package com.lorvedor.module.livestudio.view.comment

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.module.livestudio.databinding.ViewCommentGiftImageBinding

class CommentGiftImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding =
        ViewCommentGiftImageBinding.inflate(LayoutInflater.from(context), this, true)

    fun setImage(bitmap: Bitmap?) {
        // With no bitmap the view hides and keeps whatever image it held before. A real bitmap is
        // set first, and then the view is made visible again.
        if (bitmap == null) {
            visibility = View.GONE
            return
        }
        binding.ivIcon.setImageBitmap(bitmap)
        visibility = View.VISIBLE
    }
}
