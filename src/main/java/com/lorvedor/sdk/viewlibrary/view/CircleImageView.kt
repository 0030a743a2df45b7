/*
 * Draws the current drawable as a circle: the image becomes a bitmap inside a clamped
 * BitmapShader, with an optional fill behind it and a stroked border on top. Every image setter
 * goes through initializeBitmap, which converts the drawable and calls setupShader, and size or
 * padding changes call setupShader directly. setupShader builds the rectangles, radii and
 * center-crop matrix that onDraw reads. It is deferred through pendingSetup until init() marks the
 * view initialized, and it does nothing while width and height are both zero.
 */
package com.lorvedor.sdk.viewlibrary.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import com.lorvedor.sdk.viewlibrary.R

/**
 * A CircleImageView is a View that displays an image inside a circle.
 */
class CircleImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    private val defaultBorderWidth = 0
    private val defaultFillColor = 0
    private val defaultBorderOverlay = false

    private val defaultScaleType = ImageView.ScaleType.CENTER_CROP
    private val bitmapConfig = Bitmap.Config.ARGB_8888

    /**
     * A ColorDrawable has no intrinsic size, so it is drawn into a bitmap this many pixels square,
     * which the shader then stretches.
     */
    private val colorDrawableSize = 2
    private val defaultBorderColor = Color.BLACK

    private val drawableRect: RectF by lazy { RectF() }
    private val borderRect: RectF by lazy { RectF() }

    private val shaderMatrix: Matrix by lazy { Matrix() }
    private val bitmapPaint: Paint by lazy { Paint() }
    private val borderPaint: Paint by lazy { Paint() }
    private val fillPaint: Paint by lazy { Paint() }

    private var bitmap: Bitmap? = null
    private var bitmapShader: BitmapShader? = null
    private var bitmapWidth = 0
    private var bitmapHeight = 0

    private var drawableRadius = 0f
    private var borderRadius = 0f

    private var colorFilter: ColorFilter? = null

    /**
     * Only init() sets initialized to true. Any setupShader call made before that sets
     * pendingSetup, and init() replays it once.
     */
    private var initialized = false
    private var pendingSetup = false

    private var borderOverlay: Boolean = false
    // 是否禁用图片圆形和做成圆形框
    private var disableCircularTransformation = false

    // 圆形图片背后绘制的填充色
    private var fillColor: Int = 0

    /**
     * Return the color of the border.
     *
     * @return The color of the border
     */
    /**
     * Set the color of the border.
     *
     * @param borderColor The color of the border
     */
    @ColorInt
    var borderColor = 0
        set(@ColorInt borderColor) {
            // An unchanged color returns early. Otherwise only the paint color and a redraw are
            // needed, because no geometry depends on the color.
            if (borderColor == field) {
                return
            }

            field = borderColor
            borderPaint.color = field
            invalidate()
        }

    /**
     * The width of the border in pixels.
     */
    private var borderWidth: Int = 0

    /**
     * Border width feeds both radii and the image inset, so a change reruns setupShader instead of
     * just invalidating.
     */
    fun setBorderWidth(width: Int) {
        if (width == borderWidth) {
            return
        }
        borderWidth = width
        setupShader()
    }

    init {
        // Falls back to zero width, a black border, no overlay and a zero fill color. The array is
        // recycled in finally even if a read throws.
        val a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView)

        try {
            borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_civ_border_width, defaultBorderWidth)
            borderColor = a.getColor(R.styleable.CircleImageView_civ_border_color, defaultBorderColor)
            borderOverlay = a.getBoolean(R.styleable.CircleImageView_civ_border_overlay, defaultBorderOverlay)
            fillColor = a.getColor(R.styleable.CircleImageView_civ_fill_color, defaultFillColor)
        } finally {
            a.recycle()
        }

        // This runs before init(), so its setupShader call only sets pendingSetup. init() replays
        // that call, which then returns early until the view has a size.
        initializeBitmap()
        init()
    }

    private fun applyColorFilter() {
        bitmapPaint.colorFilter = colorFilter
    }

    /**
     * Returns the largest square that fits the padded area, centered along the longer axis; e.g.
     * 200×100 with no padding gives side 100 and the rectangle (50, 0, 150, 100).
     */
    private fun calculateDrawableBounds(): RectF {
        val availableWidth = width - paddingLeft - paddingRight
        val availableHeight = height - paddingTop - paddingBottom

        val sideLength = Math.min(availableWidth, availableHeight)

        val left = paddingLeft + (availableWidth - sideLength) / 2f
        val top = paddingTop + (availableHeight - sideLength) / 2f

        return RectF(left, top, left + sideLength, top + sideLength)
    }

    /**
     * A BitmapDrawable's own bitmap is reused, and other drawables are drawn into a new bitmap at
     * their intrinsic size. A size of -1 makes createBitmap throw, and the exception is caught so
     * the method returns null.
     */
    private fun drawableToBitmap(drawable: Drawable?): Bitmap? {
        if (drawable == null) {
            return null
        }

        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }

        try {
            val bitmap: Bitmap

            if (drawable is ColorDrawable) {
                bitmap = Bitmap.createBitmap(colorDrawableSize, colorDrawableSize, bitmapConfig)
            } else {
                bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, bitmapConfig)
            }

            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return bitmap
        } catch (e: Exception) {
            return null
        }

    }

    private fun initializeBitmap() {
        // With circular transformation disabled, no bitmap is kept and onDraw defers to normal
        // ImageView drawing.
        bitmap = if (disableCircularTransformation) null else drawableToBitmap(drawable)
        setupShader()
    }

    private fun setupShader() {
        if (!initialized) {
            pendingSetup = true
            return
        }

        if (width == 0 && height == 0) {
            return
        }

        if (bitmap == null) {
            invalidate()
            return
        }

        bitmapShader = BitmapShader(bitmap!!, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)

        bitmapPaint.apply {
            isAntiAlias = true
            shader = bitmapShader
        }

        borderPaint.apply {
            style = Paint.Style.STROKE
            isAntiAlias = true
            color = borderColor
            strokeWidth = borderWidth.toFloat()
        }

        fillPaint.apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            color = fillColor
        }

        bitmapHeight = bitmap!!.height
        bitmapWidth = bitmap!!.width

        borderRect.set(calculateDrawableBounds())

        // The stroke is centered on its radius, so subtracting the width keeps it inside the
        // square; e.g. side 100 and width 4 give radius 48, and the stroke spans 46 to 50.
        borderRadius = Math.min((borderRect.height() - borderWidth) / 2.0f, (borderRect.width() - borderWidth) / 2.0f)

        drawableRect.set(borderRect)

        // Without overlay the image is inset one pixel less than the border. With side 100 and
        // width 4 the image radius is 47, which reaches one pixel under the stroke's inner edge at
        // 46, so no gap shows.
        if (!borderOverlay && borderWidth > 0) {
            drawableRect.inset(borderWidth - 1.0f, borderWidth - 1.0f)
        }

        drawableRadius = Math.min(drawableRect.height() / 2.0f, drawableRect.width() / 2.0f)

        applyColorFilter()

        updateShaderMatrix()
        invalidate()
    }

    private fun updateShaderMatrix() {
        var scale: Float
        // 水平偏移和竖直偏移
        var dx = 0f
        var dy = 0f

        shaderMatrix.set(null)
        // Center-crop: a cross-multiplied aspect test picks the side to fit, and the other side is
        // centered; e.g. a 200×100 bitmap in a 100×100 rect gives 20000 > 10000, so scale is 1 and
        // dx is -50, cropping 50 pixels on each side.
        if (bitmapWidth * drawableRect.height() > drawableRect.width() * bitmapHeight) {
            scale = drawableRect.height() / bitmapHeight.toFloat()
            // 水平偏移
            dx = (drawableRect.width() - bitmapWidth * scale) * 0.5f
        } else {
            scale = drawableRect.width() / bitmapWidth.toFloat()
            // 竖直偏移
            dy = (drawableRect.height() - bitmapHeight * scale) * 0.5f
        }

        shaderMatrix.setScale(scale, scale)
        // 加上x轴、y轴偏移量
        shaderMatrix.postTranslate(
            dx + 0.5f + drawableRect.left,
            dy + 0.5f + drawableRect.top
        )

        bitmapShader?.setLocalMatrix(shaderMatrix)
    }

    private fun init() {
        super.setScaleType(defaultScaleType)
        initialized = true

        if (pendingSetup) {
            setupShader()
            pendingSetup = false
        }
    }

    /**
     * Null until a filter has been set.
     */
    override fun getColorFilter(): ColorFilter? {
        return colorFilter
    }

    override fun getScaleType(): ImageView.ScaleType {
        return defaultScaleType
    }

    /**
     * Draw order matters: the fill goes first, the shaded image over it and the border last. A
     * transparent fill or a zero border width skips its circle.
     */
    override fun onDraw(canvas: Canvas?) {
        if (disableCircularTransformation) {
            super.onDraw(canvas)
            return
        }

        if (bitmap == null) {
            return
        }

        if (fillColor != Color.TRANSPARENT) {
            canvas?.drawCircle(drawableRect.centerX(), drawableRect.centerY(), drawableRadius, fillPaint)
        }

        canvas?.drawCircle(drawableRect.centerX(), drawableRect.centerY(), drawableRadius, bitmapPaint)

        if (borderWidth > 0) {
            canvas?.drawCircle(borderRect.centerX(), borderRect.centerY(), borderRadius, borderPaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        setupShader()
    }

    /**
     * The flag reaches super before the check, so true is already applied when the exception is
     * thrown.
     */
    public override fun setAdjustViewBounds(adjustViewBounds: Boolean) {
        super.setAdjustViewBounds(adjustViewBounds)
        if (adjustViewBounds) {
            throw IllegalArgumentException("adjustViewBounds not supported")
        }
    }

    /**
     * super receives every filter, but bitmapPaint is updated only when the filter differs from
     * the stored one.
     */
    override fun setColorFilter(cf: ColorFilter?) {
        super.setColorFilter(cf)
        if (cf == colorFilter) {
            return
        }

        colorFilter = cf
        applyColorFilter()
        invalidate()
    }

    override fun setImageBitmap(bm: Bitmap?) {
        super.setImageBitmap(bm)
        initializeBitmap()
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        initializeBitmap()
    }

    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
        initializeBitmap()
    }

    override fun setImageURI(uri: Uri?) {
        super.setImageURI(uri)
        initializeBitmap()
    }

    // 内边距变化后重新计算绘制区域
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        super.setPadding(left, top, right, bottom)
        setupShader()
    }

    override fun setPaddingRelative(start: Int, top: Int, end: Int, bottom: Int) {
        super.setPaddingRelative(start, top, end, bottom)
        setupShader()
    }
}
