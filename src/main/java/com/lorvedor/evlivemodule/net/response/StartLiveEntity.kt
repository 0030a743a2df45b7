package com.lorvedor.evlivemodule.net.response

import java.io.Serializable

/** A started live: its video id and the room message server (hcsIp, hcsPort). */
class StartLiveEntity : Serializable {
    var vid: String = ""
    var hcsIp: String = ""
    var hcsPort: String = ""
}
