package com.lorvedor.sdk.im

/** The profile an IM user id resolves to, for chat headers and lists. */
data class IMUserInfo(
    val imId: String?,
    val avatar: String?,
    val nickname: String?,
    val name: String?
)
