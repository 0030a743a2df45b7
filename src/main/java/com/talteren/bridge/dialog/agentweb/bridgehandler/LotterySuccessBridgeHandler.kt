/*
 * Forwards the page's lottery-success bridge call to the "onLotterySuccess" bus channel.
 */
package com.talteren.bridge.dialog.agentweb.bridgehandler

import com.brivatix.common.util.LogUtils
import com.talteren.bridge.livedata.LiveDataBusX
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction

class LotterySuccessBridgeHandler : BridgeHandler {

    companion object {}

    /**
     * JsBridge监听
     */
    override fun handler(data: String?, function: CallBackFunction?) {
        LogUtils.log("BridgeHandler", "data= $data")
        // The raw payload string, which may be null, is posted unparsed, and no callback reply is
        // sent.
        LiveDataBusX.getInstance().with("onLotterySuccess", String::class.java).setValue(data)
    }
}
