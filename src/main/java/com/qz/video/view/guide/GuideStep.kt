package com.qz.video.view.guide

import android.view.View

/**
 * One step of a [GuideViewFragment]: the view it points at (highlighted when asked, its hole
 * grown by the highlight padding), and the guide view placed beside it at [guidePosition]
 * (1 left, 2 above, 3 right, 4 below), moved by the guide offset. Layout mode 1 lines the guide
 * up with the target's start (or top) edge; any other mode centres it on the target.
 */
class GuideStep private constructor(
    val targetView: View?,
    val guideView: View?,
    val highlightEnabled: Boolean,
    val guideOffset: IntArray,
    val highlightPadding: IntArray,
    val layoutMode: Int,
    val guidePosition: Int
) {
    class Builder {
        private var targetView: View? = null
        private var guideView: View? = null
        private var highlightEnabled = false
        private var guideOffset = IntArray(4)
        private var highlightPadding = IntArray(4)
        private var layoutMode = 0
        private var guidePosition = 4

        fun setTargetView(view: View?) = apply { targetView = view }
        fun setGuideView(view: View?) = apply { guideView = view }
        fun setHighlightEnabled(enabled: Boolean) = apply { highlightEnabled = enabled }
        fun setGuideOffset(left: Int, top: Int, right: Int, bottom: Int) = apply { guideOffset = intArrayOf(left, top, right, bottom) }
        fun setHighlightPadding(left: Int, top: Int, right: Int, bottom: Int) = apply { highlightPadding = intArrayOf(left, top, right, bottom) }
        fun setLayoutMode(mode: Int) = apply { layoutMode = mode }
        fun setGuidePosition(position: Int) = apply { guidePosition = position }

        fun build() = GuideStep(targetView, guideView, highlightEnabled, guideOffset, highlightPadding, layoutMode, guidePosition)
    }
}
