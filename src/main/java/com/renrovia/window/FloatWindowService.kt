/*
 * Hosts the floating window. Each start passes the vid, url, avatar and movie flag from its Intent
 * to the one FloatWindowManager created in onCreate, and destroying the service hides that window.
 */
package com.renrovia.window

import android.app.Service
import android.content.Intent
import android.os.IBinder

internal class FloatWindowService : Service() {
    /**
     * Set in onCreate, which the system runs before onStartCommand and onDestroy.
     */
    private lateinit var mFloatWindowManager: FloatWindowManager

    companion object {
    }

    override fun onCreate() {
        super.onCreate()
        mFloatWindowManager = FloatWindowManager(applicationContext)
    }

    override fun onDestroy() {
        super.onDestroy()
        mFloatWindowManager.hide()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val vid = intent?.getStringExtra(FloatWindowController.EXTRA_VID)
        val url = intent?.getStringExtra(FloatWindowController.EXTRA_URL)
        val anchorAvatar = intent?.getStringExtra(FloatWindowController.EXTRA_ANCHOR_AVATAR)
        // A null intent yields null strings and false here, and show is still called with them.
        val isMovie = intent?.getBooleanExtra(FloatWindowController.EXTRA_IS_MOVIE, false) ?: false
        // Every start calls show again on the same manager, since onCreate runs only once per
        // service instance.
        mFloatWindowManager.show(vid, url, anchorAvatar, isMovie)
        return super.onStartCommand(intent, flags, startId)
    }

}
