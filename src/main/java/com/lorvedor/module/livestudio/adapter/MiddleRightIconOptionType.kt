package com.lorvedor.module.livestudio.adapter

/** The kinds of option icon in the room's middle-right column. */
enum class MiddleRightIconOptionType {
    TYPE_LIVE_SOLO,
    TYPE_PK,
    TYPE_MIC_LINK,
    TYPE_FIRST_RECHARGE,
    TYPE_IMAGE,
    TYPE_GRAB_SEAT
}
