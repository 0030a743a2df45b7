/*
 * Runs a "rain" of tappable envelope views in rounds: addEnvelop queues a HotRedEnvelopeInfo, and
 * showNextEnvelop takes the oldest one and lays out ten views above the top edge. One
 * ValueAnimator drives the round, its update listener moving them down and its end callback
 * starting the next queued round or hiding the container. Tapping a view marks it opened, asks
 * LiveStudioRepository for the amount and shows it as fading text. envelopViews, pendingEnvelopes
 * and the animator are shared by these paths, so a round only starts while the animator is idle.
 */
package com.lorvedor.module.livestudio.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.appcompat.widget.AppCompatImageView
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.api.LiveStudioRepository
import com.lorvedor.module.livestudio.databinding.StudioItemRainEnvelopViewBinding
import com.lorvedor.module.livestudio.util.redirectIfGuest
import com.brivatix.common.util.DelaySchedulerUtil
import io.reactivex.rxkotlin.subscribeBy

class RainyEnvelopViewContainer : FrameLayout {
    /**
     * Passed as the room id for every round and every amount request; null becomes an empty
     * string.
     */
    var vid: String? = null
    private val maxEnvelopCount = 10
    /**
     * Holds the current round's entities keyed by index 0 to 9; it is cleared whenever the views
     * are removed, so it never mixes rounds.
     */
    private val envelopViews = SparseArray<EnvelopRainEntity>(maxEnvelopCount)
    /**
     * Rounds still waiting, oldest first; a round is consumed only by showNextEnvelop.
     */
    private val pendingEnvelopes = ArrayList<HotRedEnvelopeInfo>()
    /**
     * Set just before the animator starts, so the first frame's dt measures from spawn rather than
     * from an earlier round.
     */
    private var lastFrameTime: Long = 0
    private var screenWidth = 0
    private var screenHeight = 0
    private var animator: ValueAnimator

    /**
     * Per-view state, also stored as the view's tag so the click handler can find it from the view
     * alone.
     */
    inner class EnvelopRainEntity {
        var view: View? = null
        var params: LayoutParams? = null
        var speed = 260f
        var envelopId = ""
        val capacity = 8
        val defaultTitle = "红包雨"
        var displayText = ""
        /**
         * Set on the first accepted tap, before the request is made, so later taps on the same
         * view return early even while the request is pending.
         */
        var opened = false
        var carry = 0f
    }


    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val dm: DisplayMetrics = resources.displayMetrics
        screenWidth = dm.widthPixels
        screenHeight = dm.heightPixels

