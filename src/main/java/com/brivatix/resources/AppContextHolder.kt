package com.brivatix.resources

import android.content.Context

/**
 * Holds the application context for the resources module (files, resource database, download
 * notifications). The application calls ContextHolder.init once at start; the second argument
 * says whether resource downloads show a progress notification.
 */
class AppContextHolder {
    companion object ContextHolder {
        private lateinit var appContext: Context
        private var notificationEnabled = false

        @JvmStatic
        fun init(context: Context, showNotification: Boolean) {
            appContext = context.applicationContext ?: context
            notificationEnabled = showNotification
        }

        @JvmStatic
        fun getContext(): Context = appContext

        val context: Context
            @JvmName("context") get() = appContext

        @JvmStatic
        fun isNotificationEnabled(): Boolean = notificationEnabled
    }
}
