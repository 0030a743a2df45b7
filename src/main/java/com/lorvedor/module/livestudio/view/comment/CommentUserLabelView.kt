/*
 * Shows a user label text over a coloured background chosen by a string code. updateLabel sets
 * both and decides whether the label is visible.
 */
package com.lorvedor.module.livestudio.view.comment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.ViewCommentUserLabelBinding

class CommentUserLabelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding =
        ViewCommentUserLabelBinding.inflate(LayoutInflater.from(context), this, true)

    fun updateLabel(label: String?, color: String?) {
        // The code is matched as a string. "0" to "3" each pick the numbered background and show
        // the view, while any other string, such as "4" or "", hides it.
        when (color) {
            "0" -> {
                binding.ivBg.setImageResource(R.drawable.ic_live_studio_comment_user_label_bg_0)
                visibility = View.VISIBLE
            }
            "1" -> {
                binding.ivBg.setImageResource(R.drawable.ic_live_studio_comment_user_label_bg_1)
                visibility = View.VISIBLE
            }
            "2" -> {
                binding.ivBg.setImageResource(R.drawable.ic_live_studio_comment_user_label_bg_2)
                visibility = View.VISIBLE
            }
            "3" -> {
                binding.ivBg.setImageResource(R.drawable.ic_live_studio_comment_user_label_bg_3)
                visibility = View.VISIBLE
            }
            else -> visibility = View.GONE
        }
        if (color == null) {
            visibility = View.GONE
        }
        // The text is written in every case, even after the view was hidden, so a hidden label
        // still holds the latest string.
        binding.tvLabel.text = label
    }
}
