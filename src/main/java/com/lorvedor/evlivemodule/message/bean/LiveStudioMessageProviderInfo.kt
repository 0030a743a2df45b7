package com.lorvedor.evlivemodule.message.bean

import io.reactivex.disposables.Disposable

/**
 * The polling state of one room's message server: its address, the cursors the server hands back
 * (lt, aid, cid, gid, hid; "0" = from the start), how many messages to ask for, and the running
 * poll.
 */
class LiveStudioMessageProviderInfo(
    var vid: String,
    var ip: String,
    var port: String
) {
    var cnt: String = "20"
    var lt: String = "0"
    var aid: String = "0"
    var cid: String = "0"
    var gid: String = "0"
    var hid: String = "0"
    var isActive: Boolean = false
    var disposable: Disposable? = null

    override fun toString(): String =
        "LiveStudioMessageProviderInfo(vid=$vid, ip=$ip, port=$port, lt=$lt, aid=$aid, cid=$cid, isActive=$isActive)"
}
