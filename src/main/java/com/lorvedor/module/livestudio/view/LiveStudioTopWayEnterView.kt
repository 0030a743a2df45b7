/*
 * Shows room-entry banners one at a time at the top of the screen, below the status bar. showWay
 * queues an entry, and playNext removes the head of the queue, fills the text and background for
 * types 10 and 1, and starts one shared AnimatorSet. The set waits 5 s, slides in from the right
 * while fading in over 1 s, then slides out to the left while fading out over 1 s. While the set
 * runs, playNext leaves entries queued, and refresh lets a caller try the next one.
 */
package com.lorvedor.module.livestudio.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.bean.message.EnterRoomRunWayEntity
import com.lorvedor.module.livestudio.databinding.ViewLiveStudioTopEnterRoomBinding
import com.lorvedor.sdk.network.session.UserSession
import com.brivatix.commen.util.ScreenUtils

class LiveStudioTopWayEnterView constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    private val viewBinding = ViewLiveStudioTopEnterRoomBinding.inflate(
        LayoutInflater.from(getContext()), this
    )
    /**
     * FIFO queue: enqueueWay appends and playNext takes from the head.
     */
    private val pendingWays: MutableList<EnterRoomRunWayEntity> = ArrayList()
    private val animListener: TopWayEnterAnimatorListener
    private val animatorSet: AnimatorSet

    init {
        setPadding(0, ScreenUtils.getStatusBarHeight(getContext()), 0, 0)
        // Must be assigned before createAnimator runs, because createAnimator attaches this
        // listener to the set.
        animListener = TopWayEnterAnimatorListener(this)
        animatorSet = createAnimator(this, 1000, 1000)
    }

    /**
     * The check covers only queued entries; once playNext has taken the user's entry off the
     * queue, a new entry with the same name can be queued again.
     */
    private fun enqueueWay(topEnterWay: EnterRoomRunWayEntity) {
        // 与当前用户同名的条目在缓存列表中只保留一个，已存在时不再加入
        if (topEnterWay.getName() == UserSession.getUserName()) {
            if (hasDefaultWay()) return
        }
        pendingWays.add(topEnterWay)
        playNext()
    }

    /**
     * Each run takes about 7 s: 5 s of start delay, 1 s to show and 1 s to hide.
     */
    private fun createAnimator(
        view: View,
        showDuration: Long,
        hideDuration: Long
    ): AnimatorSet {
        val animatorSet = AnimatorSet()

        // 显示动画
        val showAnim = AnimatorSet()
        val alphaIn = ObjectAnimator.ofFloat(
            view, "alpha", 0f, 1f
        )
        // The keyframes are spaced evenly in time, so most of the distance is covered early, and
        // AccelerateInterpolator then speeds up the run through them.
        val translationXIn = ObjectAnimator.ofFloat(
            view, "translationX", 1000f, 500f, 100f, 50f, 30f, 20f, 10f, 0f
        )
        showAnim.duration = showDuration
        showAnim.startDelay = 5000
        showAnim.interpolator = AccelerateInterpolator()
        showAnim.playTogether(translationXIn, alphaIn)

        // 隐藏动画
        val hidAnim = AnimatorSet()
        val alphaOut = ObjectAnimator.ofFloat(
            view, "alpha", 1f, 0f
        )
        val translationXOut = ObjectAnimator.ofFloat(
            view, "translationX", 0f, -50f, -100f, -500f, -1000f
        )
        hidAnim.duration = hideDuration
        hidAnim.interpolator = AccelerateInterpolator()
        hidAnim.playTogether(translationXOut, alphaOut)

        // 整个动画
        animatorSet.playSequentially(showAnim, hidAnim)
        animatorSet.addListener(animListener)
        return animatorSet
    }

    /**
     * Looks only at the pending queue, not at the entry currently shown.
     */
    private fun hasDefaultWay(): Boolean {
        for (item in pendingWays) {
            if (item.getName() == UserSession.getUserName()) {
                return true
            }
        }
        return false
    }

    /**
     * Colors every occurrence of partString: indexOf from each start offset finds the next match.
     * Example: "ab ab" with "ab" gives 0, 3, 3, 3 and -1, so spans cover [0,2) and [3,5). An empty
     * allString leaves the loop empty and sets empty text.
     */
    private fun highlightPart(
        view: TextView,
        keywordColor: Int,
        allString: String,
        partString: String
    ) {
        val keywordSb = SpannableStringBuilder(allString)
        // With this flag, text inserted at the end of a span's range extends the span.
        val flag = Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        val loc = allString.length - 1
        for (starIndex in 0..loc) {
            // 从starIndex开始查找
            val startIndex: Int = allString.indexOf(partString, starIndex)
            val endIndex: Int = startIndex + partString.length
            if (startIndex != -1) {
                // 设置指定位置词的颜色
                keywordSb.setSpan(
                    ForegroundColorSpan(keywordColor),
                    startIndex, endIndex,
                    flag
                )
            }
        }
        view.text = keywordSb
    }

    private fun playNext() {
        if (pendingWays.isEmpty()) {
            return
        }
        // Only one banner plays at a time; the entry stays queued until refresh or the next
        // showWay calls playNext again.
        if (animatorSet.isRunning()) {
            return
        }
        val first: EnterRoomRunWayEntity? = pendingWays.removeFirstOrNull()
        first?.run {
            // For types other than 10 and 1, the text and background stay as the previous entry
            // left them, and the banner still animates.
            if(getType()==10){
                highlightPart(
                    viewBinding.tvTopWayContent, Color.parseColor("#FFF54D"), getContent(),
                    getName()
                )
                viewBinding.tvTopWayContent.setBackgroundResource(R.drawable.ic_year_rank_top_bg)
            }else if(getType()==1){
                highlightPart(
                    viewBinding.tvTopWayContent, Color.parseColor("#FFF54D"), getContent(),
                    getName()
                )
                viewBinding.tvTopWayContent.setBackgroundResource(R.drawable.ic_total_rank_top_bg)
            }
        }
        // The same set is restarted for every entry, so the listener added in createAnimator fires
        // for each one.
        animatorSet.start()
    }

    fun showWay(topEnterWay: EnterRoomRunWayEntity?) {
        if (topEnterWay == null) return
        enqueueWay(topEnterWay)
    }

    fun refresh() {
        playNext()
    }

}
