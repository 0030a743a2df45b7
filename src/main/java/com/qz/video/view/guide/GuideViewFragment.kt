/*
 * Shows a dimmed full-screen dialog that walks through guide steps. The Builder copies the steps
 * into a new fragment. Once the overlay view is laid out, showNext advances an index, and the
 * overlay places that step's guide view around its target and cuts a rounded hole in the dim
 * layer. Past the last step, the dialog dismisses itself.
 */
package com.qz.video.view.guide

import android.app.Dialog
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment

/**
 * A full-screen guide over the current screen: the steps are shown one after the other, each
 * dimming the screen with a hole at its target view and its guide view beside the target.
 * [showNext] goes to the next step and closes the guide after the last one. A guide the framework
 * recreates (after a rotation or process death) has no steps, so it closes at once.
 */
class GuideViewFragment : DialogFragment() {

    private var steps: List<GuideStep> = emptyList()
    private var current = -1
    private var overlay: GuideOverlay? = null

    class Builder {
        private val steps = ArrayList<GuideStep>()
        private var cancelable = false

        fun addStep(step: GuideStep) = apply { steps.add(step) }
        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        fun build(): GuideViewFragment = GuideViewFragment().also {
            // Because the list is copied, adding steps to the builder after build does not change
            // this guide.
            it.steps = ArrayList(steps)
            // The default of false means the back key does not close the guide.
            it.isCancelable = cancelable
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The translucent full-screen theme and transparent window background let the screen below
        // show through the dim paint.
        return Dialog(requireContext(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen).apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return GuideOverlay(inflater.context).also { overlay = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Steps need the laid-out positions of their targets.
        view.post { showNext() }
    }

    fun showNext() {
        // getOrNull turns an index past the last step into null, which dismisses the guide.
        current++
        val step = steps.getOrNull(current)
        if (step == null) {
            dismissAllowingStateLoss()
            return
        }
        overlay?.show(step)
    }

    /** Dims the screen, cuts the highlight and places the step's guide view. */
    private class GuideOverlay(context: Context) : FrameLayout(context) {
        private val dimPaint = Paint().apply { color = 0xB3000000.toInt() }
        private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }
        private var hole: RectF? = null

        init {
            setWillNotDraw(false)
            // A software layer gives the CLEAR mode a buffer of this view's own, so the hole
            // erases only the dim colour and the screen below shows through.
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }

        fun show(step: GuideStep) {
            removeAllViews()
            val target = step.targetView
            val rect = Rect()
            if (target != null) {
                val onScreen = IntArray(2)
                target.getLocationOnScreen(onScreen)
                val self = IntArray(2)
                getLocationOnScreen(self)
                // Subtracting the overlay's screen position puts the target's rectangle in overlay
                // coordinates: a target at (100, 400) under an overlay at (0, 24) starts at (100,
                // 376).
                rect.set(onScreen[0] - self[0], onScreen[1] - self[1],
                    onScreen[0] - self[0] + target.width, onScreen[1] - self[1] + target.height)
            }
            val pad = step.highlightPadding
            // Without a target, the rectangle stays empty at the top-left corner, so the guide is
            // placed from there and no hole is cut.
            hole = if (step.highlightEnabled && target != null)
                RectF((rect.left - pad[0]).toFloat(), (rect.top - pad[1]).toFloat(), (rect.right + pad[2]).toFloat(), (rect.bottom + pad[3]).toFloat())
            else null
            step.guideView?.let { guide ->
                (guide.parent as? ViewGroup)?.removeView(guide)
                // The guide is measured against the overlay's size so the margins below can use
                // its width and height.
                guide.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST))
                val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                val alignStart = step.layoutMode == 1
                val offset = step.guideOffset
                when (step.guidePosition) {
                    1 -> {
                        // Position 1 puts the guide's right edge on the target's left edge.
                        // Without start alignment, an 80 px tall guide beside a target centred at
                        // y 500 gets a top of 460.
                        params.leftMargin = rect.left - guide.measuredWidth
                        params.topMargin = if (alignStart) rect.top else rect.centerY() - guide.measuredHeight / 2
                    }
                    2 -> {
                        params.leftMargin = if (alignStart) rect.left else rect.centerX() - guide.measuredWidth / 2
                        params.topMargin = rect.top - guide.measuredHeight
                    }
                    3 -> {
                        params.leftMargin = rect.right
                        params.topMargin = if (alignStart) rect.top else rect.centerY() - guide.measuredHeight / 2
                    }
                    else -> {
                        params.leftMargin = if (alignStart) rect.left else rect.centerX() - guide.measuredWidth / 2
                        params.topMargin = rect.bottom
                    }
                }
                // Left and top offsets push right and down, while right and bottom offsets push
                // left and up, so setGuideOffset(10, 0, 30, 0) moves the guide 20 px left.
                params.leftMargin += offset[0] - offset[2]
                params.topMargin += offset[1] - offset[3]
                addView(guide, params)
            }
            invalidate()
        }

        override fun dispatchDraw(canvas: Canvas) {
            // The dim colour fills the overlay first and the hole is then cleared with 12 px
            // corners; children draw last, so the guide view stays undimmed.
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), dimPaint)
            hole?.let { canvas.drawRoundRect(it, 12f, 12f, clearPaint) }
            super.dispatchDraw(canvas)
        }
    }
}
