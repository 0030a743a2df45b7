package com.brivatix.common.util

import android.content.Context
import android.content.pm.ApplicationInfo

/** Tells whether the running app is a debuggable build. */
class DebugChecker(private val context: Context) {

    fun isDebug(): Boolean = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
}
