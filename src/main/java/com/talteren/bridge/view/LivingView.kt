/*
 * Draws a live badge: a vertical-gradient background, four small bars in a row, and a centered
 * text label on top. onSizeChanged works out every rectangle from the view size. onDraw then
 * paints the background, bars and text in that order, so later layers cover earlier ones. The
 * rectangles are lateinit, so drawing relies on onSizeChanged having run first. Sizes are
 * converted from dp and sp when the view is created.
 */
package com.talteren.bridge.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

class LivingView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {
    private lateinit var mbgRect: Rect
    private lateinit var mLivingRect: Rect
    private lateinit var mLivingRect2: Rect
    private lateinit var mLivingRect3: Rect
    private lateinit var mLivingRect4: Rect

    //圆角半径
    private var bgRadiusTop = 0f
    /**
     * drawBackground passes bgRadiusTop as the top-left radius and this value as the top-right
     * one. With both at 0 the top corners stay square, and only the bottom corners are rounded by
     * bgRadius (10dp).
     */
    private var bgRadiusBottom = 0f
    private var bgRadius = dpToPx(10).toFloat()

    //直播标识宽度
    private var totalWidth = 0
    /**
     * Bar width, height and gap in pixels. At density 2, dpToPx turns 2, 8 and 1 dp into 4, 16 and
     * 2 px.
     */
    private var rectWidth = dpToPx(2)
    private var rectHeight = dpToPx(8)
    private var rectGap = dpToPx(1)

    private val mPaintText = Paint()

    //默认背景颜色(渐变)
    private var gradientStartColor = Color.parseColor("#00D3A2F7")
    /**
     * The gradient runs from gradientStartColor at the top, whose alpha byte is 00 and so is fully
     * transparent, to this opaque color at the bottom.
     */
    private var gradientEndColor = Color.parseColor("#A869EC")

    //默认字体设置
    private var livingRectColor = Color.parseColor("#ffffff") //直播标识颜色
    private var textColor = Color.parseColor("#ffffff") //文字颜色
    private val textSize = spToPx(9)

    private var liveText = "直播中"


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mbgRect = Rect(0, 0, w, h)

        // Centers the bars vertically. For example, h=40 and rectHeight=16 give a top of 12.
        val top = (h - rectHeight) / 2
        totalWidth = rectWidth * 4 + rectGap * 3

        // The start subtracts totalWidth plus one more rectWidth. For example, w=100, rectWidth=4
        // and gap=2 give totalWidth=22 and left=(100-22-4)/2=37, with bars at x 37, 43, 49 and 55.
        var left = (w - totalWidth - rectWidth) / 2
        mLivingRect = Rect(
            left,
            top,
            left + rectWidth,
            top + rectHeight
        )

        // Each later bar starts one bar width plus one gap to the right of the previous one.
        left += rectWidth + rectGap
        mLivingRect2 = Rect(
            left,
            top,
            left + rectWidth,
            top + rectHeight
        )

        left += rectWidth + rectGap
        mLivingRect3 = Rect(
            left,
            top,
            left + rectWidth,
            top + rectHeight
        )

        left += rectWidth + rectGap
        mLivingRect4 = Rect(
            left,
            top,
            left + rectWidth,
            top + rectHeight
        )
    }


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        drawBackground(canvas)
        drawLivingRects(canvas)
        drawLiveText(canvas)

    }


    /**
     * A new drawable is built on every draw, with its bounds set to the whole view.
     */
    private fun drawBackground(canvas: Canvas?) {
        canvas?.apply {
            val drawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(gradientStartColor, gradientEndColor)
            )
            drawable.shape = GradientDrawable.RECTANGLE
            drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
            setCornerRadii(drawable, bgRadiusTop, bgRadiusBottom, bgRadius, bgRadius)
            drawable.bounds = mbgRect
            drawable.draw(canvas)
        }
    }


    private fun drawLivingRects(canvas: Canvas?) {
        canvas?.apply {
            // One drawable is reused for all four bars by moving its bounds between draws. Every
            // corner radius equals the bar width.
            val rectDrawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(livingRectColor, livingRectColor)
            )
            rectDrawable.shape = GradientDrawable.RECTANGLE
            rectDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
            setCornerRadii(
                rectDrawable,
                rectWidth.toFloat(),
                rectWidth.toFloat(),
                rectWidth.toFloat(),
                rectWidth.toFloat()
            )
            rectDrawable.bounds = mLivingRect
            rectDrawable.draw(canvas)

            rectDrawable.bounds = mLivingRect2
            rectDrawable.draw(canvas)

            rectDrawable.bounds = mLivingRect3
            rectDrawable.draw(canvas)

            rectDrawable.bounds = mLivingRect4
            rectDrawable.draw(canvas)
        }
    }


    private fun drawLiveText(canvas: Canvas?) {
        canvas?.apply {
            mPaintText.textSize = textSize
            mPaintText.color = textColor
            mPaintText.textAlign = Paint.Align.CENTER
            val fontMetrics = mPaintText.fontMetricsInt
            // The font's top metric is negative, so (height - bottom + top) / 2 is the space above
            // the text box, and subtracting top moves down to the baseline. For example, height
            // 40, top -10 and bottom 3 give 13 + 10 = 23.
            val startY = mbgRect.top + (mbgRect.bottom - mbgRect.top - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top

            // Horizontally centered, because x is half the canvas width and the paint aligns text
            // to CENTER.
            canvas.drawText(liveText, (canvas.width / 2).toFloat(), startY.toFloat(), mPaintText)
        }

    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

    }


    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)

    }

    private fun dpToPx(dp: Int): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10dp at density
        // 2.75 gives 27.5 + 0.5, which becomes 28.
        return (dp * scale + 0.5f).toInt()
    }


    private fun spToPx(sp: Int): Float {
        // SP units use the display's scaled density, so the text size follows the system font
        // scale.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            sp.toFloat(),
            resources.displayMetrics
        )
    }


    // Radii in GradientDrawable order: top-left, top-right, bottom-right, bottom-left
    private fun setCornerRadii(
        drawable: GradientDrawable,
        topLeft: Float,
        topRight: Float,
        bottomRight: Float,
        bottomLeft: Float
    ) {
        // Each corner takes an x and a y radius, and both get the same value, so each corner is a
        // circular arc.
        drawable.cornerRadii = floatArrayOf(
            topLeft, topLeft,
            topRight, topRight,
            bottomRight, bottomRight,
            bottomLeft, bottomLeft
        )
    }
}
