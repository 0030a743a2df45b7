/*
 * Compound button with two looks: setSeek(true) hides the name label and shows the chat icon, and
 * setSeek(false) shows the label with the plain icon.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.ViewSeekSeekButtonBinding

class SeekSeekButton(context: Context, attr: AttributeSet?) : ConstraintLayout(context, attr) {

    /**
     * The two-argument inflate attaches the layout's views directly to this ConstraintLayout, so
     * no extra wrapper view is added.
     */
    private val binding: ViewSeekSeekButtonBinding =
        ViewSeekSeekButtonBinding.inflate(LayoutInflater.from(context),this)


    private var isSeek: Boolean = false

    fun setSeek(seek: Boolean) {
        isSeek = seek
        if (seek) {
            binding.seekBtName.visibility = GONE
            binding.ivIcon.setImageResource(R.drawable.seek_chat_bt)
        } else {
            binding.seekBtName.visibility = VISIBLE
            binding.ivIcon.setImageResource(R.drawable.seek_bt)
        }
    }

}
