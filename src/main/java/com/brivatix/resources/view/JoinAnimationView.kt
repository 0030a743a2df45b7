/*
 * Queues watching users and plays a slide-in entry banner for each of them, one at a time.
 * addWatchingUsers appends to a list and, while nothing has been posted yet, posts a runnable that
 * takes the user at currentIndex. A user with a matching image entry gets the image banner through
 * showLevel2User; any other user gets the level banner through showLevel1User. Each banner is then
 * driven by JoinHandler: animate starts an x slide and schedules the next message code, and each
 * chain ends in a branch that hides the views and calls listener. The caller's callback receives a
 * type code (1 user level, 2 vip, 5 noble), the level and the view to decorate.
 */
package com.brivatix.resources.view

import android.animation.AnimatorSet
import android.content.Context
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.brivatix.resources.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.brivatix.resources.bean.UserImageEntity
import com.brivatix.resources.bean.WatchingUserEntity
import com.nineoldandroids.view.ViewPropertyAnimator
import java.lang.ref.SoftReference

class JoinAnimationView : FrameLayout {
    /**
     * Display width in pixels, read from DisplayMetrics in initViews.
     */
    private var screenWidth = 0
    /**
     * Display width again, this time from Display.getSize in initViews.
     */
    private var screenX = 0
    /**
     * Kept separately from View.getContext(); setLevelBackground reads its packageName to resolve
     * drawables by name.
     */
    private var context: Context? = null
    /**
     * Outer row shared by both banner kinds: both show helpers make it visible, and each chain's
     * last message sets it GONE.
     */
    private var level1Layout: View? = null
    /**
     * Banner that slides for users without an image; the level-1 message chain moves this view.
     */
    private var level1View: View? = null
    /**
     * Banner that slides for users with an image; messages 232 and 233 move it.
     */
    private var level2Layout: RelativeLayout? = null
    private var levelIcon // vip level
            : ImageView? = null
    private var nobleIcon // noble level
            : ImageView? = null
    private var joinBackground: LinearLayout? = null
    private var userNameView: TextView? = null
    private var level1NameText // level 1 nick name
            : TextView? = null
    private var userLevelText // user level >0
            : TextView? = null
    private var level1VipIcon // vip >=1
            : ImageView? = null
    private var level1NobleIcon // noble >=1
            : ImageView? = null
    private var animator1Layout // level 1 背景images
            : View? = null
    private var levelImage1 // vip >=3 vip <=30的图片
            : ImageView? = null
    private var level2NameText // level 2 nick name
            : TextView? = null
    private var userLevel2Text // user level>0
            : TextView? = null
    private var level2VipIcon // vip >=1
            : ImageView? = null
    private var level2NobleIcon // noble >=1
            : ImageView? = null
    private var levelImage: ImageView? = null
    private var animatorLayout // level 2 背景images
            : View? = null
    private var animatorSet: AnimatorSet? = null // 动画集合
    private var animatorContainer: FrameLayout? = null

    /**
     * 成员定义
     */
    private val watchingUsers = mutableListOf<WatchingUserEntity>()
    /**
     * Zero means no show runnable has been posted yet. addWatchingUsers posts only in that state
     * and then sets it to the list size.
     */
    private var showCount = 0
    /**
     * Incremented on every addWatchingUsers call.
     */
    private var callCount = 0
    /**
     * Position of the next user to show. Nothing in this class removes entries from watchingUsers,
     * so the index stays valid as the list grows.
     */
    private var currentIndex = 0
    /**
     * Last runnable posted by postUserAnimation. It keeps the callback and image list of the call
     * that created it, so later calls to addWatchingUsers do not change them.
     */
    private var pendingRunnable: Runnable? = null

    // 默认的动画结束监听：还有待展示的用户时继续展示下一个
    private val joinAnimationViewListener: AnimationEndListener = JoinAnimationTicker(this)

    /**
     * Both constructors run initViews, so every view field and mHandler are set before any show
     * call.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    /**
     * Throws a NullPointerException if the window service lookup returns null, because of the !!
     * below.
     */
    private fun getScreenWidth(context: Context): Int {
        val metrics = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        windowManager!!.defaultDisplay.getMetrics(metrics)
        return metrics.widthPixels //宽度（PX）
    }

