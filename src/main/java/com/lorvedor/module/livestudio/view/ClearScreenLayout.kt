package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.module.livestudio.R

/**
 * Holds the overlays of a room screen (comments, bars, banners) above the video. [clear] hides
 * them all so only the video is seen, with its hint that a tap brings them back; calling it again,
 * or a tap on the bare video, shows them as they were.
 */
class ClearScreenLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val hiddenChildren = ArrayList<View>()

    fun clear() {
        if (hiddenChildren.isEmpty()) {
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child.visibility == View.VISIBLE) {
                    hiddenChildren.add(child)
                    child.visibility = View.INVISIBLE
                }
            }
            findViewById<View>(R.id.tv_clear_screen_hint)?.visibility = View.VISIBLE
            setOnClickListener { clear() }
        } else {
            hiddenChildren.forEach { it.visibility = View.VISIBLE }
            hiddenChildren.clear()
            findViewById<View>(R.id.tv_clear_screen_hint)?.visibility = View.GONE
            setOnClickListener(null)
            isClickable = false
        }
    }
}
