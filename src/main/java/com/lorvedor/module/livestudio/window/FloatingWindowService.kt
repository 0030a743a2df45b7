/*
 * Service that, when created, gets the window manager and inflates the floating layout through
 * view binding, keeping the layout's root and its watcher view in fields.
 */
package com.lorvedor.module.livestudio.window

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.lorvedor.module.livestudio.databinding.WindowFloatBinding
import com.brivatix.live.watcher.view.LiveStudioWatcherView

class FloatingWindowService : Service() {

    /**
     * These lateinit fields are set only in onCreate, so reading one before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var watcherView: LiveStudioWatcherView
    private lateinit var floatBinding: WindowFloatBinding
    private lateinit var rootView: View
    private lateinit var windowManager: WindowManager

    override fun onBind(intent: Intent?): IBinder? {
        // Each bind returns a new LocalBinder, which declares no members.
        return LocalBinder()
    }

    inner class LocalBinder : Binder()

    override fun onCreate() {
        super.onCreate()
        windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        /**
         * Inflates with the application context because a service has no activity to inflate from.
         */
        floatBinding = WindowFloatBinding.inflate(LayoutInflater.from(applicationContext))
        rootView = floatBinding.root
        watcherView = floatBinding.liveStudioWatcherView
    }
}
