package com.talteren.bridge.activity

import android.app.Activity
import androidx.fragment.app.Fragment

/**
 * The screen that starts other screens for a base activity or fragment: bind keeps the host that
 * the base classes hand it in onCreate.
 */
class StartActivityManage {
    var activity: Activity? = null
        private set
    var fragment: Fragment? = null
        private set

    fun bind(activity: Activity): StartActivityManage {
        this.activity = activity
        return this
    }

    fun bind(fragment: Fragment): StartActivityManage {
        this.fragment = fragment
        return this
    }
}
