package com.lorvedor.evlivemodule.net.body.request.live

/** The JSON body of a live heartbeat: the video and the device's live status. */
class LiveHeartbeatsBody {
    var vid: String? = null
    var deviceStatus: Int = 0
}
