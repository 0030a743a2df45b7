/*
 * Parses the page's watch payload into WatchInfo and posts it on the "watch" bus channel, with no
 * callback reply.
 */
package com.talteren.bridge.dialog.agentweb.bridgehandler

import com.brivatix.common.util.JsonUtils
import com.brivatix.common.util.LogUtils
import com.talteren.bridge.livedata.LiveDataBusX
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction
import java.io.Serializable

class WatchBridgeHandler : BridgeHandler {

    companion object

    class WatchInfo : Serializable {
        /**
         * Both fields stay empty strings until parsed values replace them.
         */
        var id: String = ""
        var type: String = ""
    }

    /**
     * JsBridge监听
     */
    override fun handler(data: String?, function: CallBackFunction?) {
        LogUtils.log("BridgeHandler", "data= $data")
        // Logging comes before parsing, so the raw payload is kept even if it fails to parse.
        val watchInfo = JsonUtils.fromJson(data, WatchInfo::class.java)
        LiveDataBusX.getInstance().with("watch", WatchInfo::class.java).setValue(watchInfo)

    }
}
