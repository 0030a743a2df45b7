/*
 * Floats message views across this layout from its end edge toward its left side. addBarrage and
 * addWorldLoudspeaker share one path: build a child view, give it constraints from
 * createLayoutParams with a random vertical position, measure it so its width is known before
 * layout, add it, and slide it with animateTranslation. When the animation ends or is cancelled,
 * the callback hides and removes the child, so each message view lives for one run.
 */
package com.brivatix.ui.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.constraintlayout.widget.ConstraintLayout

import com.brivatix.common.util.LogUtils
import com.brivatix.ui.databinding.ViewDanmakuBinding

import kotlin.random.Random

/**
 * 弹幕容器封装
 */
class DanmakuView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    companion object {
        private val logTag: String = DanmakuView::class.java.simpleName
    }

    // viewBinding
    private val binding: ViewDanmakuBinding = ViewDanmakuBinding.inflate(LayoutInflater.from(context), this)
    // 当前屏幕宽度
    private val screenWidth: Int = context.resources.displayMetrics.widthPixels

    init {
        LogUtils.log(logTag, "mWidthPixels = $screenWidth")

        binding.btnAdd.setOnClickListener { onBtnAddClick(it) }
        binding.btnAdd2.setOnClickListener { onBtnAdd2Click(it) }
    }

    private fun onBtnAddClick(view: View) {
    }

    private fun onBtnAdd2Click(view: View) {
    }

    /**
     * Each call returns fresh params. The child is anchored by this layout's id, with its start at
     * the end edge and its top and bottom matched, and verticalBias sets its height position.
     * Random.nextFloat() lies in [0, 1), so 0.0 puts it at the top and values near 1 put it near
     * the bottom.
     */
    private fun createLayoutParams(): LayoutParams {
        val params = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        )
        params.startToEnd = this.id
        params.topToTop = this.id
        params.bottomToBottom = this.id
        val nextFloat = Random.nextFloat()
        LogUtils.log(logTag, "nextFloat = $nextFloat")
        params.verticalBias = nextFloat
        return params
    }

    /**
     * Moves translationX from 0 to minus translation at a constant rate over 5000 ms; for 1380
     * that is 276 px per second. AnimationCallbackListener makes listener run once, whether the
     * animator ends or is cancelled.
     */
    private fun animateTranslation(view: View?, translation: Int, listener: () -> Unit) {
        val animator = ObjectAnimator.ofFloat(view, "translationX", 0f, -translation.toFloat())
        animator.interpolator = LinearInterpolator()
        animator.duration = 5000
        animator.addListener(AnimationCallbackListener(listener))
        animator.start()
    }

    /**
     * 添加弹幕（消息）
     *
     * @param isStealth 是否隐身
     * @param name 消息类型
     * @param nickname 昵称
     * @param avatar 头像
     * @param content 消息内容
     */
    fun addBarrage(isStealth: Boolean?, name: String?, nickname: String?, avatar: String?, content: String?) {
        // A nullable var, so the end callback can clear this captured reference after removing the
        // view.
        var barrageView: BarrageView? = BarrageView(context)
        barrageView?.bindMessage(isStealth, name, nickname, avatar, content)
        barrageView?.layoutParams = createLayoutParams()

        // 强制测量，不然无法获取宽度
        barrageView?.measure(
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )

        LogUtils.log(logTag, "measuredWidth = ${this.measuredWidth}  ===  ${barrageView?.measuredWidth}  ===  ${barrageView?.width}")
        LogUtils.log(logTag, "layoutParams = ${this.layoutParams}   this.layoutParams = ${this.layoutParams}")

        this.addView(barrageView)

        // 因为修改基于屏幕最左侧，所以移动的距离基于屏幕宽度
        val translation = screenWidth + (barrageView?.measuredWidth ?: 0)
        // Example: with screenWidth 1080 (read once at construction) and measured width 300,
        // translation is 1380. If this layout spans the screen from its left edge, the child ends
        // 300 px past the left edge, fully off screen.
        LogUtils.log(logTag, "translation = $translation")

        // Hiding, removing and nulling run in that order, so the last log line prints null.
        animateTranslation(barrageView, translation, listener = {
            LogUtils.log(logTag, "动画完成，释放：$barrageView")

            barrageView?.visibility = View.GONE
            this@DanmakuView.removeView(barrageView)
            barrageView = null

            LogUtils.log(logTag, "动画完成，释放后：$barrageView")
        })
    }

    /**
     * 添加世界喇叭
     *
     * @param name 消息类型
     * @param nickname 昵称
     * @param avatar 头像
     * @param content 消息内容
     */
    fun addWorldLoudspeaker(name: String?, nickname: String?, avatar: String?, content: String?) {
        // Same path as addBarrage, with setMessage in place of bindMessage.
        var worldLoudspeakerView: WorldLoudspeakerView? = WorldLoudspeakerView(context)
        worldLoudspeakerView?.setMessage(name, nickname, avatar, content)
        worldLoudspeakerView?.layoutParams = createLayoutParams()

        // 强制测量，不然无法获取宽度
        worldLoudspeakerView?.measure(
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )

        this.addView(worldLoudspeakerView)

        // 因为修改基于屏幕最左侧，所以移动的距离基于屏幕宽度
        val translation = screenWidth + (worldLoudspeakerView?.measuredWidth ?: 0)
        LogUtils.log(logTag, "translation = $translation   mWidthPixels = $screenWidth")

        animateTranslation(worldLoudspeakerView, translation, listener = {
            LogUtils.log(logTag, "动画完成，释放：$worldLoudspeakerView")

            worldLoudspeakerView?.visibility = View.GONE
            this@DanmakuView.removeView(worldLoudspeakerView)
            worldLoudspeakerView = null

            LogUtils.log(logTag, "动画完成，释放后：$worldLoudspeakerView")
        })
    }

}
