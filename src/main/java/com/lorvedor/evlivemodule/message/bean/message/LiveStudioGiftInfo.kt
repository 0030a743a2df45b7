package com.lorvedor.evlivemodule.message.bean.message

import java.io.Serializable

/** A gift sent in the room; ls = sent as a mystery user. */
class LiveStudioGiftInfo : Serializable {
    val name: String? = null
    val nickname: String? = null
    val avatar: String? = null
    val ls: Boolean = false
    val giftId: String? = null
    val giftName: String? = null
    val giftCount: String? = null
    val giftCustomMessage: String? = null
}