        animator = ValueAnimator.ofFloat(0f, 1f)
        animator.addUpdateListener { animation -> updateFrame(animation) }
        animator.addListener(EmptyAnimatorListener())
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                onRainFinished()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        // One repeat makes the round play twice, 2 × 10000 ms = 20 s, and onAnimationEnd fires
        // only after the second pass; at 260 px/s an envelope covers about 5200 px in that time.
        animator.setRepeatCount(1)
        animator.interpolator = LinearInterpolator()
        animator.setDuration(10000)
    }



    // Moves every envelope down by its speed (px per second) times the elapsed time.
    private fun updateFrame(animator: ValueAnimator) {
        val now: Long = System.currentTimeMillis()
        // Wall-clock time is used instead of the animated fraction, so movement follows real
        // elapsed time even if frames are skipped.
        var dt: Float = (now - lastFrameTime) / 1000f
        lastFrameTime = now
        val size: Int = envelopViews.size()
        if (size > 0) {
            for (i in 0 until size) {
                val entity: EnvelopRainEntity = envelopViews.valueAt(i)
                val params: LayoutParams? = entity.params
                if (params != null) {
                    // Movement is applied in whole pixels per frame and the fractional remainder
                    // is carried to the next frame. At 260 px/s a 16 ms frame gives 4.16, so 4 px.
                    val move = entity.speed * dt + entity.carry
                    val whole = move.toInt()
                    entity.carry = move - whole
                    // The same LayoutParams object was handed to addView, so changing its margin
                    // moves the view once requestLayout runs below.
                    params.topMargin += whole
                }
            }
        }
        requestLayout()

    }

    /**
     * Fires after the animator ends, which also happens after cancel, so stopRain reaches this
     * path too.
     */
    private fun onRainFinished() {
        showNextEnvelop()
    }

    /**
     * Both ids are captured in each click listener, so a tap always requests the round it was
     * spawned in.
     */
    private fun spawnEnvelops(envelopId: String, roomId: String) {
        val count = maxEnvelopCount
        if (count > 0) {
            for (i in 0 until count) {
                val envelopInfo = EnvelopRainEntity()
                val itemView = StudioItemRainEnvelopViewBinding.inflate(LayoutInflater.from(context))
                itemView.root.setOnClickListener {
                    openEnvelop(itemView.root, roomId)
                }

                // Staggered start positions above the top edge of the screen
                val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                when (i) {
                    0 -> {
                        lp.leftMargin = screenWidth / 7
                        // Integer division truncates first: with screenHeight 1920, -1920 / 15 =
                        // -128 and × 5 gives -640, so this view starts 640 px above the top.
                        lp.topMargin = -screenHeight / 15 * 5
                    }

                    1 -> {
                        // With screenWidth 1080 this is 154 + 38 = 192 px, a quarter step right of
                        // index 0.
                        lp.leftMargin = screenWidth / 7 + screenWidth / 7 / 4
                        lp.topMargin = -screenHeight / 15 * 8
                    }

                    2 -> {
                        lp.leftMargin = screenWidth / 2
                        lp.topMargin = -screenHeight / 15 * 6
                    }

                    3 -> {
                        lp.leftMargin = screenWidth / 2
                        lp.topMargin = -screenHeight / 15 * 9
                    }

                    4 -> {
                        lp.leftMargin = screenWidth / 7 * 5
                        lp.topMargin = -screenHeight / 15 * 6
                    }

                    5 -> {
                        lp.leftMargin = screenWidth / 7 * 2
                        lp.topMargin = -screenHeight / 15 * 11
                    }

                    6 -> {
                        lp.leftMargin = screenWidth / 7 * 3
                        lp.topMargin = -screenHeight / 15 * 14
                    }

                    7 -> {
                        lp.leftMargin = screenWidth / 7 * 5
                        lp.topMargin = -screenHeight / 15 * 11
                    }

                    8 -> {
                        lp.leftMargin = screenWidth / 7
                        lp.topMargin = -screenHeight / 15 * 14
                    }

                    9 -> {
                        lp.leftMargin = screenWidth / 7 * 5
                        // This index divides by 12 instead of 15: with 1920 px, -160 × 11 = -1760
                        // px.
                        lp.topMargin = -screenHeight / 12 * 11
                    }
                }

                envelopInfo.envelopId = envelopId
                envelopInfo.view = itemView.root
                envelopInfo.params = lp
                itemView.root.tag = envelopInfo
                addView(itemView.root, lp)
                envelopViews.put(i, envelopInfo)
            }
        }

        lastFrameTime = System.currentTimeMillis()
        animator.start()
    }

    private fun openEnvelop(view: View, roomId: String) {
        // When redirectIfGuest returns true the tap stops here and the envelope stays unopened.
        if (redirectIfGuest(context)) {
            return
        }

        val entity = view.tag as EnvelopRainEntity
        if (entity.opened) {
            return
        }

        val envelopIconImageView = view.findViewById<AppCompatImageView>(R.id.item_envelop_icon)
        envelopIconImageView.setImageResource(R.drawable.ic_red_pack_opened)
        entity.opened = true

        DelaySchedulerUtil.applySchedulers(
            LiveStudioRepository.fetchPopularRedPackUser(roomId, entity.envelopId)
        ).subscribeBy(onError = { }, onNext = {
            var coin = 0
            try {
                // A null value, or one whose toInt throws, leaves coin at 0, which
                // showEnvelopResult shows as the emptied state.
                coin = it.value?.toInt() ?: 0
            } catch (e: Exception) {
            }

            showEnvelopResult(view, entity, coin)
        })
    }


    private fun showNextEnvelop() {
        val entity = pendingEnvelopes.removeFirstOrNull()
        // With an empty queue the container hides itself; the old views are still removed below
        // either way.
        visibility = if (entity == null) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // Both collections are reset before spawning, so the new round's indices 0 to 9 replace
        // the old entries instead of adding ten more views.
        envelopViews.clear()
        removeAllViews()

        if (entity != null) {
            spawnEnvelops(entity.code.orEmpty(), vid.orEmpty())
        }
    }

    private fun stopRain() {
        // Cancelling a running animator also triggers onAnimationEnd, which leads to
        // showNextEnvelop.
        animator.takeIf { it.isRunning }?.cancel()
        removeAllViews()
    }

    private fun showEnvelopResult(view: View, envelop: EnvelopRainEntity, coin: Int) {
        val envelopTextView: AppCompatCheckedTextView = view.findViewById(R.id.item_envelop_coin)
        val envelopIconImageView: AppCompatImageView = view.findViewById(R.id.item_envelop_icon)
        // Zero covers both a real zero amount and a value that failed to parse; the checked state
        // picks the text view's look for the two outcomes.
        if (coin == 0) {
            envelop.displayText = "抢光啦"
            envelopTextView.isChecked = false
        } else {
            envelop.displayText = "+$coin" + "金币"
            envelopTextView.isChecked = true
        }
        envelopTextView.visibility = VISIBLE
        envelopTextView.text = envelop.displayText
        envelopIconImageView.setImageResource(R.drawable.ic_red_pack_opened)
        view.tag = envelop
        val alphaAnimation = AlphaAnimation(1.0f, 0.0f)
        alphaAnimation.duration = 3000
        alphaAnimation.repeatCount = 0
        // fillAfter keeps the text at alpha 0 once the fade ends, and the listener then makes it
        // INVISIBLE, so it doesn't reappear.
        alphaAnimation.fillAfter = true
        alphaAnimation.setAnimationListener(HideAfterAnimationListener(envelopTextView))
        envelopTextView.startAnimation(alphaAnimation)
    }


    /**
     * While a round is running the info only waits in the queue; the animator's end callback takes
     * it later.
     */
    fun addEnvelop(hotRedEnvelopeInfo: HotRedEnvelopeInfo) {
        pendingEnvelopes.add(hotRedEnvelopeInfo)
        if (animator.isRunning) {
            return
        }
        showNextEnvelop()

    }


    /**
     * Hides the result text once its fade-out finishes; the other callbacks do nothing.
     */
    class HideAfterAnimationListener(private val checkedView: AppCompatCheckedTextView) :
        Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {

        }

        override fun onAnimationEnd(animation: Animation) {
            checkedView.visibility = View.INVISIBLE
        }

        override fun onAnimationRepeat(animation: Animation) {
        }
    }

    class EmptyAnimatorListener : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {

        }

        override fun onAnimationEnd(animation: Animator) {

        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationRepeat(animation: Animator) {

        }
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The queue is emptied before stopping, so the end callback triggered by cancel finds
        // nothing to spawn and just hides the container.
        pendingEnvelopes.clear()
        stopRain()
        envelopViews.clear()
    }
}
