package com.lorvedor.evlivemodule.parser.mic

import java.io.Serializable

/** One link-mic command of the room's command stream; exactly the parts of this command are set. */
class LinkMicCommandEntity : Serializable {
    var micApplyEntity: MicApplyEntity? = null
    var micAssistConfirmEntity: MicAssistConfirmEntity? = null
    var micStartEntity: MicStartEntity? = null
    var micChannelEntity: MicChannelEntity? = null
    var micStopEntity: MicStopEntity? = null

    /** A link-mic apply command: the viewers now waiting. */
    class MicApplyEntity : Serializable {
        var waitList: ArrayList<MicWaitingUser>? = null
    }
}
