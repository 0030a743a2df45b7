/*
 * Custom ConstraintLayout that, in both of its constructors, inflates view_bottom_tab into itself
 * and holds no other state or behaviour.
 */
package com.qz.video.view_new

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.rose.lily.R

class BottomTabView : ConstraintLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Passing this with attachToRoot true makes the layout's views direct children of this
        // view.
        LayoutInflater.from(getContext()).inflate(R.layout.view_bottom_tab, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_bottom_tab, this, true)
    }
}
