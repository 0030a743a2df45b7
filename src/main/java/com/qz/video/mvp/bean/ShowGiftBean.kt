package com.qz.video.mvp.bean

/** A frame-animation gift waiting to be shown; a higher priority is shown first. */
data class ShowGiftBean(val giftId: Int, val number: Int, val priority: Int)
