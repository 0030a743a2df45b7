/*
 * Adjusts the streamer screen's views when PK or link-mic sessions start and end; it is a
 * LiveStudioLayoutManager subclass driven by its overridden start and end hooks. PK start hides
 * the middle-right recycler and PK end shows it again, and both report the new PK state to a
 * single optional callback.
 */
package com.lorvedor.module.livestudio.manager

import android.view.View
import com.lorvedor.module.livestudio.databinding.ActivityStreamerBinding
import com.lorvedor.module.livestudio.databinding.IncludeLiveStudioStreamerViewsBinding

class LiveStudioAnchorLayoutManager(private val rootViewsBinding: ActivityStreamerBinding,
                                    private val includeViewsBinding: IncludeLiveStudioStreamerViewsBinding) : LiveStudioLayoutManager() {

    private val commentLayoutParams = super.getConstraintLayoutParams(includeViewsBinding.liveStudioCommentListView)

    /**
     * The parameter means PK is running, not that the view is visible: true hides the recycler
     * (GONE), false shows it.
     */
    private fun setMiddleRightRecyclerVisible(isPKing: Boolean) {
        if (isPKing) {
            includeViewsBinding.liveRoomMiddleRightRecycler.visibility = View.GONE
        } else {
            includeViewsBinding.liveRoomMiddleRightRecycler.visibility = View.VISIBLE
        }
    }

    private fun setLinkMicMode(isLinkMic: Boolean) {

    }

    private fun setPkTimerVisible(visible: Boolean) {

    }

    private fun setPkBarVisible(visible: Boolean) {

    }

    override fun onLinkMicEnd() {
        setLinkMicMode(false)
    }

    override fun onLinkMicStart(linkMicUserName: String) {
        setLinkMicMode(true)
    }

    override fun onPkEnd() {
        setPkBarVisible(false)
        setMiddleRightRecyclerVisible(false)
        setPkTimerVisible(false)
        setLinkMicMode(false)
        pkStateCallback?.invoke(false)
    }

    override fun onPkStart() {
        setPkBarVisible(true)
        setMiddleRightRecyclerVisible(true)
        setPkTimerVisible(true)
        setLinkMicMode(true)
        pkStateCallback?.invoke(true)
    }

    /**
     * Holds one listener; setPkStateCallback replaces any earlier one, and while it is null PK
     * changes are not reported.
     */
    private var pkStateCallback: ((isPKing: Boolean) -> Unit)? = null

    fun setPkStateCallback(callback: (isPKing: Boolean) -> Unit) {
        pkStateCallback = callback
    }
}
