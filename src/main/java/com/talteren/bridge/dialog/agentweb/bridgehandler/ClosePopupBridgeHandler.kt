/*
 * Turns the page's close-popup bridge call into an event on the "closePopup" bus channel.
 */
package com.talteren.bridge.dialog.agentweb.bridgehandler

import com.brivatix.common.util.LogUtils
import com.talteren.bridge.livedata.LiveDataBusX
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction

class ClosePopupBridgeHandler : BridgeHandler {

    companion object {}

    /**
     * JsBridge监听
     */
    override fun handler(data: String?, function: CallBackFunction?) {
        LogUtils.log("BridgeHandler", "data= $data")
        // The payload is only logged. An empty string is posted, and the page gets no callback
        // reply.
        LiveDataBusX.getInstance().with("closePopup", String::class.java).setValue("")
    }
}
