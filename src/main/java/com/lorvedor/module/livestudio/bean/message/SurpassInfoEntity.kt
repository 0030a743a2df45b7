package com.lorvedor.module.livestudio.bean.message

/** What it costs to pass the holder of a place: the coins needed and the coins the viewer has. */
class SurpassInfoEntity {
    var needEcoin: Long = 0
    var currentEcoin: Long = 0
}
