/*
 * Floats small images up from the bottom centre of this layout while its lifecycle owner is
 * resumed, each one drifting sideways at random and fading in and out. A handler runnable spawns
 * one image every duration / 5 ms between startPraise and stopPraise. onResume also loads theme
 * image paths on an IO thread into zanImages, which replace the built-in drawables once non-empty.
 * When an animation ends, its ImageView is removed and pooled by weak reference so the img getter
 * can reuse it. Fly distance and spread are replaced once the layout first has a non-zero size.
 */
package com.lorvedor.module.livestudio.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.lifecycle.LifecycleOwner

import com.brivatix.ui.view.ImageLoader

import com.brivatix.common.lifecycle.ImpLifeCycleObserver
import com.brivatix.common.util.isPathPic
import com.brivatix.resources.room.entities.DBResourcesAppThemeEntity
import com.lorvedor.module.livestudio.R
import com.talteren.network.AppResources

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.ThreadLocalRandom

class PraiseBubbleView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes), ImpLifeCycleObserver {

    //    点赞图片路径
    private val zanImages = ArrayList<String>()
    //    花型ID集合
    private val likeResIds = intArrayOf(R.drawable.dz_a, R.drawable.dz_bql,
                                        R.drawable.dz_dz, R.drawable.dz_frh,
                                        R.drawable.dz_x, R.drawable.dz_xx)

    /**
     * Created on the constructing thread, so the spawn runnable runs on that thread's looper,
     * which addBubble needs because it touches views.
     */
    val myHandler: Handler = Handler()
    // 移动距离 ，会重新赋值
    private var flyDistance: Float = 270.dpToPx().toFloat()
    // 散开 左右距离的范围，会重新赋值
    private var spread: Int = 60.dpToPx() - 50
    // 动画时间
    private var duration: Long = 2000
    // 头像直径
    private var bubbleSize: Int = 30.dpToPx()
    // 重复使用的ImageView持有者
    var weakReferenceQueue: Queue<WeakReference<ImageView>> = LinkedList<WeakReference<ImageView>>()
    // 头像图标计数器
    var dzNum = 0
    // 用于决定什么时候启用主播头型
    var canHeadGo = true
    private var likeResIndex = 0
    // 自定义头像计数器
    private var zanImageIndex = 0

    // 头像的动画结束后就会变成可用状态
    private val img: ImageView
        get() {
            // Polls at most size + 1 entries, dropping any whose ImageView has been collected, and
            // stops at the first live one; a new ImageView is made only if none survive.
            var view: ImageView? = null
            val size = weakReferenceQueue.size -1
            if (size >= 0){

                var index: Int = 0
                do {

                    view = weakReferenceQueue.poll()?.get()
                }while (null == view && ++index <= size )

            }
            return view ?: ImageView(context)
        }

    private var running = false
    /**
     * Each run spawns one image and reschedules itself, so with duration 2000 an image appears
     * every 400 ms until running goes false.
     */
    private val runnable: Runnable by lazy {
        object : Runnable {

            override fun run() {
                if (running) {
                    addBubble(null, -1)
                    dzNum++
                    if (dzNum >= 5 && !canHeadGo) {
                        canHeadGo = true
                        dzNum = 0
                    }
                    myHandler.postDelayed(this, duration / 5)
                }
            }
        }
    }


    /**
     * Increments before reading, so the drawables are picked in the order 1, 2, 3, 4, 5, 0, 1 and
     * so on, wrapping at likeResIds.size.
     */
    private val mLikeResIdCk: Int
        get() {
            if (++likeResIndex >= likeResIds.size) likeResIndex = 0
            return likeResIndex
        }

    /**
     * Same wrap-around stepping as mLikeResIdCk but over zanImages; it is read only when zanImages
     * is non-empty.
     */
    private val zanImagesCk: Int
        get() {
            if (++zanImageIndex >= this.zanImages.size) zanImageIndex = 0
            return zanImageIndex
        }


