/*
 * Shows one level icon or hides itself. setLevelText parses a string and hands the number to
 * setLevelIcon. setLevelIcon hides the view for stealth or for level 0, and otherwise shows the
 * matching drawable.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivatix.common.util.NumberUtils
import com.brivatix.ui.R
import com.brivatix.ui.databinding.ViewAnchorLevelBinding

class AnchorLevelView(context: Context, attrs: AttributeSet?) :
  ConstraintLayout(context, attrs) {

  private val binding = ViewAnchorLevelBinding.inflate(LayoutInflater.from(context), this, true)

  fun setLevelIcon(isStealth: Boolean, level: Int?) {
    if (isStealth) {
      visibility = View.GONE
      return
    }
    // Levels 1 to 9 map to their own icon. Null, negatives and anything from 10 up fall to the
    // level 10 icon, so both 12 and null show icon 10.
    val levelIconResId: Int? = when (level) {
      0 -> null
      1 -> R.drawable.icon_anchor_level_1
      2 -> R.drawable.icon_anchor_level_2
      3 -> R.drawable.icon_anchor_level_3
      4 -> R.drawable.icon_anchor_level_4
      5 -> R.drawable.icon_anchor_level_5
      6 -> R.drawable.icon_anchor_level_6
      7 -> R.drawable.icon_anchor_level_7
      8 -> R.drawable.icon_anchor_level_8
      9 -> R.drawable.icon_anchor_level_9
      else -> R.drawable.icon_anchor_level_10
    }
    if (levelIconResId == null) {
      visibility = View.GONE
      return
    }
    // Set explicitly because an earlier stealth or level 0 call may have hidden the view.
    visibility = View.VISIBLE
    binding.ivImage.setImageResource(levelIconResId)
  }

  fun setLevelText(isStealth: Boolean, level: String?) {
    // The parsed result is passed on unchanged, including null.
    val parsedNumber = NumberUtils.parseNumber(level)
    setLevelIcon(isStealth, parsedNumber)
  }
}
