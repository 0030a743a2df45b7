/*
 * A deprecated round avatar image that reads its size, border, corner radius and VIP badge
 * settings from XML. getMaskBitmap builds a black mask the size of the view: a rounded rectangle
 * when shape is 1, otherwise a circle. The overridden invalidate drops the weakly held mask,
 * bitmap and canvas caches so they are rebuilt at the current size. Setters store new VIP, border
 * and solo-waiting values and trigger a redraw; setSoloWaiting goes through refreshView.
 */
package com.lorvedor.sdk.viewlibrary.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.lorvedor.sdk.viewlibrary.R
import java.lang.ref.WeakReference

/**
 * 弃用,UserPhotoView代替
 *
 */
@Deprecated("弃用,UserPhotoView代替", ReplaceWith("UserPhotoView"))
class MyUserPhoto(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    private var smallHeight: Int = 0
    private var smallWidth: Int = 0
    private var shape: Int = 0
    private var borderRadius: Int = 0
    private var vipLevel: Int = 0
    private var vipIconRes: Int = 0
    private var borderWidth = 0
    private var borderColor = 0

    private var isSoloWaiting = false
    private var soloWaitingIconRes: Int? = null

    /**
     * Weak references let the collector free these under memory pressure, and every invalidate
     * clears them.
     */
    private var maskCache: WeakReference<Bitmap>? = null
    private var bitmapCache: WeakReference<Bitmap>? = null
    private var canvasCache: WeakReference<Canvas>? = null


    private val paintLazy = lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    private val mPaint: Paint by paintLazy

    private val xfermodeLazy = lazy { PorterDuffXfermode(PorterDuff.Mode.DST_IN) }
    /**
     * Created only on first access. DST_IN keeps destination pixels only where the source is
     * opaque.
     */
    private val mXfermode: PorterDuffXfermode by xfermodeLazy


    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.MyUserPhoto)

        try {
            // The fallback 15 is in raw pixels, not dp.
            smallHeight = ta.getDimensionPixelSize(R.styleable.MyUserPhoto_small_height, 15)
            smallWidth = ta.getDimensionPixelSize(R.styleable.MyUserPhoto_small_width, 15)
            // Only set here, so getMaskBitmap takes the circle branch.
            shape = 0
            borderRadius = ta.getDimensionPixelSize(
                R.styleable.MyUserPhoto_myBorder_radius,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 5f,
                    resources.displayMetrics
                ).toInt()
            )
            vipLevel = ta.getInt(R.styleable.MyUserPhoto_is_vip, 0)
            // Becomes -1 when the attribute is absent.
            vipIconRes = ta.getResourceId(R.styleable.MyUserPhoto_small_icon, -1)
            borderWidth = ta.getDimensionPixelSize(
                R.styleable.MyUserPhoto_border_width,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 0f,
                    resources.displayMetrics
                ).toInt()
            )

            // Falls back to the companion's translucent black when the attribute is absent.
            borderColor = ta.getColor(R.styleable.MyUserPhoto_border_color, defaultBorderColor)
        } finally {

            ta.recycle()
        }
        // Ensures onDraw is called for this view.
        setWillNotDraw(false)
    }

    val roundImageView: ImageView?
        get() = this

    private fun refreshView() {
        when {
            // invalidate must run on the main thread. From other threads, postInvalidate queues
            // the redraw there.
            Looper.getMainLooper() == Looper.myLooper() -> invalidate()
            else -> postInvalidate()
        }
    }

    private fun getMaskBitmap(): Bitmap {
        // createBitmap throws on a zero width or height, so this needs a laid-out view.
        val maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444)
        val maskCanvas = Canvas(maskBitmap)
        val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        maskPaint.color = Color.BLACK
        if (shape == 1) {
            val rectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
            maskCanvas.drawRoundRect(
                rectF,
                borderRadius.toFloat(),
                borderRadius.toFloat(),
                maskPaint
            )
        } else {
            maskCanvas.drawCircle(
                width / 2f,
                width / 2f,
                (width / 2 - borderWidth).toFloat(),
                maskPaint
            )
        }
        return maskBitmap
    }

    override fun invalidate() {
        // Clearing these before super.invalidate makes the next draw rebuild them for the current
        // size and border.
        maskCache = null
        bitmapCache = null
        canvasCache = null
        super.invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (drawable == null) return
        // Only the base image is drawn; the checks end early when there is no drawable or no size.
        if (width == 0 || height == 0) return
    }


    companion object {
        private val defaultBorderColor = Color.parseColor("#19000000")
    }

    fun setIsVip(isVip: Int) {
        // Redraws only when the value really changes.
        if (vipLevel != isVip) {
            vipLevel = isVip
            invalidate()
        }
    }

    fun setVipResource(resource: Int) {
        // No redraw here; the new icon takes effect on the next invalidate.
        vipIconRes = resource
    }


    fun setBorderColor(color: Int) {
        this.borderColor = color
        invalidate()
    }

    fun setSoloWaitingIconResource(@DrawableRes idRes: Int) {
        this.soloWaitingIconRes = idRes
        invalidate()
    }

    fun setSoloWaiting(soloWaiting: Boolean) {
        isSoloWaiting = soloWaiting

        refreshView()
    }

}
