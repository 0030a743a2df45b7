/*
 * Parses the page's gift payload into GiftWebInfo and posts it on the "sendPresents" bus channel,
 * with no callback reply.
 */
package com.talteren.bridge.dialog.agentweb.bridgehandler

import com.brivatix.common.util.JsonUtils
import com.brivatix.common.util.LogUtils
import com.talteren.bridge.livedata.LiveDataBusX
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction
import java.io.Serializable

class GiftBridgeHandler : BridgeHandler {

    companion object

    class GiftWebInfo : Serializable {
        /**
         * Stays -1 until a parsed value sets it.
         */
        var id: Int = -1
    }

    /**
     * JsBridge监听
     */
    override fun handler(data: String?, function: CallBackFunction?) {
        LogUtils.log("BridgeHandler", "data= $data")
        // The raw payload is logged before parsing, so it is recorded even if parsing fails.
        val info = JsonUtils.fromJson(data, GiftWebInfo::class.java)
        LiveDataBusX.getInstance().with("sendPresents", GiftWebInfo::class.java)
            .setValue(info)
    }
}
