package com.lorvedor.evlivemodule.listener

import com.lorvedor.evlivemodule.bean.AnchorInfo
import com.lorvedor.evlivemodule.bean.PaymentEntity
import com.lorvedor.evlivemodule.enums.LivePermission

/**
 * The outcome of entering a room (EVLiveStudioManager.enterStudio): one call per answer of the
 * room's prepare info.
 */
interface LiveStudioMessageListener {

    /** The room may be watched under [permission]. */
    fun onStudioPermission(
        permission: LivePermission,
        vid: String,
        anchorInfo: AnchorInfo?,
        payInfo: PaymentEntity?,
        playUrl: String?,
        isManager: Boolean,
        isHorizontal: Boolean,
        isLiving: Boolean,
        isPk: Boolean
    )

    /** A live room that is not (or no longer) broadcasting. */
    fun onStudioNotLiving(
        vid: String,
        anchorInfo: AnchorInfo?,
        payInfo: PaymentEntity?,
        playUrl: String?,
        isManager: Boolean,
        isHorizontal: Boolean
    )

    fun onStudioNotFound()

    /** A refusal whose message is to be shown as a notice (e.g. removed from the room). */
    fun onFailNotice(message: String)

    fun onFailMessage(message: String?)

    fun onStudioInfoError()
}
