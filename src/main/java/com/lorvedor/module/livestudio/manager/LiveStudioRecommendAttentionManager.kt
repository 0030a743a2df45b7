/*
 * Schedules two timed actions for a live room: after the 60 delay it shows a dialog for following
 * the anchor, and after the 30 delay it posts a payload-free event on a LiveDataBusX channel. When
 * a timer fires while the fragment is not resumed, it sets a flag instead of acting. The lifecycle
 * handlers replay those flags on the next resume and clear everything on destroy. The instance
 * must be added as an observer of a lifecycle for these handlers to run at all.
 */
package com.lorvedor.module.livestudio.manager

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.lorvedor.module.livestudio.LiveStudioParams
import com.lorvedor.module.livestudio.dialog.AttentionDialog
import com.lorvedor.module.livestudio.fragment.studio.LiveStudioFragment
import com.brivatix.commen.util.LogHelper
import com.brivatix.common.util.DelaySchedulerUtil
import com.talteren.bridge.livedata.LiveDataBusX

import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

class LiveStudioRecommendAttentionManager(private val fragment: LiveStudioFragment) :
    LifecycleObserver {

    companion object {
        private val TAG: String = LiveStudioRecommendAttentionManager::class.java.simpleName
    }

    // the dialog task fired while the fragment was not resumed; it is restarted on resume
    private var delayTaskPending = false
    /**
     * Holds the last params given to startDelayRecommendTask so that onParentResume can restart
     * the dialog timer; it stays null until the first call.
     */
    private var studioParams: LiveStudioParams? = null

    // the attention event is posted on the next resume
    private var pendingAttentionPost = false
    /**
     * Each start replaces these disposables, and cancelTasks disposes them; both may be null
     * before the first start.
     */
    private var delayTask: Disposable? = null
    private var checkTask: Disposable? = null

    //post关注事件
    private fun postAttentionEvent() {
        // Posts a new Any each time, so listeners get only a signal and no data.
        LiveDataBusX.getInstance()
            .with("key_recommend_attention_comment", Any::class.java)
            .postValue(Any())
    }

    /**
     * Only stops the timers; the pending flags stay as they are, and onParentDestroy resets them.
     */
    fun cancelTasks() {
        delayTask?.dispose()
        checkTask?.dispose()
    }

    /**
     * 开始推荐关注的延迟任务
     * 1分钟后延迟弹框
     * 30秒后 推荐关注评论数据数据
     */
    fun startDelayRecommendTask(studioEntity: LiveStudioParams) {
        this.studioParams = studioEntity
        // Cancels earlier timers so that repeated starts never leave two dialogs or two events
        // scheduled.
        cancelTasks()
        delayTask = DelaySchedulerUtil.delay(60L)
            .subscribeBy(
                onComplete = {
                    if (fragment.isResumed) {
                        delayTaskPending = false
                        val avatar = studioEntity.anchorAvatar ?: ""
                        val anchorName = studioEntity.anchorNickname ?: ""
                        // The dialog's third argument and the follow target both come from
                        // anchorName, while studioEntity.vid goes as the second follow argument.
                        val id = studioEntity.anchorName ?: ""
                        val attentionDialog = AttentionDialog.newInstance(avatar, anchorName, id)
                        attentionDialog.setClickCallback {
                            // With a null anchorName the click does nothing.
                            val vid = studioEntity.anchorName ?: return@setClickCallback
                            fragment.setLiving2(true)
                            fragment.followFriendModel.followFriend(
                                vid,
                                studioEntity.vid,
                                { }
                            )
                        }
                        attentionDialog.show(fragment.childFragmentManager, "AttentionDialog")
                    } else {
                        // The dialog is not shown later by itself; on resume the whole 60 delay
                        // runs again, so it appears one full delay after the user returns.
                        delayTaskPending = true
                    }
                }
            )
        checkTask = DelaySchedulerUtil.delay(30L).subscribeBy(
            onComplete = {
                if (fragment.isResumed) {
                    postAttentionEvent()
                    pendingAttentionPost = false
                } else {
                    // Unlike the dialog, the missed event is posted at once on the next resume.
                    pendingAttentionPost = true
                }
            }
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onParentCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onParentDestroy() {
        LogHelper.log(TAG, "onParentDestroy()  this = $this")
        cancelTasks()
        // Resetting the flags keeps a later resume from replaying work for a destroyed screen.
        delayTaskPending = false
        pendingAttentionPost = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onParentPause() {
        LogHelper.log(TAG, "onParentPause()  this = $this")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onParentResume() {
        LogHelper.log(TAG, "onParentResume()")
        if (delayTaskPending) {
            // Restarting reschedules both delays; the 30 check has already run by then, so its
            // new timer is cancelled and only the dialog delay runs again.
            studioParams?.let { startDelayRecommendTask(it) }
            checkTask?.dispose()
        }
        if (pendingAttentionPost) {
            // The flag is cleared before posting, so each missed timer yields one event.
            pendingAttentionPost = false
            postAttentionEvent()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onParentStop() {
        LogHelper.log(TAG, "onParentStop()  this = $this")
    }

}
