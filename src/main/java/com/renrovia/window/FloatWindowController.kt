/*
 * Starts and stops a floating playback window from an activity. startFloatWindow stores the vid
 * and url, puts them and the avatar into an Intent for FloatWindowService, and starts that
 * service. It keeps the Intent so stopFloatWindowService can later stop the same service.
 * openLiveRoom uses the stored vid to jump back to the live room.
 */
package com.renrovia.window

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.commen.util.LogHelper

internal object FloatWindowController {
    private var serviceIntent: Intent? = null
    private var currentVid: String? = null
    private var currentUrl: String? = null
    /**
     * These extra keys are read back in FloatWindowService.onStartCommand, so renaming one side
     * alone makes the service receive null.
     */
    const val EXTRA_VID = "EXTRA_VID"
    const val EXTRA_URL = "EXTRA_URL"
    const val EXTRA_IS_MOVIE = "EXTRA_IS_MOVIE"
    const val EXTRA_ANCHOR_AVATAR = "EXTRA_ANCHOR_AVATAR"

    fun startFloatWindow(
        activity: Activity,
        vid: String?,
        url: String?,
        anchorAvatar: String?,
        isMovie: Boolean,
        finishActivity:Boolean=true
    ) {
        // The activity is finished before the movie check, so with the default finishActivity it
        // closes even when isMovie is true and no window is shown.
        if(finishActivity){

            activity.finish()
        }
        if (isMovie) {
            return
        }
        LogHelper.log("FloatWindowController", "startFloatWindow url = $url")
        currentVid = vid
        currentUrl = url
        serviceIntent = Intent(activity, FloatWindowService::class.java)
        serviceIntent?.putExtra(EXTRA_VID, vid)
        serviceIntent?.putExtra(EXTRA_URL, url)
        serviceIntent?.putExtra(EXTRA_ANCHOR_AVATAR, anchorAvatar)
        serviceIntent?.putExtra(EXTRA_IS_MOVIE, isMovie)
        activity.startService(serviceIntent)
    }

    fun closeFloatWindow() {
        stopFloatWindowService()
    }

    fun openLiveRoom() {
        val intent = Intent()
        // This implicit intent is matched by an action built from the host package name; for
        // example, package com.example gives com.example.SchemeJumpActivity. A null currentVid
        // becomes the text null in the query.
        intent.action = String.format("%s.SchemeJumpActivity", EVBaseNetworkClient.getAppContext().packageName)
        intent.data = Uri.parse(String.format("oupai://live/watch?vid=%s", currentVid))
        // NEW_TASK is required because the application context, not an activity, starts the
        // activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        EVBaseNetworkClient.getAppContext().startActivity(intent)
    }

    fun stopFloatWindowService() {
        serviceIntent?.let {
            EVBaseNetworkClient.getAppContext().stopService(it)
        }
        // Cleared so that repeat calls do nothing until startFloatWindow stores a new Intent.
        serviceIntent = null
    }
}
