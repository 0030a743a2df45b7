/*
 * Moves a view by touch within its parent by changing its translation, leaving its layout position
 * alone. Builder.build creates the instance and installs its touch listener at once, replacing any
 * the view had. Each down stores the finger's raw position and the view's translation in shared
 * fields; later moves measure from those, and a drag starts only past the touch slop.
 */
package com.lorvedor.sdk.viewlibrary.drag

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup

/**
 * Lets the user drag a view inside its parent. [Mode.NON_STICKY] leaves it where it is dropped.
 * A touch that does not move past the touch slop stays a click.
 */
class DraggableView private constructor(private val view: View, private val mode: Mode) {

    enum class Mode { NON_STICKY }

    class Builder(private val view: View) {
        private var mode = Mode.NON_STICKY

        fun setMode(mode: Mode): Builder {
            this.mode = mode
            return this
        }

        fun build(): DraggableView = DraggableView(view, mode).also { it.attach() }
    }

    private var downRawX = 0f
    private var downRawY = 0f
    private var startTranslationX = 0f
    private var startTranslationY = 0f
    private var dragging = false

    @SuppressLint("ClickableViewAccessibility")
    private fun attach() {
        val touchSlop = ViewConfiguration.get(view.context).scaledTouchSlop
        view.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                // Returning false lets the view's own handler take the down; moves arrive only if
                // that handler consumes it, as a clickable view's does.
                MotionEvent.ACTION_DOWN -> {
                    downRawX = event.rawX
                    downRawY = event.rawY
                    startTranslationX = v.translationX
                    startTranslationY = v.translationY
                    dragging = false
                    false
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = event.rawX - downRawX
                    val dy = event.rawY - downRawY
                    // The slop test uses the total offset from the down; with a 24 px slop a move
                    // of (10, 30) starts the drag, and the view jumps the full 30 px.
                    if (!dragging && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                        dragging = true
                    }
                    if (dragging) moveTo(v, startTranslationX + dx, startTranslationY + dy)
                    dragging
                }
                // A consumed up never reaches the view's handler, so a drag ends without a click;
                // a still touch is left to that handler.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    val consumed = dragging
                    dragging = false
                    consumed
                }
                else -> false
            }
        }
    }

    /** Keeps the whole view inside its parent. */
    private fun moveTo(v: View, translationX: Float, translationY: Float) {
        val parent = v.parent as? ViewGroup
        if (parent == null) {
            v.translationX = translationX
            v.translationY = translationY
            return
        }
        // left and top are layout positions, so the range keeps the moved edges within the parent;
        // e.g. a 1080 px parent and a view at left 900, right 1000 give [-900, 80]. coerceIn needs
        // the view no larger than the parent.
        v.translationX = translationX.coerceIn(-v.left.toFloat(), (parent.width - v.right).toFloat())
        v.translationY = translationY.coerceIn(-v.top.toFloat(), (parent.height - v.bottom).toFloat())
    }
}
