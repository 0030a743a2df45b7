/*
 * Adjusts the viewer-side live room layout when link-mic and PK events arrive. onPkStart and
 * onPkEnd run the same steps with true or false: the adjusters, updatePkLayout, a log call, then
 * recording pkState, calling notifyLayoutChanged and finally the status callback. pkState links
 * updatePkLayout and updateRecyclerVisibility. While it is true, the right-middle recycler is
 * hidden; otherwise CommonHelper sets it up with the activity. Link-mic events go to the
 * LiveStateListener, which gets false only when the session user is the invited one.
 */
package com.lorvedor.module.livestudio.manager

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.evlivemodule.EVLiveStudioManager
import com.lorvedor.module.livestudio.callback.LiveStateListener
import com.lorvedor.module.livestudio.databinding.FragmentLiveStudioBinding
import com.lorvedor.module.livestudio.databinding.IncludeLiveStudioViewsBinding
import com.lorvedor.sdk.network.session.UserSession
import com.brivatix.common.util.CommonHelper
import com.brivatix.common.util.LogUtils

/**
 * 直播间观众布局管理
 */
class LiveStudioWatcherLayoutManager(
    private val activity: Activity?,   //要改变layout的activity
    private val iScrollableStudio: LiveStateListener?,  //可滚动的全屏直播间View
    private val rootViewsBinding: FragmentLiveStudioBinding,
    private val includeViewsBinding: IncludeLiveStudioViewsBinding,
    private val studioType: EVLiveStudioManager.StudioType,
) : LiveStudioLayoutManager() {
    /**
     * Read once at construction from the comment channel container's constraint layout params.
     */
    private val commentLayoutParams = includeViewsBinding.run {
        getConstraintLayoutParams(commentChannelContainer)
    }


    /**
     * Null until the first PK event; updateRecyclerVisibility tests == true, so null acts like
     * false.
     */
    private var pkState: Boolean? = null


    /**
     * PK连麦房模式调整活动轮播和右侧列表的显示
     *
     */
    private fun updatePkLayout(pking: Boolean) {
        // Must be stored before updateRecyclerVisibility runs, because that method reads it.
        pkState = pking
        // A playback room gives GONE even when pking is false, so the slider there is always
        // INVISIBLE, which keeps its space.
        val type = if (pking || studioType == EVLiveStudioManager.StudioType.PLAY_BACK)
            View.GONE else View.VISIBLE

        //right middle recycler
        updateRecyclerVisibility()

        //活动轮播隐藏时保留占位
        includeViewsBinding.activitySlider.visibility =
            if (type == View.GONE) View.INVISIBLE else View.VISIBLE
    }

    private fun initNewUserRewardFloatButton2(pk: Boolean) {
        LogUtils.log("initNewUserRewardFloatButton", "initNewUserRewardFloatButton($pk)")
    }

    override fun onLinkMicEnd() {
        iScrollableStudio?.onStateChanged(true)
    }

    override fun onLinkMicStart(linkMicUserName: String) {

        // Compares the session user name with the invited name: a match passes false to the
        // listener, any other name passes true.
        if (UserSession.getUserName() == linkMicUserName) {  //标记自己是被邀请观众
            iScrollableStudio?.onStateChanged(false)
        } else {   //标记非自己为被邀请观众
            iScrollableStudio?.onStateChanged(true)
        }

    }

    override fun onPkEnd() {
        // Only PK end sets the included views' root back to VISIBLE; PK start does not touch it.
        includeViewsBinding.root.visibility = View.VISIBLE
        adjustGiftLayout(false)
        adjustStudioLayout(false)
        updatePkLayout(false)
        adjustVideoLayout(false)
        adjustChatLayout(false)
        initNewUserRewardFloatButton2(false)
        pkState = false
        // The layout is notified before the status callback fires, so the callback sees the new
        // pkState.
        notifyLayoutChanged()
        statusCallback?.invoke(false)
    }

    override fun onPkStart() {
        adjustGiftLayout(true)
        adjustStudioLayout(true)
        updatePkLayout(true)
        adjustVideoLayout(true)
        adjustChatLayout(true)
        initNewUserRewardFloatButton2(true)
        pkState = true
        notifyLayoutChanged()
        statusCallback?.invoke(true)
    }

    private fun adjustStudioLayout(pking: Boolean) {}
    private fun adjustChatLayout(pking: Boolean) {}

    private fun adjustGiftLayout(pking: Boolean) {}
    private fun adjustVideoLayout(pking: Boolean) {}
    fun notifyLayoutChanged() {}

    /**
     * Holds a single listener; each setStatusCallback call replaces the previous one.
     */
    private var statusCallback: ((pkState: Boolean) -> Unit)? = null
    fun setStatusCallback(callback: (pkState: Boolean) -> Unit) {
        statusCallback = callback

    }

    /**
     * Public so callers can reapply the rule; with pkState not true and a null activity, the
     * recycler is left unchanged.
     */
    fun updateRecyclerVisibility() {
        if (pkState == true) {
            includeViewsBinding.liveRoomMiddleRightRecycler.visibility = RecyclerView.GONE
        } else {
            activity?.let {
                CommonHelper.setupRecycler(
                    it,
                    includeViewsBinding.liveRoomMiddleRightRecycler
                )
            }
        }
    }
}
