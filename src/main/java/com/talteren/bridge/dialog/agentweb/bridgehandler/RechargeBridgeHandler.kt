/*
 * Turns the page's recharge bridge call into an event on the "pushToRecharge" bus channel.
 */
package com.talteren.bridge.dialog.agentweb.bridgehandler

import com.brivatix.common.util.LogUtils
import com.talteren.bridge.livedata.LiveDataBusX
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction

class RechargeBridgeHandler : BridgeHandler {

    companion object {}

    /**
     * JsBridge监听
     */
    override fun handler(data: String?, function: CallBackFunction?) {
        LogUtils.log("BridgeHandler", "data= $data")
        // Apart from logging, any payload is ignored. An empty string is posted, and the callback
        // is never called.
        LiveDataBusX.getInstance().with("pushToRecharge", String::class.java).setValue("")
    }
}