    /**
     * The layout is inflated with a null root, so the XML root's layout_ attributes are not
     * applied. addView at the end gives it this FrameLayout's default params.
     */
    private fun initViews(context: Context) {
        screenWidth = getScreenWidth(context)
        this.context = context
        // The handler must exist before any show method runs, because animate and the show methods
        // schedule every step through it.
        mHandler = JoinHandler(this)
        val view = LayoutInflater.from(context).inflate(R.layout.animation_module_view_join_animation_view, null)
        animatorContainer = view.findViewById(R.id.join_animator)
        level1View = view.findViewById(R.id.join_animation_level1)
        level2Layout = view.findViewById(R.id.join_animation_level2)
        level1Layout = view.findViewById(R.id.join_animation_level1_rl)
        level1NameText = view.findViewById(R.id.level1_tv1)
        userLevelText = view.findViewById(R.id.tv_user_level)
        level1VipIcon = view.findViewById(R.id.iv_level1)
        level1NobleIcon = view.findViewById(R.id.iv_noble_level1)
        level2NameText = view.findViewById(R.id.level1_tv2)
        userLevel2Text = view.findViewById(R.id.tv_user_level2)
        level2VipIcon = view.findViewById(R.id.iv_level2)
        level2NobleIcon = view.findViewById(R.id.iv_noble_level2)
        animator1Layout = view.findViewById(R.id.ll_animator1)
        animatorLayout = view.findViewById(R.id.ll_animator)
        levelImage = view.findViewById(R.id.level_image)
        levelImage1 = view.findViewById(R.id.level_image1)
        joinBackground = view.findViewById(R.id.ll_join_bg)
        userNameView = view.findViewById(R.id.tv_user_name)
        levelIcon = view.findViewById(R.id.iv_level)
        nobleIcon = view.findViewById(R.id.iv_noble_level)
        val windowManager = getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        windowManager.defaultDisplay.getSize(point)
        screenX = point.x
        addView(view)
    }

    /**
     * Lets a caller attach an AnimatorSet so onDetachedFromWindow can cancel it.
     */
    fun getAnimatorSet(): AnimatorSet? {
        return animatorSet
    }

    fun setAnimatorSet(animatorSet: AnimatorSet?) {
        this.animatorSet = animatorSet
    }

    /**
     * Timeline: at 100 ms message 301 swaps to the image banner, and level2Layout slides to x 0
     * over 1500 ms. At 3000 ms message 232 slides it to -850 over 1000 ms. At 4000 ms message 233
     * jumps it to 1200 in 3 ms, and at 4030 ms message 297 hides it and notifies listener.
     */
    private fun startEnterAnimation() {
        mHandler?.sendEmptyMessageDelayed(301, 100)
        animate(this, level2Layout, 1500, 0, 232, 3000)
    }

    /**
     * 根据vip_level设置背景
     *
     * @param vipLevel
     * @param animatorLayout
     */
    private fun setLevelBackground(vipLevel: Int, animatorLayout: View?) {
        // Builds a drawable name from the vip level. For example, vip 12 gives
        // bg_join_vip_level_12, while 0 or 31 fall back to bg_join_vip_level_1.
        val imgName: String
        imgName = if (vipLevel in 1..30) {
            String.format("bg_join_vip_level_%s", vipLevel)
        } else {
            String.format("bg_join_vip_level_%s", 1)
        }

        // getIdentifier returns 0 when no drawable has that name. In that case the layout keeps
        // whatever background it already had.
        val id = resources.getIdentifier(imgName, "drawable", context?.packageName)
        if (id != 0) {
            if (animatorLayout != null) {
                animatorLayout.setBackgroundResource(id)
            }
        }
    }

    /**
     * Returns the default listener even when enableDefaultListener has not been called, so the
     * caller can hold it without activating it.
     */
    fun getJoinAnimationViewListener(): AnimationEndListener {
        return joinAnimationViewListener
    }

    /**
     * Message 300 calls this to show the level banner and hide the image banner.
     */
    private fun showLevel1Views() {
        if (level1Layout != null) level1Layout!!.visibility = View.VISIBLE
        if (level1View != null) level1View!!.visibility = View.VISIBLE
        if (level2Layout != null) level2Layout!!.visibility = View.INVISIBLE
    }

