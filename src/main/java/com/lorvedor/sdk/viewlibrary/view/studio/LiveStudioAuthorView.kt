/*
 * Builds the anchor header of a live studio: avatar, follow/guardian icon, duration and watch-info
 * text, and a live status indicator fed by heartbeat results. Clicks go to listeners the host
 * sets. The follow click picks unfollow or follow from isFollow, which updateFollowIcon keeps in
 * step with the icon. observeLifecycle registers the view so that the owner's destroy runs
 * release, which cancels animator sets and clears child animations. The constructor also turns dp
 * sizes into pixel offsets using the screen density.
 */
package com.lorvedor.sdk.viewlibrary.view.studio

import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.lifecycle.LifecycleOwner
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioAuthorBinding
import com.lorvedor.sdk.viewlibrary.interfaces.LiveStudioInteractionListener
import com.brivatix.common.lifecycle.ImpLifeCycleObserver
import com.brivatix.common.lifecycle.LifecycleObserverAdapter
import com.brivatix.common.util.CountDownTimerHelper
import com.brivatix.common.util.LogUtils
import com.brivatix.common.util.TimeFormatter

class LiveStudioAuthorView : ConstraintLayout, ImpLifeCycleObserver {

    private val binding: ViewLiveStudioAuthorBinding
    private var authorListener: AuthorListener? = null
    private var userInfoClickListener: LiveStudioInteractionListener? = null
    private var followGuardianClickListener: FollowGuardianClickListener? = null
    var doTime = 800L

    /**
     * Picks the callback from isFollow as last written by updateFollowIcon; with no listener set
     * the click does nothing.
     */
    private fun onFollowClick(view: View) {
        if (isFollow) {
            followGuardianClickListener?.onUnfollowClick()
        } else {
            followGuardianClickListener?.onFollowClick()
        }
    }

    /**
     * Passes the name stored by setAnchorInfo2, which is null until that call, with false as the
     * second argument.
     */
    private fun onUserLogoClick(view: View) {
        userInfoClickListener?.onUserInfoClick(anchorName, false)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding =
            ViewLiveStudioAuthorBinding.inflate(LayoutInflater.from(context), this, true)
        binding.ivFollow.setOnClickListener(::onFollowClick)
        binding.playerUserLogoIv.setOnClickListener(::onUserLogoClick)
        // The offset formulas below read these dp sizes and scale factors, so they must be
        // assigned first.
        lef_tdp = 5
        rt_dp = 5
        left_scaleBs = 2.0f
        rt_scaleBs = 3.0f
        headWd = 30.0f
        doTime = 800L
        // lef_tdp.div(2) is integer division, so 5 / 2 gives 2. The result is 15 - 5 - 2 = 8 dp,
        // which at density 2 rounds to 16 px.
        dz_hd_x_left_X_py = 30.0f.div(2).minus(5).minus(lef_tdp.div(2)).dpToPx().toFloat()
        // 15 - (5 × 2.0 / 2) + 2 gives 12 dp, using integer 5 / 2 = 2 again; at density 2 this is
        // 24 px.
        dz_hd_x_left_Y_py =
            headWd.div(2).minus(lef_tdp.times(left_scaleBs)
                .div(2)).plus(lef_tdp.div(2)).dpToPx().toFloat()
        // Each term is rounded to pixels before subtracting: at density 2, 15 dp is 30 and 1 dp is
        // 2, giving -28.
        dz_hd_x_rt_X_py = -((headWd.div(2).dpToPx()) - (1.0f.dpToPx())).toFloat()
        // Uses 30 - 5 = 25 dp, which is 50 px at density 2.
        dz_hd_x_rt_Y_py = (headWd - rt_dp).dpToPx().toFloat()
    }

    /**
     * Adds 0.5 before truncating, so positive values round half up. For example, 15 dp at density
     * 2.75 is 41.25 + 0.5 = 41.75, which truncates to 41.
     */
    private fun Float.dpToPx(): Int {
        val scale = context.resources.displayMetrics.density
        return (this * scale + 0.5f).toInt()
    }

    private var anchorName: String? = null

    /**
     * Stores the name for later user-info clicks and hands the avatar straight to the logo view.
     */
    fun setAnchorInfo2(name: String?, avatar: String?) {
        LogUtils.log("setAnchorInfo", "setAnchorInfo($name, $avatar)")
        anchorName = name
        binding.playerUserLogoIv.setPhoto(avatar)
    }

    /**
     * Both result setters only forward to the status view: start results go to onLiveHeartbeat and
     * stop results go to onRtcHeartbeat.
     */
    fun setAnchorStartResult(
        isSuccess: Boolean,
        interval: Long
    ) {
        binding.anchorLiveStatusView.onLiveHeartbeat(isSuccess, interval)
    }

    fun setAnchorStopResult(
        isSuccess: Boolean,
        interval: Long
    ) {
        binding.anchorLiveStatusView.onRtcHeartbeat(isSuccess, interval)
    }

    /**
     * Read by the follow click. It is written through updateFollowIcon, which setIsRecording also
     * calls.
     */
    var isFollow = false

    /**
     * The owner's destroy event triggers release; the other lifecycle callbacks do nothing.
     */
    override fun onDestroy(mLifecycleOwner: LifecycleOwner) {
        release()
    }