    init {
        // Width and height are zero until the first layout, so the defaults stay in use until a
        // pass reports a real size; the listener then removes itself so this runs once.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (this@PraiseBubbleView.height > 0 && this@PraiseBubbleView.width > 0) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // For example height 800 px and bubbleSize 60 px give a 740 px climb, and
                    // width 400 px gives a spread of 170 px to each side.
                    flyDistance = (height - bubbleSize).toFloat()
                    spread = (width - bubbleSize) / 2
                }
            }
        })

    }

    override fun onCreate(owner: LifecycleOwner) {


    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onResume(mLifecycleOwner: LifecycleOwner) {
        // Scheduling starts before the images load, so early bubbles use the built-in drawables.
        startPraise()
        getZanImg()
    }

    override fun onPause(mLifecycleOwner: LifecycleOwner) {
        stopPraise()
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    /**
     * Stops scheduling first so no new bubble is added after the views and the pool are cleared.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        stopPraise()
        weakReferenceQueue.clear()
        removeAllViewsInLayout()
        removeAllViews()
    }

    /**
     * 获取点赞图
     */
    private fun getZanImg() {
        // Loads only once per view; after a non-empty result, later resumes skip the background
        // work.
        if (this.zanImages.isNotEmpty()) return
        Observable.create(object : ObservableOnSubscribe<ArrayList<String>> {
            override fun subscribe(emitter: ObservableEmitter<ArrayList<String>>) {
                var list: ArrayList<String> = ArrayList<String>()
                val appThemes: ArrayList<DBResourcesAppThemeEntity>? =    AppResources.appThemes
                if (appThemes == null || appThemes.isEmpty()){
                    emitter.onNext(list)
                    emitter.onComplete()
                    return
                }
                val iterator: Iterator<DBResourcesAppThemeEntity> = appThemes.iterator()
                loop@ while (iterator.hasNext()){
                    val value = iterator.next()
                    // A theme at position 3 is used only inside its startTime to endTime window;
                    // iconType 1 replaces the list with every image file in its resource folder,
                    // while any other type appends its single icon.
                    when(value.position) {
                        3 -> {

                            val currentTimeMillis = System.currentTimeMillis()
                            if (currentTimeMillis < value.startTime || currentTimeMillis > value.endTime) continue@loop // 点赞图 没在有效日期内
                            else {
                                if (1 == value.iconType){
                                    list = loadImagePaths(value.getId())
                                } else {
                                    val value = value.icon
                                    value?.let { list.add(it) }
                                }
                            }
                        }
                        // 遇到非点赞图的主题时不发送结果
                        else ->
                            return
                    }
                }

                emitter.onNext(list)
                emitter.onComplete()
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ArrayList<String>> {

                    override fun onError(e: Throwable) {
                    }

                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    // Delivered on the main thread, so zanImages is only changed on the same
                    // thread that addBubble reads it from.
                    override fun onNext(t: ArrayList<String>) {
                        zanImages.clear()
                        zanImages.addAll(t)
                    }
                })

    }

    private fun createAlphaAnimator(view: View, from: Float, to: Float, time: Long, delayTime: Long): ObjectAnimator {
        val animator = ObjectAnimator.ofFloat(view, "alpha", from, to)
        animator.interpolator = LinearInterpolator()
        animator.startDelay = delayTime
        animator.duration = time
        return animator
    }

    /**
     * Uses four keyframes spread evenly over the duration, so the image sways through three random
     * x offsets.
     */
    private fun createTranslationXAnimator(view: View, from: Float, to: Float, to1: Float, to2: Float, time: Long, delayTime: Long): ObjectAnimator {
        val animator = ObjectAnimator.ofFloat(view, "translationX", from, to, to1, to2)
        animator.interpolator = LinearInterpolator()
        animator.startDelay = delayTime
        animator.duration = time
        return animator
    }

    private fun createTranslationYAnimator(view: View, from: Float, to: Float, time: Long, delayTime: Long): ObjectAnimator {
        val animator = ObjectAnimator.ofFloat(view, "translationY", from, to)
        animator.interpolator = LinearInterpolator()
        animator.startDelay = delayTime
        animator.duration = time
        return animator
    }

    private fun stopPraise() {
        running = false
        // Removing the callback and clearing running both stop the loop, even if a run is already
        // due.
        myHandler.removeCallbacks(runnable)
    }

    private fun startPraise() {
        running = true
        // The first bubble appears 200 ms after start, then at the runnable's own interval.
        myHandler.postDelayed(runnable, 200)
    }

    // 收集资源目录中的图片路径
    private fun loadImagePaths(id: String): ArrayList<String> {
        // Any exception, for example listFiles returning null, is caught here, so the caller gets
        // whatever paths were gathered before it.
        val file = AppResources.getResourceFile(id)
        val res = ArrayList<String>()
        try {
            if (file.exists()) {

                file.listFiles().forEach {
                    if (it.path.isPathPic()) {
                        res.add(it.path)
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return res
    }

    /**
     * With an empty filePath and an id of 0 or less, the image comes from zanImages in rotation,
     * or from the built-in drawables if none are loaded; otherwise a non-empty filePath is loaded,
     * or else the resource id is set.
     */
    private fun addBubble(filePath: String?, id: Int) {
        val image = img
        val bubbleParams = RelativeLayout.LayoutParams(bubbleSize, bubbleSize)
        bubbleParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        bubbleParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        image.layoutParams = bubbleParams
        // Starts at 0.7 but the fade-in animator resets alpha to 0 when the set starts.
        image.alpha = 0.7f
        image.bringToFront()
        if (TextUtils.isEmpty(filePath) && id <= 0) {
            if (zanImages.isEmpty()) {
                image.setImageResource(likeResIds[mLikeResIdCk])
            } else {
                ImageLoader.loadImage(image, zanImages[zanImagesCk])
            }
        } else {
            if (filePath != null && filePath.isNotEmpty()) {
                if (filePath.contains("http"))
                    ImageLoader.loadImage(image, filePath)
                else
                    ImageLoader.loadImage(image, filePath)
            } else {
                image.setImageResource(id)
            }
        }

        val animatorSet = AnimatorSet()

        // The random offsets lie in the range -spread to spread - 1, so spread must be at least 1.
        val animatorSetPlay = animatorSet.play(createTranslationXAnimator(image, 0f,
                ThreadLocalRandom.current().nextInt(-spread, spread).toFloat(),
                ThreadLocalRandom.current().nextInt(-spread, spread).toFloat(),
                ThreadLocalRandom.current().nextInt(-spread, spread).toFloat(),
                duration, 0))

        animatorSetPlay.with(createTranslationYAnimator(image, 0f, -flyDistance, duration, 0))
        // With duration 2000 the image fades in over 666 ms, then fades out over the last 200 ms,
        // starting at 1800 ms.
        animatorSetPlay.with(createAlphaAnimator(image, 0f, 0.7f, duration / 3, 0))
        animatorSetPlay.with(createAlphaAnimator(image, 0.7f, 0f, 200, duration - 200))

        addView(image)
        animatorSet.start()

        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Detaches the view without requesting a layout, then pools it so the next img
                // call can reuse it.
                removeViewInLayout(image)
                weakReferenceQueue.add(WeakReference<ImageView>(image))
                image.clearAnimation()
            }
        })

    }

    private fun Int.dpToPx(): Int {
        val density = context.resources.displayMetrics.density
        // Rounds to the nearest pixel, for example 30 dp at density 2.0 gives 60.5, which becomes
        // 60 px.
        return (this * density + 0.5f).toInt()
    }

}
