/*
 * Carries one decoded answer of the room message server under a nullable data. Data holds one
 * field per kind of update, from real-time figures and stream state (sti) to user lists, comments,
 * gifts, red envelopes, muted users and the pass-through message. All fields are mutable and start
 * as null, so any part that is never set stays null.
 */
package com.lorvedor.evlivemodule.message.bean

import com.lorvedor.evlivemodule.message.bean.message.LiveStudioCommentInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioGiftInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioRealTimeInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioRedEnvelopeInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioSelfPermissionUpdateInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioTopicInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioUserInfo
import com.lorvedor.evlivemodule.net.enums.LiveStatus
import java.io.Serializable

/** One answer of the room message server: every part is present only when it changed. */
class LiveStudioMessageInfo : Serializable {
    var data: Data? = null

    class Data : Serializable {
        var liveStudioRealTimeInfo: LiveStudioRealTimeInfo? = null
        var sti: StreamInfo? = null
        var selfPermissionUpdateInfo: LiveStudioSelfPermissionUpdateInfo? = null
        var watchingUserList: ArrayList<LiveStudioUserInfo>? = null
        var liveTitle: String? = null
        var topic: LiveStudioTopicInfo? = null
        var joinUserList: ArrayList<LiveStudioUserInfo>? = null
        var leaveUserList: ArrayList<LiveStudioUserInfo>? = null
        var commentList: ArrayList<LiveStudioCommentInfo>? = null
        var giftList: ArrayList<LiveStudioGiftInfo>? = null
        var redEnvelopeList: ArrayList<LiveStudioRedEnvelopeInfo>? = null
        var shutUpUserList: ArrayList<LiveStudioUserInfo>? = null
        var customMessage: String? = null

        /**
         * Prints only the real-time info, list sizes and the custom message to keep logs short; an
         * absent list prints null rather than 0.
         */
        override fun toString(): String =
            "Data(realTime=$liveStudioRealTimeInfo, comments=${commentList?.size}, gifts=${giftList?.size}, " +
                "joins=${joinUserList?.size}, leaves=${leaveUserList?.size}, customMessage=$customMessage)"
    }

    /** The stream state part (sti) of a message. */
    class StreamInfo : Serializable {
        /**
         * When sti lacks them, these ints stay 0 and liveStatus stays null, so 0 cannot be told
         * apart from a missing value.
         */
        var videoType: Int = 0
        var liveActionStatus: Int = 0
        var liveStatus: LiveStatus? = null
    }
}
