/*
 * Scrolls a single line of text sideways with a Scroller that TextView's computeScroll drives.
 * startMarquee measures the text and picks a duration that keeps the speed at one text width per
 * scrollInterval ms, then starts the scroll; the first scroll waits firstDelay. When a scroll
 * ends, computeScroll either stops (once mode) or restarts from the right edge (loop mode).
 * setContent and reset clear the state and start over.
 */
package com.lorvedor.sdk.viewlibrary.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.Scroller
import androidx.appcompat.widget.AppCompatTextView
import com.lorvedor.sdk.viewlibrary.R

/** 滚动类型 */
private const val SCROLL_MODE_LOOP = 100
private const val SCROLL_MODE_ONCE = 101

class MarqueeTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    private var scrollX = 0//滚动起点
    private var scrollInterval: Int = 0//滚动时间间隔
    /**
     * False while a scroll is running: startMarquee returns at once, and computeScroll acts on a
     * finished scroll only while this is false.
     */
    private var readyToStart = true
    private var scrollMode: Int = 0
    private var firstDelay: Int = 0
    private var isFirstRun = true
    private var scroller: Scroller? = null

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.MarqueeTextView)
        try {
            scrollInterval = array.getInt(R.styleable.MarqueeTextView_scroll_interval, 3000)
            scrollMode = array.getInt(R.styleable.MarqueeTextView_scroll_mode1, SCROLL_MODE_LOOP)
            firstDelay = array.getInt(R.styleable.MarqueeTextView_scroll_first_delay, 1000)
        } finally {
            array.recycle()
        }
    }

    private fun measureTextWidth(): Int {
        val bounds = Rect()
        paint.getTextBounds(text.toString(), 0, text.length, bounds)
        return bounds.width()
    }

    private fun startScrollDelayed(
        marqueeTextView: MarqueeTextView,
        dx: Int,
        duration: Int
    ) {
        marqueeTextView.scroller?.startScroll(marqueeTextView.scrollX, 0, dx, 0, duration)
        marqueeTextView.invalidate()
        marqueeTextView.readyToStart = false
    }

    override fun computeScroll() {
        super.computeScroll()
        if (scroller?.isFinished == true && !readyToStart) {
            when (scrollMode) {
                SCROLL_MODE_ONCE -> stopScroll()
                else -> {
                    readyToStart = true
                    // Starting at minus the view width puts the text just past the right edge, so
                    // it slides in instead of jumping.
                    scrollX = -width
                    isFirstRun = false
                    startMarquee()
                }
            }


        }
    }

    /**
     * 开始滚动
     */
    public override fun startMarquee() {
        if (!readyToStart) return

        setHorizontallyScrolling(true)

        if (scroller == null) {
            scroller = Scroller(context, LinearInterpolator())
            // Registers the Scroller with TextView so computeScroll moves the text.
            setScroller(scroller)
        }

        val scrollWidth = measureTextWidth()
        // Text with no width has nothing to scroll.
        if (scrollWidth == 0) return
        val scrollTo = scrollX
        val dx = scrollWidth - scrollTo
        // Integer math. First run with 300 px of text, scrollX 0 and interval 3000 gives dx 300
        // and 3000 ms. A loop on a 200 px view gives dx 500 and 3000*500/300 = 5000 ms, the same
        // speed.
        val duration = scrollInterval * dx / scrollWidth

        if (isFirstRun) {
            postDelayed({
                startScrollDelayed(this, dx, duration)
            }, firstDelay.toLong())
        } else {
            scroller?.startScroll(scrollTo, 0, dx, 0, duration)
            invalidate()
            readyToStart = false
        }
    }

    fun reset() {
        scrollX = 0
        readyToStart = true
        isFirstRun = true
        startMarquee()
    }

    fun stopScroll() {
        if (scroller == null) return
        readyToStart = true

        // A zero-distance scroll back to 0. Since readyToStart is already true, computeScroll does
        // not restart it.
        scroller?.startScroll(0, 0, 0, 0)
    }

    fun setContent(content: String) {
        text = content

        reset()
    }
}