    override fun onCreate(mLifecycleOwner: LifecycleOwner) {
    }

    override fun onResume(mLifecycleOwner: LifecycleOwner) {
    }

    override fun onPause(mLifecycleOwner: LifecycleOwner) {
    }

    override fun onStart(mLifecycleOwner: LifecycleOwner) {
    }

    override fun onStop(mLifecycleOwner: LifecycleOwner) {
    }

    var stopIng = false
    private var destroyed = false

    /**
     * Stops any view animation on the listed children; release calls this after clearing dzHdXTt.
     */
    fun clearAnimations() {
        binding.dzHdXLeft.clearAnimation()
        binding.dzHdXCt1.clearAnimation()
        binding.dzHdXCt2.clearAnimation()
        binding.dzHdXCt3.clearAnimation()
        binding.dzHdXRt.clearAnimation()
        binding.dzBgLayout.clearAnimation()
        binding.xxdzImg.clearAnimation()
        binding.bomber1.clearAnimation()
        binding.bomber2.clearAnimation()
        binding.bomber3.clearAnimation()
    }

    /**
     * These are public so outside code can assign them. release cancels animatorSet and ssfullxx;
     * animatorSet2 is not touched there.
     */
    var animatorSet :AnimatorSet? = null
    var ssfullxx :AnimatorSet? = null
    var animatorSet2 :AnimatorSet? = null
    /**
     * Marks the view destroyed and drops only the author listener; the follow and user-info
     * listeners stay set.
     */
    fun release() {
        destroyed = true
        this.animatorSet?.cancel()
        this.ssfullxx?.cancel()
        binding.dzHdXTt.clearAnimation()
        clearAnimations()
        authorListener = null
    }

    fun setBgProgress(progress: Int) {
        binding.playerAnchorLogoRl.setProgress(progress)
    }

    fun setInfoStr(msg: String) {
        binding.playerWatchInfoCountTv.text = msg
    }

    fun setTitleStr(msg: String) {
        binding.playerDurationTv.text = msg
    }

    fun setFollowGuardianOnClickListener(followGuardianOnClickListener: FollowGuardianClickListener?) {
        followGuardianClickListener = followGuardianOnClickListener
    }

    fun setLiveStudioAuthorListener(praiseListener: AuthorListener?) {
        authorListener = praiseListener
    }

    fun setLiveStudioUserInfoClickListener(listener: LiveStudioInteractionListener) {
        userInfoClickListener = listener
    }

    /**
     * The recording flag also sets the follow icon state. Passing true applies the red point
     * background to the duration text; passing false leaves any earlier background in place.
     */
    fun setIsRecording(mIsRecording: Boolean) {
        updateFollowIcon(mIsRecording)
        if (mIsRecording) TimeFormatter.drawableHelper.applyBackground(
            context,
            binding.playerDurationTv,
            common.ui.res.R.drawable.live_point_red_shape
        )
    }

    fun setIsVip(isVip: Boolean) {
        binding.playerUserLogoIv.setIsVip(isVip)
    }

    /**
     * A null owner is ignored. Each call adds a new adapter, so calling twice registers twice and
     * destroy would run release twice.
     */
    fun observeLifecycle(lifecycleOwner: LifecycleOwner?) {
        lifecycleOwner ?: return
        lifecycleOwner.lifecycle?.addObserver(
            LifecycleObserverAdapter(
                lifecycleOwner,
                this
            )
        )
    }

    /**
     * isGone maps false to GONE, so hiding also frees the status view's layout space.
     */
    fun setAnchorStatusVisible(isVisible: Boolean) {
        binding.anchorLiveStatusView.isGone = !isVisible
    }

    /**
     * Uses the guard icon for true and the attention icon for false. In both cases the icon copies
     * this view's own visibility.
     */
    fun updateFollowIcon(isFollow: Boolean) {
        this.isFollow = isFollow
        if (isFollow) {
            binding.ivFollow.visibility = visibility
            binding.ivFollow.setImageResource(common.ui.res.R.mipmap.live_icon_guard)
        } else {
            binding.ivFollow.visibility = visibility
            binding.ivFollow.setImageResource(common.ui.res.R.mipmap.ic_attention)
        }
    }

    fun setPushingState(isPushing: Boolean) {
        binding.anchorLiveStatusView.updatePointColor(isPushing)
    }

    interface AuthorListener {

    }

    interface FollowGuardianClickListener {
        fun onUnfollowClick()
        fun onFollowClick()
    }

    /**
     * Inputs to the constructor's offset formulas; changing them later does not recompute the
     * offsets.
     */
    var lef_tdp = 0
    var rt_dp = 0
    var left_scaleBs = 0.0f
    var rt_scaleBs = 0.0f
    var headWd = 0.0f

    /**
     * Pixel offsets computed once in the constructor from the fields above and the display
     * density.
     */
    var dz_hd_x_left_X_py = 0.0f
    var dz_hd_x_left_Y_py = 0.0f
    var dz_hd_x_rt_X_py = 0.0f
    var dz_hd_x_rt_Y_py = 0.0f

    private val tickInterval = 10L

    var countDown = CountDownTimerHelper()
}
