/*
 * Builds the empty view in code as a vertical column that fills its parent, with its children
 * centred: the image first, then a centred hint text.
 */
package com.brivatix.ui.view

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes

/** The empty state of a list: an image with an optional hint below it, centred. */
class SimpleEmptyView(context: Context, @DrawableRes imageRes: Int, hint: String?) : LinearLayout(context) {
    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(ImageView(context).apply { setImageResource(imageRes) })
        // A null or empty hint adds no TextView, so the column holds only the image.
        if (!hint.isNullOrEmpty()) {
            addView(TextView(context).apply {
                text = hint
                gravity = Gravity.CENTER
            })
        }
    }
}
