/*
 * Badge showing a VIP tier icon, hidden for stealth users and for level 0. setLevel maps the level
 * to a drawable, and setLevelText parses a string with NumberUtils before delegating.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivatix.common.util.NumberUtils
import com.brivatix.ui.R
import com.brivatix.ui.databinding.ViewVipLevelBinding

class VipLevelView : ConstraintLayout {

    private val binding = ViewVipLevelBinding.inflate(
        LayoutInflater.from(context), this
    )

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setLevel(isStealth: Boolean, level: Int?) {
        if (isStealth) {
            visibility = View.GONE
            return
        }
        // Only 0 yields no image. Levels 1..9 map to their own icon, and everything else, null,
        // negatives and values above 9 included, falls to else and shows the level 9 icon, so 12
        // and -3 both show icon_vip_level_9.
        val image: Int? = when (level) {
            0 -> {
                null
            }
            1 -> {
                R.drawable.icon_vip_level_1
            }
            2 -> {
                R.drawable.icon_vip_level_2
            }
            3 -> {
                R.drawable.icon_vip_level_3
            }
            4 -> {
                R.drawable.icon_vip_level_4
            }
            5 -> {
                R.drawable.icon_vip_level_5
            }
            6 -> {
                R.drawable.icon_vip_level_6
            }
            7 -> {
                R.drawable.icon_vip_level_7
            }
            8 -> {
                R.drawable.icon_vip_level_8
            }
            9 -> {
                R.drawable.icon_vip_level_9
            }
            else -> {
                R.drawable.icon_vip_level_9
            }
        }
        // Visibility is set on both paths so a view hidden by stealth or by level 0 shows again
        // once a later call finds an image.
        if (image != null) {
            visibility = View.VISIBLE
            binding.ivImage.setImageResource(image)
        } else {
            visibility = View.GONE
        }
    }

    fun setLevelText(isStealth: Boolean, level: String?) {
        setLevel(isStealth, NumberUtils.parseInt(level))
    }

}
