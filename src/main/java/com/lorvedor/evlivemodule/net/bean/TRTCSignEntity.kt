package com.lorvedor.evlivemodule.net.bean

import java.io.Serializable

/** The TRTC user signature of the current user. */
class TRTCSignEntity : Serializable {
    var sign: String = ""

    override fun toString(): String = "TRTCSignEntity(sign=$sign)"
}
