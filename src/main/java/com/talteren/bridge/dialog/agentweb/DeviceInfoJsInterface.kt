/*
 * Exposes one JavaScript-callable method that returns device identifiers as a JSON string, gated
 * on the isAppPage check passed in at construction.
 */
package com.talteren.bridge.dialog.agentweb

import android.webkit.JavascriptInterface
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.util.CommonHelper
import com.talteren.bridge.utils.AppLocalConfig
import org.json.JSONException
import org.json.JSONObject

/**
 * 供 H5 调用的设备信息接口，返回 JSON 字符串。A page that is not the app's own ([isAppPage] false)
 * gets an empty object.
 */
class DeviceInfoJsInterface(private val isAppPage: () -> Boolean) {
    @JavascriptInterface
    fun getMacInfo(): String {
        // The lambda is re-run on each call rather than fixed at construction, and a false result
        // yields "{}".
        if (!isAppPage()) return JSONObject().toString()
        val imei = AppLocalConfig.getDeviceId()
        // The MAC field is always the fixed placeholder "-"; only the device id and Android ID
        // vary.
        val mac = "-"
        val androidId = CommonHelper.getAndroidId(EVBaseNetworkClient.getAppContext())
        return JSONObject().run {
            try {
                put("imEi", imei)
                put("macAddress", mac)
                put("androidId", androidId)
            } catch (e: JSONException) {
                // A failed put is only logged, and the returned string still holds the keys added
                // before the failure.
                e.printStackTrace()
            }
            toString()
        }
    }
}
