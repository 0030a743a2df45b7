package lib.sdk.init

import android.app.Activity
import com.kongqw.wechathelper.WeChatClient

/**
 * Sets up the outside SDKs that the screens with sign-in and sharing use (the WeChat client),
 * once per process, from the first screen that needs them.
 */
object SdkInitializer {
    private var initialized = false

    @JvmStatic
    fun init(activity: Activity) {
        if (initialized) {
            return
        }
        initialized = true
        WeChatClient.getInstance(activity.applicationContext).setDebug(false)
    }
}
