/*
 * Plays a burst of floating hearts inside a RelativeLayout. `showHearts` starts three staggered
 * animations. Each one adds an image at the bottom centre, moves it up through random horizontal
 * points, wobbles it, and fades it in and then out. When an animation ends, its image is removed
 * and kept in a weak-reference pool that `getImg` draws from for later hearts. The finish callback
 * fires on the first animation end after `showHearts`, guarded by `playing`. `observeLifecycle`
 * hooks the view to an owner, and on destroy the pool, the child views and the callback are
 * dropped.
 */
package com.lorvedor.module.livestudio.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.BounceInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import com.brivatix.common.lifecycle.ImpLifeCycleObserver
import com.brivatix.common.lifecycle.LifecycleObserverAdapter
import com.lorvedor.module.livestudio.R
import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.ThreadLocalRandom

class SeekHeartView : RelativeLayout,
    ImpLifeCycleObserver {
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Set by `showHearts` and cleared by the first animation end, so the callback fires once per
     * call. If `showHearts` is called again while older hearts are still running, an older heart's
     * end can trigger the new callback.
     */
    private var playing = false
    private var finishCallback: (() -> Unit)? = null

    /**
     * Pool of finished heart images. The weak references let unused images be garbage-collected
     * instead of being held by the pool.
     */
    var weakReferenceQueue: Queue<WeakReference<ImageView>> = LinkedList()

    /**
     * 飘心图标宽高
     */
    private var heartSize: Int = dpToPx(60)

    /**
     * 水平方向的区间
     */
    private var horizontalRange: Int = dpToPx(100) - 50

    /**
     * 向上的移动距离
     */
    private var riseDistance: Float = dpToPx(300).toFloat()

    /**
     * 动画执行时间
     */
    private var duration: Long = 1500L


    /**
     * 添加生命周期观察者
     */
    private fun addLifecycleObserver(owner: LifecycleOwner?) {
        // Does nothing for a null owner.
        owner?.lifecycle?.addObserver(LifecycleObserverAdapter(owner, this))
    }

    fun observeLifecycle(owner: LifecycleOwner) {
        addLifecycleObserver(owner)
    }

    /**
     * 创建并执行动画
     */
    public fun showHearts(callBack: (() -> Unit)?) {
        finishCallback = callBack
        playing = true
        // The three hearts use start delays of 0, 200 and 300 ms.
        startHeartAnimation(0L)
        startHeartAnimation(200L)
        startHeartAnimation(300L)
    }

    private fun startHeartAnimation(delay_time: Long) {
        //获取Imageview对象
        val imageView: ImageView = getImg()

        //处理Imageview对象的各项属性
        val layoutParams = LayoutParams(heartSize, heartSize)
        // The heart is anchored at the bottom centre, and all translations are offsets from that
        // spot.
        layoutParams.addRule(ALIGN_PARENT_BOTTOM)
        layoutParams.addRule(CENTER_HORIZONTAL)
        imageView.layoutParams = layoutParams
        // The heart starts invisible so that it cannot be seen during its start delay, before the
        // fade-in begins.
        imageView.alpha = 0f
        imageView.bringToFront()
        imageView.setImageResource(R.drawable.bg_seek_heart)

        //创建动画集合,开始动画
        val set = AnimatorSet()

        //设置水平方向的随机轨迹点
        var x1 =
            ThreadLocalRandom.current().nextInt(-horizontalRange, horizontalRange).toFloat()
        var x2 =
            ThreadLocalRandom.current().nextInt(-horizontalRange, horizontalRange).toFloat()
        var x3 =
            ThreadLocalRandom.current().nextInt(-horizontalRange, horizontalRange).toFloat()

        // Target tilt in whole degrees, within [-20, 20).
        var rotation_z =
            ThreadLocalRandom.current().nextInt(-20, 20).toFloat()

        // translationX passes through the keyframes 0 → x1 → x2 → x3, evenly spaced over 1500 ms.
        // The rotation has no start delay, so it begins at once even while a delayed heart is
        // still invisible.
        set.play(createTranslationXAnimator(imageView, 0f, x1, x2, x3, duration, delay_time))
            .with(createTranslationYAnimator(imageView, 0f, -riseDistance, duration, delay_time))
            .with(createRotationAnimator(imageView, 800L, 0L, rotation_z))
            .with(createAlphaAnimator(imageView, 0f, 1f, duration / 2, delay_time))
            .with(createAlphaAnimator(imageView, 1f, 0f, duration / 2, delay_time + (duration / 2)))
        // Added before start so that the animators act on an attached view.
        addView(imageView)
        set.start()

        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Removes the view without requesting a new layout pass.
                removeViewInLayout(imageView)
                weakReferenceQueue.add(WeakReference(imageView))
                imageView.clearAnimation()

                // With delay 0, the set ends after max(1500, 1600) = 1600 ms because the rotation
                // runs longest. So the callback fires while the 200 ms and 300 ms hearts are still
                // moving.
                if (playing) {
                    playing = false
                    finishCallback?.invoke()
                }
            }
        })
    }

    /**
     * 返回已存在的ImageView或者新建
     */
    private fun getImg(): ImageView {
        // Polls at most as many entries as the pool held at the start. Cleared references are
        // dropped, and the loop stops at the first live image. An empty pool gives size −1, the
        // loop is skipped, and a new ImageView is created.
        var view: ImageView? = null
        val size = weakReferenceQueue.size - 1
        if (size >= 0) {
            for (i in 0..size) {
                val viewReference = weakReferenceQueue.poll()
                view = viewReference?.get()
                if (view != null) {
                    break
                }
            }
        }
        return view ?: ImageView(context)
    }

    /**
     * 创建Y方向平移动画
     */
    private fun createTranslationYAnimator(
        target: View,
        fromValue: Float,
        toValue: Float,
        time: Long,
        delay_time: Long
    ): ObjectAnimator {
        // Linear motion from `fromValue` to `toValue` after the given delay.
        val alphaAnimator = ObjectAnimator.ofFloat(target, "translationY", fromValue, toValue)
        alphaAnimator.interpolator = LinearInterpolator()
        alphaAnimator.startDelay = delay_time
        alphaAnimator.duration = time
        return alphaAnimator
    }

    /**
     * 创建透明度动画
     */
    private fun createAlphaAnimator(
        target: View,
        fromValue: Float,
        toValue: Float,
        time: Long,
        delay_time: Long
    ): ObjectAnimator {
        val alphaAnimator = ObjectAnimator.ofFloat(target, "alpha", fromValue, toValue)
        alphaAnimator.interpolator = LinearInterpolator()
        alphaAnimator.startDelay = delay_time
        alphaAnimator.duration = time
        return alphaAnimator
    }

    /**
     * 创建X方向平移动画
     */
    private fun createTranslationXAnimator(
        target: View,
        fromValue: Float,
        value1: Float,
        value2: Float,
        toValue: Float,
        time: Long,
        delay_time: Long
    ): ObjectAnimator {
        val animator = ObjectAnimator.ofFloat(
            target,
            "translationX",
            fromValue,
            value1,
            value2,
            toValue
        )
        animator.interpolator = LinearInterpolator()
        animator.startDelay = delay_time
        animator.duration = time
        return animator
    }

    /**
     * 创建旋转动画
     */
    private fun createRotationAnimator(
        target: View,
        time: Long,
        delay_time: Long,
        valeu: Float
    ): ObjectAnimator {
        // With only one value given, the animation starts from the view's current rotation.
        val rotationAnimator = ObjectAnimator.ofFloat(target, "rotation", valeu)
        rotationAnimator.interpolator = BounceInterpolator()
        rotationAnimator.startDelay = delay_time
        rotationAnimator.repeatMode = ValueAnimator.REVERSE
        // Integer division: 1500 / 800 = 1 repeat. That gives two 800 ms passes, about 1600 ms in
        // total, and with REVERSE the second pass swings back to the starting angle.
        rotationAnimator.repeatCount = (duration / time).toInt()
        rotationAnimator.duration = time
        return rotationAnimator
    }

    /**
     * dp转px
     */
    private fun dpToPx(dp: Int): Int {
        val density = context.resources.displayMetrics.density
        // Adding 0.5 rounds to the nearest pixel. Example: 25dp at density 1.5 gives 37.5 + 0.5 =
        // 38.
        return (dp * density + 0.5f).toInt()
    }

    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onResume(mLifecycleOwner: LifecycleOwner) {

    }

    override fun onPause(mLifecycleOwner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Hearts still running will still remove themselves and join the pool when they end, but
        // with the callback set to null, nothing is invoked.
        weakReferenceQueue.clear()
        removeAllViewsInLayout()
        removeAllViews()
        finishCallback = null
    }
}
