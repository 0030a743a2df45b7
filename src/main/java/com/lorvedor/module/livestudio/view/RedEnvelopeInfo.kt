package com.lorvedor.module.livestudio.view

/**
 * A red envelope waiting to be shown: its id, type, title, logo, time, state flag, the user who
 * got it, the amount and whether it was the best draw.
 */
data class RedEnvelopeInfo(
    val id: String?,
    val htp: Int,
    val title: String?,
    val logo: String?,
    val htm: Long,
    val flag: Int,
    val userName: String?,
    val userNickname: String?,
    val userAvatar: String?,
    val amount: Int,
    val isBest: Boolean
)
