/*
 * Answers the page's bridge call directly with the default web-share JSON from ShareUtils and
 * ignores the incoming data.
 */
package com.talteren.bridge.dialog.agentweb.bridgehandler

import com.talteren.bridge.utils.ShareUtils
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction

class DeviceInfoBridgeHandler : BridgeHandler {

    companion object {}

    /**
     * JsBridge监听
     */
    override fun handler(data: String?, function: CallBackFunction?) {
        val json = ShareUtils.getDefaultWebShareJson()
        // With a null callback, the JSON is built and then dropped.
        function?.onCallBack(json)
    }
}
