/*
 * Turns the page's lottery-ticket bridge call into an event on the "getLotteryTicket" bus channel.
 */
package com.talteren.bridge.dialog.agentweb.bridgehandler

import com.brivatix.common.util.LogUtils
import com.talteren.bridge.livedata.LiveDataBusX
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction

class LotteryTicketBridgeHandler : BridgeHandler {

    companion object {}

    /**
     * JsBridge监听
     */
    override fun handler(data: String?, function: CallBackFunction?) {
        LogUtils.log("BridgeHandler", "data= $data")
        // The payload is only logged. Observers receive an empty string, and the page gets no
        // reply.
        LiveDataBusX.getInstance().with("getLotteryTicket", String::class.java).setValue("")
    }
}
