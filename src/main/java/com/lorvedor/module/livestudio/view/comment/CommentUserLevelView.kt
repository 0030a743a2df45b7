/*
 * Shows a user level badge whose background and icon step up through six level bands, with the
 * number drawn as text.
 */
package com.lorvedor.module.livestudio.view.comment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.ViewCommentUserLevelBinding

class CommentUserLevelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding =
        ViewCommentUserLevelBinding.inflate(LayoutInflater.from(context), this, true)


    fun setLevel(level: Int) {
        // Starting from VISIBLE lets a view that an earlier call hid appear again once it gets a
        // level in a shown band.
        visibility = View.VISIBLE
        // The bands are 1–50, 51–100, 101–130, 131–150, 151–200, and 201 up to Int.MAX_VALUE, and
        // they map to backgrounds and icons 1 to 6. For example, level 120 falls in 101..130 and
        // gets style 3. Level 0 and any negative level hide the view.
        when (level) {
            0 -> {
                visibility = View.GONE
            }
            in 1..50 -> {
                binding.clRoot.setBackgroundResource(R.drawable.shape_user_level_1_bg)
                binding.ivIcon.setImageResource(R.drawable.icon_user_level_1)
            }
            in 51..100 -> {
                binding.clRoot.setBackgroundResource(R.drawable.shape_user_level_2_bg)
                binding.ivIcon.setImageResource(R.drawable.icon_user_level_2)
            }
            in 101..130 -> {
                binding.clRoot.setBackgroundResource(R.drawable.shape_user_level_3_bg)
                binding.ivIcon.setImageResource(R.drawable.icon_user_level_3)
            }
            in 131..150 -> {
                binding.clRoot.setBackgroundResource(R.drawable.shape_user_level_4_bg)
                binding.ivIcon.setImageResource(R.drawable.icon_user_level_4)
            }
            in 151..200 -> {
                binding.clRoot.setBackgroundResource(R.drawable.shape_user_level_5_bg)
                binding.ivIcon.setImageResource(R.drawable.icon_user_level_5)
            }
            in 201..Int.MAX_VALUE -> {
                binding.clRoot.setBackgroundResource(R.drawable.shape_user_level_6_bg)
                binding.ivIcon.setImageResource(R.drawable.icon_user_level_6)
            }
            else -> {
                visibility = View.GONE
            }
        }
        // The number is written even when the view was hidden, so level 0 leaves "0" in the hidden
        // text.
        binding.tvLevel.text = level.toString()
    }
}
