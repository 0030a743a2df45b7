package com.lorvedor.evlivemodule.message.bean.message

import com.lorvedor.evlivemodule.net.enums.LiveStatus
import java.io.Serializable

/**
 * The room's live counters, plus the stream state copied in from the message's sti part.
 */
class LiveStudioRealTimeInfo : Serializable {
    var watchCount: Long = 0
    var likeCount: Long = 0
    var riceBallCountForCurrentLive: Long = 0
    var videoType: Int = 0
    var liveActionStatus: Int = 0
    var liveStatus: LiveStatus? = null
}
