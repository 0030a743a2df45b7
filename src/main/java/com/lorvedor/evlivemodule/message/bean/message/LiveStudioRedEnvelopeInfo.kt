package com.lorvedor.evlivemodule.message.bean.message

import java.io.Serializable

/**
 * A red envelope event of the room: id, type (htp), title, sender logo, time (htm), state flag,
 * the user who got it, the amount, and whether it was the best draw.
 */
class LiveStudioRedEnvelopeInfo : Serializable {
    val id: String? = null
    val htp: Int = 0
    val title: String? = null
    val logo: String? = null
    val htm: Long = 0
    val flag: Int = 0
    val userName: String? = null
    val userNickname: String? = null
    val userAvatar: String? = null
    val amount: Int = 0
    val isBest: Boolean = false
}
