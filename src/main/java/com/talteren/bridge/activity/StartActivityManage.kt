package com.talteren.bridge.activity

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import kotlin.reflect.KClass

/**
 * The screen that starts other screens for a base activity or fragment: bind keeps the host that
 * the base classes hand it in onCreate.
 */
class StartActivityManage {
    var activity: Activity? = null
        private set
    var fragment: Fragment? = null
        private set

    /** Registered when bound (in the host's onCreate), as the result API requires. */
    private var launcher: ActivityResultLauncher<Intent>? = null
    private var resultCallback: ((Int, Intent?) -> Unit)? = null

    fun bind(activity: Activity): StartActivityManage {
        this.activity = activity
        if (activity is ComponentActivity) {
            launcher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                resultCallback?.invoke(it.resultCode, it.data)
            }
        }
        return this
    }

    fun bind(fragment: Fragment): StartActivityManage {
        this.fragment = fragment
        launcher = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            resultCallback?.invoke(it.resultCode, it.data)
        }
        return this
    }

    /** Starts the screen with the extras the block puts on its intent. */
    fun startActivity(target: KClass<out Activity>, block: Intent.() -> Unit = {}) {
        val context = fragment?.requireContext() ?: activity ?: return
        context.startActivity(Intent(context, target.java).apply(block))
    }

    /** Starts the screen and hands its result code and data to the callback when it returns. */
    fun startActivityForResult(intent: Intent, callback: (Int, Intent?) -> Unit) {
        resultCallback = callback
        launcher?.launch(intent)
    }

    fun launch(intent: Intent, callback: (Int, Intent?) -> Unit) = startActivityForResult(intent, callback)
}
