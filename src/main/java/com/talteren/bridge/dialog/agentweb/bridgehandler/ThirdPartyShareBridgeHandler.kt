/*
 * Forwards the page's third-party share bridge call to the "thirdpartyShare" bus channel.
 */
package com.talteren.bridge.dialog.agentweb.bridgehandler

import com.brivatix.common.util.LogUtils
import com.talteren.bridge.livedata.LiveDataBusX
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction

class ThirdPartyShareBridgeHandler : BridgeHandler {

    companion object {}

    /**
     * JsBridge监听
     */
    override fun handler(data: String?, function: CallBackFunction?) {
        LogUtils.log("BridgeHandler", "data= $data")
        // The raw payload string, which may be null, is posted unparsed, and no callback reply is
        // sent.
        LiveDataBusX.getInstance().with("thirdpartyShare", String::class.java).setValue(data)
    }
}
