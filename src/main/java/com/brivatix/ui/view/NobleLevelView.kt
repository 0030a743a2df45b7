package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.lorvedor.module.livestudio.uihelper.setLevelIcon

/**
 * The noble badge beside a user's name: the icon of the noble level (the same one comments show),
 * hidden for level 0, a missing level, or a stealth user.
 */
class NobleLevelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    fun setLevel(isStealth: Boolean, level: Int?) {
        if (isStealth || level == null) {
            visibility = View.GONE
            return
        }
        setLevelIcon(type = 5, level = level)
    }
}
