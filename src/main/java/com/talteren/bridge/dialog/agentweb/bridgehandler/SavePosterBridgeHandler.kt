/*
 * Parses the page's poster request and posts it on the "downloadSharePoster" bus channel, with no
 * callback reply.
 */
package com.talteren.bridge.dialog.agentweb.bridgehandler

import com.brivatix.common.util.JsonUtils
import com.brivatix.common.util.LogUtils
import com.talteren.bridge.livedata.LiveDataBusX
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction
import java.io.Serializable

class SavePosterBridgeHandler : BridgeHandler {

    companion object

    /**
     * Every parameter has a default, so Kotlin also generates a no-arg constructor. The three code
     * fields hold -1 and the poster size fields hold 0 until values are set.
     */
    class SavePosterEntity(
        var shareUrl: String? = null,
        var posterUrl: String? = null,
        var posterWidth: Float = 0f,
        var posterHeight: Float = 0f,
        var codeX: Float = -1f,
        var codeY: Float = -1f,
        var codeSize: Float = -1f
    ) : Serializable

    /**
     * JsBridge监听
     */
    override fun handler(data: String?, function: CallBackFunction?) {
        LogUtils.log("BridgeHandler", "data= $data")
        // The raw payload is logged before parsing, so it is recorded even if parsing fails.
        val entity = JsonUtils.fromJson(data, SavePosterEntity::class.java)
        LiveDataBusX.getInstance().with("downloadSharePoster", SavePosterEntity::class.java)
            .setValue(entity)
    }
}