    /**
     * Message 301 calls this. level1Layout is made visible here too, because it is the shared
     * outer row.
     */
    private fun showLevel2Views() {
        if (level1Layout != null) level1Layout!!.visibility = View.VISIBLE
        if (level1View != null) level1View!!.visibility = View.INVISIBLE
        if (level2Layout != null) level2Layout!!.visibility = View.VISIBLE
    }

    /**
     * Linear scan that returns the first entry whose id equals uiid. A null list is treated as
     * empty, and no match returns null.
     */
    private fun findUserImage(imageJson: ArrayList<UserImageEntity>?, uiid: String?): UserImageEntity? {
        val user_lists = imageJson ?: ArrayList<UserImageEntity>()
        for (image in user_lists) {
            if (image.id == uiid) {
                return image
            }
        }
        return null
    }

    /**
     * Showing is deferred with post, so it runs on the UI thread after the current message, not
     * inside addWatchingUsers.
     */
    private fun postUserAnimation(imageJson: ArrayList<UserImageEntity>, channelType: Int, callback: (Int, Int, View) -> Unit) {
        pendingRunnable = Runnable { showNextUser(callback, imageJson) }
        post(pendingRunnable)
    }

    /**
     * Runs one user per call and advances currentIndex. When the index has reached the list size,
     * it only notifies listener. Any exception is printed and swallowed.
     */
    private fun showNextUser(callback: (Int, Int, View) -> Unit, imageJson: ArrayList<UserImageEntity>) {
        try {
            if (currentIndex < watchingUsers.size) {
                val user = watchingUsers[currentIndex]
                // This changes the shared entity itself: the nickname becomes a fixed placeholder
                // and the levels become 0. With guard below 2 and no image, such a user ends at
                // message 227 right after being shown.
                if (user.isLiveStealth()) {
                    user.setNickname("神秘人")
                    user.setUser_level(0)
                    user.setVip_level(0)
                    user.setVip_level(0)
                    user.setNoble_level(0)
                }
                val uiid = user.getUiid()
                // A null uiid skips the lookup, so that user takes the level-banner path.
                val image = uiid?.let { findUserImage(imageJson, it) }
                if (image != null) {
                    " aniType = " + image.aniType
                    // Image entries with aniType 3 or 5 start no banner here, but the index still
                    // advances.
                    if (image.aniType != 3 && image.aniType != 5) {
                        showLevel2User(image.url, user.getNickname(), user.getUser_level(), user.getVip_level(), user.getGt(), user.getNoble_level(), callback)
                    }
                } else {

                    showLevel1User(user.getUser_level(), user.getVip_level(), user.getNickname(), user.getGt(), user.getNoble_level(),callback)
                }
                currentIndex++
            } else {
                if (listener != null) {
                    listener!!.onAnimationEnd()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 没有匹配图片时的进场展示
     *
     * @param user_level
     * @param vip_level
     * @param nick_name
     * @param guard_type
     */
    fun showLevel1User(user_level: Int, vip_level: Int, nick_name: String?, guard_type: Int, noble_level: Int, callback: (Int, Int, View) -> Unit) {
        if(level1NameText!=null) {
            level1NameText!!.text = nick_name
        }
        val s = " 昵称：" + nick_name + " vip等级：" + vip_level + " 守护等级：" + guard_type + " 贵族等级：" + noble_level
        if (user_level > 0) {
            if (userLevelText != null) {
                userLevelText!!.visibility = View.VISIBLE
            }
            if (userLevelText != null) {
                userLevelText!!.text = user_level.toString()
            }
            if (userLevelText != null) {
                callback(1,user_level,userLevelText!!) // 等级标签
            }
        } else {
            if (userLevelText != null) {
                userLevelText!!.visibility = View.GONE
            }
        }
        if (vip_level > 0) {
            if (level1VipIcon != null) {
                level1VipIcon!!.visibility = View.VISIBLE
            }
            if (level1VipIcon != null) {
                callback(2,vip_level,level1VipIcon!!) // vip 标签
            }
        } else {
            if (level1VipIcon != null) {
                level1VipIcon!!.visibility = View.GONE
            }
        }
        if (noble_level > 0) {
            if (level1NobleIcon != null) {
                level1NobleIcon!!.visibility = View.VISIBLE
            }
            if (level1NobleIcon != null) {
                callback(5,noble_level,level1NobleIcon!!) // noble 标签
            }

        }else {
            if (level1NobleIcon != null) {
                level1NobleIcon!!.visibility = View.GONE
            }
        }
        // Stays -1 unless a vip range or guard type below sets it. The value becomes the first
        // message of the slide-out chain.
        var animType = -1
        if (levelImage1 != null) {
            // Clears the previous user's label and background first, so a vip level outside 3..30
            // does not keep old art.
            levelImage1!!.setImageResource(0)
        }
        if (animator1Layout != null) {
            animator1Layout!!.setBackgroundResource(0)
        }
        setLevelBackground(vip_level, animator1Layout)
        // Example: vip 12 sets the 11_15 label and code 192, giving the chain 192 → 224 → 229.
        // Levels 16..30 all use code 193.
        if (vip_level in 3..5) {
            if (levelImage1 != null) {
                levelImage1!!.setImageResource(R.drawable.icon_join_vip_label_3_5)
            }
            animType = 190
        } else if (vip_level in 6..10) {
            if (levelImage1 != null) {
                levelImage1!!.setImageResource(R.drawable.icon_join_vip_label_6_10)
            }
            animType = 191
        } else if (vip_level in 11..15) {
            if (levelImage1 != null) {
                levelImage1!!.setImageResource(R.drawable.icon_join_vip_label_11_15)
            }
            animType = 192
        } else if (vip_level in 16..20) {
            if (levelImage1 != null) {
                levelImage1!!.setImageResource(R.drawable.icon_join_vip_label_16_20)
            }
            animType = 193
        } else if (vip_level in 21..25) {
            if (levelImage1 != null) {
                levelImage1!!.setImageResource(R.drawable.icon_join_vip_label_21_25)
            }
            animType = 193
        } else if (vip_level in 26..30) {
            if (levelImage1 != null) {
                levelImage1!!.setImageResource(R.drawable.icon_join_vip_label_26_30)
            }
            animType = 193
        }
        // Guard type overrides the vip result because it runs afterwards. Guard 3 uses 291 → 293 →
        // 295, guard 2 uses 292 → 294 → 296, and both use the level 1 background.
        when (guard_type) {
            2 -> {
                if (animator1Layout != null) {
                    animator1Layout!!.setBackgroundResource(R.drawable.bg_join_vip_level_1)
                }
                animType = 292
            }
            3 -> {
                if (animator1Layout != null) {
                    animator1Layout!!.setBackgroundResource(R.drawable.bg_join_vip_level_1)
                }
                animType = 291
            }
        }

        // Sent in both branches. When message 227 is also sent, both are due at 100 ms and are
        // handled in send order, so the views show and then hide at once.
        mHandler?.sendEmptyMessageDelayed(300, 100);
        // Only vip 3..30 or guard_type 2 and above start the slide. Otherwise message 227 hides the
        // views and reports the end to the listener.
        if (vip_level in 3..30 || guard_type >= 2) {
            if (level1Layout != null) {
                level1Layout!!.visibility = View.VISIBLE
            }
            // Slides to x 0 over 1500 ms. animType is handled at 3000 ms, which slides to -850
            // over 1000 ms; the view then jumps to 1200 and the end code follows 30 ms later.
            animate(this, level1View, 1500, 0, animType, 3000)
        } else {
            mHandler?.sendEmptyMessageDelayed(227, 100)
        }
    }

    /**
     * 有匹配图片时的进场展示
     *
     * @param url
     * @param nickName
     * @param userLevel
     * @param vipLevel
     * @param guardLevel
     * @param noble
     */
    fun showLevel2User(url: String?, nickName: String?, userLevel: Int, vipLevel: Int, guardLevel: Int, noble: Int,callback: (Int, Int, View) -> Unit) {
        // Same label handling as showLevel1User, with the same callback codes 1, 2 and 5, applied
        // to the image-banner views.
        if (userLevel > 0) {
            if (userLevel2Text != null) {
                userLevel2Text!!.visibility = View.VISIBLE
            }
            if (userLevel2Text != null) {
                userLevel2Text!!.text = userLevel.toString()
            }
            if (userLevel2Text != null) {
                callback(1,userLevel,userLevel2Text!!) //等级标签
            }
        } else {
            if (userLevel2Text != null) {
                userLevel2Text!!.visibility = View.GONE
            }
        }
        if (level2NameText != null) {
            level2NameText!!.text = nickName
        }
        if (vipLevel > 0) {
            if (level2VipIcon != null) {
                level2VipIcon!!.visibility = View.VISIBLE
            }
            if (level2VipIcon != null) {
                callback(2,vipLevel,level2VipIcon!!) // vip 等级
            }
        } else {
            if (level2VipIcon != null) {
                level2VipIcon!!.visibility = View.GONE
            }
        }
        if(noble >0) {
            if (level2NobleIcon != null) {
                level2NobleIcon!!.visibility = View.VISIBLE
            }
            if (level2NobleIcon != null) {
                callback(5,noble,level2NobleIcon!!) // noble 标签
            }

        }else {
            if (level2NobleIcon != null) {
                level2NobleIcon!!.visibility = View.GONE
            }
        }
        // Any guard level above 0 uses the level 1 background. Otherwise the background follows
        // the vip level through setLevelBackground.
        if (guardLevel > 0) { // 守护
            if (animatorLayout != null) {
                animatorLayout!!.setBackgroundResource(R.drawable.bg_join_vip_level_1)
            }
        } else {
            setLevelBackground(vipLevel, animatorLayout)
        }
        // The entry animation starts only after Glide finishes, whether it succeeds or fails, so
        // the banner does not slide in before the image load ends.
        if (!TextUtils.isEmpty(url)) {
            if (levelImage != null) {
                levelImage!!.visibility = View.VISIBLE
            }
            if (getContext() != null) {
                if (levelImage != null) {
                    Glide.with(getContext())
                            .load(url)
                            .centerInside()
                            .listener(object : RequestListener<Drawable> {
                                override fun onLoadFailed(e: GlideException?, model: Any, target: com.bumptech.glide.request.target.Target<Drawable>, isFirstResource: Boolean): Boolean {
                                    // On failure the banner still runs, without the image.
                                    // Returning false lets Glide apply its normal error handling.
                                    startEnterAnimation()
                                    return false
                                }

                                override fun onResourceReady(resource: Drawable?, model: Any, target: com.bumptech.glide.request.target.Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                    // Returning false lets Glide set the drawable after this
                                    // listener returns. Posting the start moves the slide to a
                                    // later message, after the image is in place.
                                    post(Runnable { startEnterAnimation() })
                                    return false
                                }
                            }).into(levelImage!!)
                }
            }
        } else {
            // With no url the banner starts at once and the image view is hidden.
            startEnterAnimation()
            if (levelImage != null) {
                levelImage!!.visibility = View.GONE
            }
        }
    }

    /**
     * Drives every timed step. It is created in initViews and referenced by animate through the
     * view instance.
     */
    protected var mHandler: JoinHandler? = null

    /**
     * Listeners are removed before cancel, because AnimatorSet.cancel otherwise reports cancel and
     * end to them.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (animatorSet != null) {
            if (animatorSet != null) {
                animatorSet!!.removeAllListeners()
            }
            if (animatorSet != null) {
                animatorSet!!.cancel()
            }
            animatorSet = null
        }
    }

    /**
     * 动画执行完毕监听器
     */
    interface AnimationEndListener {
        fun onAnimationEnd()
    }

    /**
     * vip动画及其他时序
     * Handler
     */
    protected class JoinHandler(joinAnimationView: JoinAnimationView) : Handler(Looper.getMainLooper()) {
        /**
         * Soft reference, so a queued message does not keep the view reachable. Once it is
         * cleared, handleMessage returns without doing anything.
         */
        private val softJoinView: SoftReference<JoinAnimationView>
        /**
         * Each branch either sets visibility or calls animate, which slides a view and schedules
         * the next code. Codes 190–194 and 291–292 slide out to -850, codes 222–226 and 293–294
         * jump to 1200, and the final codes hide the banner and notify listener.
         */
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val soft = softJoinView.get() ?: return
            when (msg.what) {
                300 -> soft.showLevel1Views()
                301 -> soft.showLevel2Views()
                190 -> animate(soft, soft.level1View, 1000, -850, 222, 1000)
                191 -> animate(soft, soft.level1View, 1000, -850, 223, 1000)
                192 -> animate(soft, soft.level1View, 1000, -850, 224, 1000)
                193 -> animate(soft, soft.level1View, 1000, -850, 225, 1000)
                194 -> animate(soft, soft.level1View, 1000, -850, 226, 1000)
                222 -> animate(soft, soft.level1View, 3, 1200, 227, 30)
                223 -> animate(soft, soft.level1View, 3, 1200, 228, 30)
                224 -> animate(soft, soft.level1View, 3, 1200, 229, 30)
                225 -> animate(soft, soft.level1View, 3, 1200, 230, 30)
                226 -> animate(soft, soft.level1View, 3, 1200, 231, 30)
                227, 228, 229, 230, 231, 295, 296 -> {
                    if (soft.level1View != null) soft.level1View!!.visibility = View.INVISIBLE
                    if (soft.level1Layout != null) soft.level1Layout!!.visibility = View.GONE
                    if (soft.listener != null) soft.listener!!.onAnimationEnd()
                }
                232 -> animate(soft, soft.level2Layout, 1000, -850, 233, 1000)
                233 -> animate(soft, soft.level2Layout, 3, 1200, 297, 30)
                291 -> animate(soft, soft.level1View, 1000, -850, 293, 1000)
                292 -> animate(soft, soft.level1View, 1000, -850, 294, 1000)
                293 -> animate(soft, soft.level1View, 3, 1200, 295, 30)
                294 -> animate(soft, soft.level1View, 3, 1200, 296, 30)
                297 -> {
                    if (soft.level2Layout != null) soft.level2Layout!!.visibility = View.INVISIBLE
                    if (soft.level1Layout != null) soft.level1Layout!!.visibility = View.GONE
                    if (soft.listener != null) soft.listener!!.onAnimationEnd()
                }
                else -> {
                }
            }
        }

        init {
            softJoinView = SoftReference(joinAnimationView)
        }
    }

    /**
     * Null unless enableDefaultListener has been called. Both chain endings and the empty-list
     * case in showNextUser call it only when it is set.
     */
    private var listener: AnimationEndListener? = null

    /**
     * Must be called before a chain finishes for the end of that banner to reach the default
     * listener.
     */
    fun enableDefaultListener() {
        listener = joinAnimationViewListener
    }

    companion object {
        /**
         * 自定义动画辅助方法
         */
        private fun animate(soft: JoinAnimationView, view: View?, duration: Int, toX: Int, type: Int, delay: Int) {
            ViewPropertyAnimator.animate(view).setDuration(duration.toLong()).x(toX.toFloat())
            if (soft.mHandler != null) {
                soft.mHandler!!.sendEmptyMessageDelayed(type, delay.toLong())
            }
        }

        @JvmStatic
        fun getShowCount(view: JoinAnimationView): Int = view.showCount

        @JvmStatic
        fun setShowCount(view: JoinAnimationView, count: Int) {
            view.showCount = count
        }

        @JvmStatic
        fun getPendingRunnable(view: JoinAnimationView): Runnable? = view.pendingRunnable
    }

    /**
     * A null or empty first batch leaves showCount at 0, so the next call posts again. Once
     * showCount is above 0, calls only append and rely on something running pendingRunnable again
     * to continue.
     */
    fun addWatchingUsers(vipWatchingUsers: List<WatchingUserEntity>?, imageJson: ArrayList<UserImageEntity>, channelType: Int, callback: (Int, Int, View) -> Unit) {
        try {
            callCount++
            if (vipWatchingUsers != null) {
                watchingUsers.addAll(vipWatchingUsers)
            }
            if (showCount == 0) {
                postUserAnimation(imageJson, channelType, callback)
            }
            showCount = watchingUsers.size
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same setup as the two-argument constructor. It also accepts a default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context)
    }
}
