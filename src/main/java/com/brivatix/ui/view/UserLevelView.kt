/*
 * Badge showing a numeric user level, hidden for stealth users. setLevel picks a background and an
 * icon from the band the level falls in, and setLevelText parses a string with NumberUtils before
 * delegating.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivatix.common.util.NumberUtils
import com.brivatix.ui.R
import com.brivatix.ui.databinding.ViewUserLevelBinding

class UserLevelView : ConstraintLayout {

    private val binding = ViewUserLevelBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setLevel(isStealth: Boolean, level: Int?) {
        if (isStealth) {
            visibility = View.GONE
            return
        }
        // The view is made visible first so a badge hidden by an earlier call reappears, and the
        // bands below may hide it again.
        visibility = View.VISIBLE
        // The bands are 1..50, 51..100, 101..130, 131..150, 151..200 and 201 up; a level of 120
        // falls in 101..130 and gets the level 3 drawables. Zero, negatives and null hide the
        // view.
        when (level) {
            0 -> {
                setVisibility(View.GONE)
            }
            in 1..50 -> {
                binding.clBg.setBackgroundResource(R.drawable.shape_user_level_1_bg)
                binding.ivIcon.setImageResource(R.drawable.icon_user_level_1)
            }
            in 51..100 -> {
                binding.clBg.setBackgroundResource(R.drawable.shape_user_level_2_bg)
                binding.ivIcon.setImageResource(R.drawable.icon_user_level_2)
            }
            in 101..130 -> {
                binding.clBg.setBackgroundResource(R.drawable.shape_user_level_3_bg)
                binding.ivIcon.setImageResource(R.drawable.icon_user_level_3)
            }
            in 131..150 -> {
                binding.clBg.setBackgroundResource(R.drawable.shape_user_level_4_bg)
                binding.ivIcon.setImageResource(R.drawable.icon_user_level_4)
            }
            in 151..200 -> {
                binding.clBg.setBackgroundResource(R.drawable.shape_user_level_5_bg)
                binding.ivIcon.setImageResource(R.drawable.icon_user_level_5)
            }
            in 201..Int.MAX_VALUE -> {
                binding.clBg.setBackgroundResource(R.drawable.shape_user_level_6_bg)
                binding.ivIcon.setImageResource(R.drawable.icon_user_level_6)
            }
            else -> {
                setVisibility(View.GONE)
            }
        }
        // Runs for every non-stealth case, hidden ones included, so the text becomes "0" for level
        // 0 and is cleared for null.
        binding.tvLevel.text = level?.toString()
    }

    fun setLevelText(isStealth: Boolean, level: String?) {
        setLevel(isStealth, NumberUtils.parseInt(level))
    }

}
