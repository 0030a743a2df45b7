/*
 * Adds viewer behaviour to the room base: back in landscape returns to portrait, and back in
 * portrait leaves the room. When the float switch is on and a stream URL exists, leaving shrinks
 * playback into a float window. The overlay permission is checked first; if it is missing, it is
 * requested and the answer is handled in onActivityResult, which saves the switch and then opens
 * the window or finishes. Each viewer adds itself to a companion list on create and removes itself
 * on destroy, so finishAllActivities can close every open room at once.
 */
package com.lorvedor.module.livestudio.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import com.brivatix.commen.util.LogHelper
import com.brivatix.commen.util.ScreenUtils
import com.brivatix.common.util.NetworkUtil2
import com.talteren.bridge.utils.AppLocalConfig
import com.renrovia.window.FloatWindowController

abstract class BaseWatcherActivity : BaseRoomActivity() {

    open fun setLandscapeOrientation() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    open fun setPortraitOrientation() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * Reads vid, stream URL, avatar and movie flag from studioParams. When the params are null,
     * each passed value is null and isMovie falls back to false.
     */
    private fun checkPermissionAndOpenWindow() {
        val appContext: Context = applicationContext
        if (NetworkUtil2.canDrawOverlays(appContext)) {
            val studioParams = studioParams
            val vid = studioParams?.vid
            val pushUrl = studioParams?.streamerUrl
            val coverUrl = studioParams?.anchorAvatar
            val isMovie = studioParams?.isMovie ?: false
            FloatWindowController.startFloatWindow(
                this@BaseWatcherActivity,
                vid,
                pushUrl,
                coverUrl,
                isMovie
            )
        } else {
            NetworkUtil2.requestOverlayPermission(this)
        }
    }

    /**
     * Example: with the switch on and streamerUrl "abc", the float window opens and the room is
     * not finished here. With the switch off, or with null params so pushUrl is null and isEmpty
     * is true, the room finishes.
     */
    fun handleBackInPortrait() {
        val studioParams = studioParams
        if (AppLocalConfig.isFloatWindowSwitchOpen()) {
            val pushUrl = studioParams?.streamerUrl
            if (!TextUtils.isEmpty(pushUrl)) {
                checkPermissionAndOpenWindow()
                return
            }
        }
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request code is handled. The result code is not consulted; the overlay check
        // is simply repeated and its answer saved as the switch.
        if (requestCode == 10066) {
            val appContext: Context = applicationContext
            if (NetworkUtil2.canDrawOverlays(appContext)) {
                AppLocalConfig.setFloatWindowSwitch(true)
                checkPermissionAndOpenWindow()
            } else {
                AppLocalConfig.setFloatWindowSwitch(false)
                finish()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogHelper.error("BaseWatcherActivity", "onConfigurationChanged($newConfig)")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after the base onCreate, so the subclass view and models are already set up.
        // the new user's award list is read first; the auto-show opens it when it is there
        newUserAwardModel.refreshStatus()
        // Runs after refreshStatus so the auto-show works with the refreshed award state.
        newUserAwardModel.startAutoShow(supportFragmentManager)
        pushActivity(this)
    }

    override fun onDestroy() {
        removeActivity(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Each return to the foreground stops the float window service.
        FloatWindowController.stopFloatWindowService()
    }

    override fun onBackPressed() {
        val screenRotation = ScreenUtils.getScreenRotation(this)
        // super.onBackPressed is never called, so the default back handling never runs, and on any
        // rotation other than these two the press does nothing.
        when (screenRotation) {
            ScreenUtils.ScreenRotation.PORTRAIT -> handleBackInPortrait()
            ScreenUtils.ScreenRotation.LANDSCAPE -> setPortraitOrientation()
            else -> {}
        }
    }

    companion object {
        /**
         * Holds every open viewer across instances. An entry stays until that activity's onDestroy
         * or finishAllActivities removes it.
         */
        private val activityStack = ArrayList<BaseWatcherActivity>()
        fun pushActivity(baseRoomActivity: BaseWatcherActivity) {
            // The contains check keeps one entry per activity, so pushing the same instance twice
            // has no effect.
            if (!activityStack.contains(baseRoomActivity)) {
                LogHelper.debug(
                    "BaseWatcherActivity",
                    "栈中添加Activity。。。。"
                )
                activityStack.add(baseRoomActivity)
            }
        }

        fun hasActivities(): Boolean {
            return !activityStack.isEmpty()
        }

        fun removeActivity(baseRoomActivity: BaseWatcherActivity) {
            if (activityStack.contains(baseRoomActivity)) {
                LogHelper.debug(
                    "BaseWatcherActivity",
                    "移除Activity。。。"
                )
                activityStack.remove(baseRoomActivity)
            }
        }

        fun finishAllActivities() {
            val it: MutableIterator<BaseWatcherActivity> = activityStack.iterator()
            while (it.hasNext()) {
                LogHelper.debug(
                    "BaseWatcherActivity",
                    "清理直播间任务栈"
                )
                // Each activity is asked to finish and is dropped through the iterator, which
                // allows removal during the loop. The list is empty afterwards, so the later
                // removeActivity from each onDestroy finds nothing to remove.
                it.next().finish()
                it.remove()
            }
        }
    }
}
