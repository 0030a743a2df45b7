/*
 * Shows queued gift and broadcast runway banners one at a time. addRunway queues an entry.
 * showNextRunway takes the head entry only when no animation is running and no text is being
 * prepared, and appendBroadcastMessage turns that entry into styled text. Gift entries build their
 * text on an io thread because loading the gift image blocks. The finished text fills the views,
 * sets the guidelines and starts a slide-in, hold and slide-out animation. When that animation
 * ends, its listener hides the view and pulls the next entry, while skipRunway drops an entry that
 * cannot be shown and moves on.
 */
package com.lorvedor.module.livestudio.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity
import com.lorvedor.module.livestudio.databinding.ViewLiveStudioGiftFloatingScreenBinding
import com.lorvedor.module.livestudio.dialog.SurpassDialog
import com.lorvedor.module.livestudio.view.comment.CommentGiftImageView
import com.lorvedor.sdk.viewlibrary.view.DrawableSpan
import com.brivatix.common.util.NumberUtils
import com.brivatix.common.util.SpanTextBuilder
import com.talteren.network.util.GiftUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * Takes an AttributeSet, so it is built from XML; the layout is inflated straight into this view
 * by the binding below.
 */
class LiveStudioGiftFloatingScreen(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private val binding = ViewLiveStudioGiftFloatingScreenBinding.inflate(
        LayoutInflater.from(context), this
    )

    /**
     * A FIFO queue with no size limit that keeps duplicate entries; addRunway appends to the tail
     * and showNextRunway removes from the head.
     */
    private val runwayQueue = mutableListOf<ChatMessageEntity.RunwayEntity>()
    private var toLiveRoomCallback: LiveRoomCallback? = null
    /**
     * Set from the moment an entry is dequeued until its text is ready or it is skipped. It stops
     * a second dequeue while an io build is still running, a gap that animatorSet.isRunning alone
     * would not cover.
     */
    private var isPreparingRunway = false
    private var isAnchor = false

    /**
     * One AnimatorSet serves every banner, so its listener is attached only once.
     */
    private val animatorSet = AnimatorSet().apply {
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                visibility = View.GONE
                // Chaining here drains the queue; without it, only a later addRunway would start
                // the next banner.
                showNextRunway()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
    }

    init {
        // Parks the banner above its slot. playSlideAnimation reads this value as both the start
        // and the end of the slide, so it sets the hidden position.
        translationY = -1000f
    }

    /**
     * Blocks on the Glide future, so it is only called inside chains that run on Schedulers.io().
     */
    private fun appendGiftImage(
        spannableStringBuilder: SpannableStringBuilder,
        giftImagePath: String
    ) {
        val flagIconStart = spannableStringBuilder.length
        // 10 is the length of the "[GiftFlag]" placeholder appended below, so the span covers
        // exactly that text; change both together.
        val flagIconEnd = flagIconStart + 10
        val commentGiftImageView = CommentGiftImageView(context)
        var futureTarget: FutureTarget<Bitmap>? = null
        try {
            futureTarget = Glide.with(context)
                .asBitmap()
                .load(giftImagePath)
                .submit()
            val bitmap = futureTarget.get()
            commentGiftImageView.setImage(bitmap)
            val drawable = viewToDrawable(commentGiftImageView)
            val imageSpan = DrawableSpan(drawable)
            // placeholder text that the gift image span is drawn over
            spannableStringBuilder.append("[GiftFlag]")
            spannableStringBuilder.setSpan(
                imageSpan,
                flagIconStart,
                flagIconEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } catch (e: Exception) {
            // Any failure is swallowed and nothing is appended, so the message just lacks the
            // image and the Rx chain does not error.
            e.printStackTrace()
        } finally {
            // Runs on success or failure. The span keeps its own bitmap, drawn from the view in
            // viewToDrawable, so clearing the Glide target here does not empty the span.
            futureTarget?.let { Glide.with(context).clear(it) }
        }
    }

    private fun appendColoredText(
        spannableStringBuilder: SpannableStringBuilder,
        text: String?,
        @ColorInt color: Int
    ) {
        // A null or empty part adds nothing, so a missing name or count just leaves that piece
        // out.
        if (text.isNullOrEmpty()) return
        val start = spannableStringBuilder.length
        spannableStringBuilder.append(text)
        val end = spannableStringBuilder.length
        val span = ColorClickableSpan(color)
        spannableStringBuilder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Used only to colour text. onClick does nothing, and the colour and underline are set after
     * super so they replace the default link style.
     */
    private class ColorClickableSpan(private val color: Int) : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = color
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {

        }
    }

    private fun viewToDrawable(view: View): Drawable {
        // UNSPECIFIED lets the view take its natural size, which then sets the bitmap and layout
        // size.
        view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
        val bitmap =
            Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.draw(canvas)
        val drawable = BitmapDrawable(null, bitmap)
        // After the layout call, width and height equal the measured size, so the bounds match the
        // bitmap.
        drawable.setBounds(0, 0, view.width, view.height)
        return drawable
    }

    private fun showNextRunway() {
        // Returns while a banner is animating or still being built; in both cases a later
        // animation end or skipRunway calls this method again.
        if (animatorSet.isRunning || isPreparingRunway) return
        runwayQueue.removeFirstOrNull()?.let { runway ->
            isPreparingRunway = true
            appendBroadcastMessage(runway) { content ->
                binding.tvContent.text = content
                // LinkMovementMethod lets the ClickableSpans get touches; the transparent
                // highlight hides the press colour.
                binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
                binding.tvContent.highlightColor = Color.TRANSPARENT
                binding.tvToWatch.run {
                    // The view is reused for every banner, so the anchor case blanks the text and
                    // sets a no-op listener to replace any earlier one.
                    if (isAnchor) {
                        text = ""
                        setOnClickListener { }
                    } else {
                        text = "去围观"
                        setOnClickListener {
                            toLiveRoomCallback?.onWatchClick(runway.vid)
                        }
                    }
                }

                val guidePercentage1: Float
                val guidePercentage2: Float
                val bgPlaceHolder: Int
                // For example, level 2 with runType "5" gets the low layout, while level 2 with a
                // null runType gets the high one.
                if (runway.level == 2 && runway.runType != "5") {
                    guidePercentage1 = 0.5f
                    guidePercentage2 = 0.77f
                    bgPlaceHolder = R.drawable.bg_gift_run_way_high
                } else {
                    guidePercentage1 = 0.4f
                    guidePercentage2 = 0.67f
                    bgPlaceHolder = R.drawable.bg_gift_run_way_low
                }
                binding.ivBgPlaceHolder.setImageResource(bgPlaceHolder)
                binding.guideLine1.run {
                    val lp = layoutParams as LayoutParams
                    lp.guidePercent = guidePercentage1
                    // Assigning layoutParams again makes the new guidePercent take effect.
                    layoutParams = lp
                }
                binding.guideLine2.run {
                    val lp = layoutParams as LayoutParams
                    lp.guidePercent = guidePercentage2
                    layoutParams = lp
                }
                // The flag is cleared just before the animation starts, and from then on
                // animatorSet.isRunning keeps later calls out.
                isPreparingRunway = false
                playSlideAnimation()
            }
        }
    }

    /**
     * Called on a build error, missing data or an unsupported type, so the queue keeps moving.
     */
    private fun skipRunway() {
        isPreparingRunway = false
        showNextRunway()
    }

    private fun playSlideAnimation() {
        // Slides from the parked offset (-1000) to 0 over 500 ms, holds 4000 ms, and returns over
        // 500 ms, about 5 s per banner. It ends at its start value, so the next banner starts from
        // the same place.
        val slideInAnimator = ObjectAnimator.ofFloat(this, "translationY", translationY, 0f).apply {
            interpolator = LinearInterpolator()
            duration = 500
        }
        val slideOutAnimator = ObjectAnimator.ofFloat(this, "translationY", 0f, translationY).apply {
            interpolator = LinearInterpolator()
            this.startDelay = 4 * 1000L//停留的时间
            duration = 500
        }
        animatorSet.play(slideInAnimator).before(slideOutAnimator)
        animatorSet.start()
    }

    private fun appendBroadcastMessage(
        runwayEntity: ChatMessageEntity.RunwayEntity,
        actionNext: (CharSequence) -> Unit
    ) {
        // A null or empty runType marks a plain gift; its image path comes from the gift that
        // GiftUtils looks up by goodsId.
        if (runwayEntity.runType.isNullOrEmpty()) {
            GiftUtils.getGiftById(NumberUtils.toInt(runwayEntity.goodsId)) { giftInfo ->

                val spannableStringBuilder = SpannableStringBuilder()
                // Built on the io scheduler because appendGiftImage blocks; the finished text
                // reaches actionNext on the main thread in onComplete. An error skips to the next
                // runway, so a failed build shows nothing.
                Observable.just(spannableStringBuilder)
                    .subscribeOn(Schedulers.io())
                    .doOnNext {
                        appendColoredText(spannableStringBuilder, runwayEntity.from, YELLOW_COLOR)
                    }
                    .doOnNext {
                        appendColoredText(spannableStringBuilder, "送给", WHITE_COLOR)
                    }
                    .doOnNext {
                        appendColoredText(spannableStringBuilder, runwayEntity.to, YELLOW_COLOR)
                    }
                    .doOnNext {
                        appendGiftImage(spannableStringBuilder, giftInfo?.pic ?: "")
                    }
                    .doOnNext {
                        appendColoredText(spannableStringBuilder, "x", WHITE_COLOR)
                    }
                    .doOnNext {
                        appendColoredText(spannableStringBuilder, runwayEntity.number, YELLOW_COLOR)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onNext = {

                        },
                        onError = {
                            skipRunway()
                        },
                        onComplete = {
                            actionNext(spannableStringBuilder)
                        }
                    )
            }
        } else {
            // Any unknown type, including one that does not parse to 2 to 5, is skipped.
            when (NumberUtils.toInt(runwayEntity.runType)) {
                2 -> {
                    val to =
                        runwayEntity.runMsgFormat?.split("#to#")?.lastOrNull()
                    val spanTextBuilder = SpanTextBuilder()
                        .append(runwayEntity.from, Color.parseColor("#FF6700"))
                        .append("成为", WHITE_COLOR)
                        .append(runwayEntity.to, Color.parseColor("#FF6700"))
                        .append(to, WHITE_COLOR)
                    actionNext(spanTextBuilder.build())
                }
                3 -> {
                    // Without data there is nothing to show, so the entry is skipped.
                    val data = runwayEntity.data ?: return skipRunway()
                    val to =
                        data.runMsgFormat?.substringAfterLast("#to#")
                    val spanTextBuilder = SpanTextBuilder()
                        .append(data.from, YELLOW_COLOR)
                        .append("在", WHITE_COLOR)
                        .append(data.to, YELLOW_COLOR)
                        .append(to, WHITE_COLOR)
                    actionNext(spanTextBuilder.build())
                }
                4 -> {
                    val data = runwayEntity.data ?: return skipRunway()
                    // This type shows a dialog at once instead of a banner, then moves straight on
                    // to the next entry.
                    SurpassDialog(context) { }.show(data)
                    skipRunway()
                }
                5 -> {
                    val data = runwayEntity.data ?: return skipRunway()
                    val spannableBuilder = SpannableStringBuilder()
                    Observable.just(spannableBuilder)
                        .subscribeOn(Schedulers.io())
                        .doOnNext {
                            appendColoredText(spannableBuilder, data.from, YELLOW_COLOR)
                        }
                        .doOnNext {
                            appendColoredText(spannableBuilder, "送给", WHITE_COLOR)
                        }
                        .doOnNext {
                            appendColoredText(spannableBuilder, data.to, YELLOW_COLOR)
                        }
                        .doOnNext {
                            // The image comes from data.toolLogo here rather than from a gift
                            // lookup; the rest matches the plain gift text.
                            appendGiftImage(spannableBuilder, data.toolLogo ?: "")
                        }
                        .doOnNext {
                            appendColoredText(spannableBuilder, "x", WHITE_COLOR)
                        }
                        .doOnNext {
                            appendColoredText(spannableBuilder, data.number, YELLOW_COLOR)
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            onNext = {

                            },
                            onError = {
                                skipRunway()
                            },
                            onComplete = {
                                actionNext(spannableBuilder)
                            }
                        )
                }
                else -> skipRunway()
            }
        }
    }

    fun addRunway(runwayEntity: ChatMessageEntity.RunwayEntity?) {
        // A null entry is ignored. For any other entry, showNextRunway returns early if a banner
        // is busy, and the new entry waits in the queue.
        if (runwayEntity == null) return
        runwayQueue.add(runwayEntity)
        showNextRunway()
    }

    fun setIsAnchor(isAnchor: Boolean) {
        this.isAnchor = isAnchor
    }

    fun setToLiveRoomCallback(callback: LiveRoomCallback?) {
        toLiveRoomCallback = callback
    }

    interface LiveRoomCallback {
        /**
         * Receives the runway's vid when a non-anchor viewer taps the watch text.
         */
        fun onWatchClick(vid: String)
    }

    companion object {
        private val WHITE_COLOR = Color.parseColor("#FFFFFF")

        private val YELLOW_COLOR = Color.parseColor("#FFF867")
    }
}
