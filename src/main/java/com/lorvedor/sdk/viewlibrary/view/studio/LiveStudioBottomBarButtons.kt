package com.lorvedor.sdk.viewlibrary.view.studio

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.lorvedor.sdk.viewlibrary.R

/**
 * The round icon buttons of the live room's bottom bar. Each one is a solid circle, 36 dp wide,
 * in a colour of its own with its word on it (placeholder art); the bar's managers set their click
 * listeners.
 */
open class LiveStudioBottomBarIconButton(context: Context, attrs: AttributeSet?, color: Int, word: Int) :
    AppCompatImageView(context, attrs) {

    private val word = context.getString(word)
    private val wordPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = Color.WHITE
        textAlign = Paint.Align.CENTER
    }

    init {
        val size = (36 * resources.displayMetrics.density).toInt()
        setImageDrawable(GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(color)
            setSize(size, size)
        })
        contentDescription = this.word
        isClickable = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // the word fits the circle: 11 sp at most, smaller for a long word
        wordPaint.textSize = 11 * resources.displayMetrics.scaledDensity
        val fit = width * 0.8f
        if (wordPaint.measureText(word) > fit) wordPaint.textSize *= fit / wordPaint.measureText(word)
        canvas.drawText(word, width / 2f, height / 2f - (wordPaint.descent() + wordPaint.ascent()) / 2, wordPaint)
    }
}

/** "More": opens the more-actions menu; a red dot marks unread messages. */
class LiveStudioBottomBarMoreButton(context: Context, attrs: AttributeSet?) :
    LiveStudioBottomBarIconButton(context, attrs, Color.parseColor("#607D8B"), R.string.user_page_more) {

    private val badgePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.RED }
    private var badgeVisible = false

    fun setBadgeVisible(visible: Boolean) {
        if (badgeVisible != visible) {
            badgeVisible = visible
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (badgeVisible) {
            val radius = width / 8f
            canvas.drawCircle(width - radius, radius, radius, badgePaint)
        }
    }
}

/** Opens the gift panel. */
class LiveStudioBottomBarGiftButton(context: Context, attrs: AttributeSet?) :
    LiveStudioBottomBarIconButton(context, attrs, Color.parseColor("#E91E63"), R.string.gift)

/** The anchor's red-envelope button. */
class LiveStudioBottomBarRedEnvelopeButton(context: Context, attrs: AttributeSet?) :
    LiveStudioBottomBarIconButton(context, attrs, Color.parseColor("#D32F2F"), R.string.bottom_bar_red_envelope)

/** The anchor's grab-bench (seat) game button. */
class LiveStudioBottomBarGrabBenchButton(context: Context, attrs: AttributeSet?) :
    LiveStudioBottomBarIconButton(context, attrs, Color.parseColor("#FF9800"), R.string.bottom_bar_grab_bench)

/** The watcher's lottery button. */
class LiveStudioBottomBarLotteryButton(context: Context, attrs: AttributeSet?) :
    LiveStudioBottomBarIconButton(context, attrs, Color.parseColor("#9C27B0"), R.string.bottom_bar_lottery)

/** The watcher's in-room games button. */
class LiveStudioBottomBarGameButton(context: Context, attrs: AttributeSet?) :
    LiveStudioBottomBarIconButton(context, attrs, Color.parseColor("#3F51B5"), R.string.bottom_bar_game)
