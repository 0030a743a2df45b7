package com.qz.video.view.gift.anim

/** The gift a [GiftContainer] shows: which gift, from whom, when it was sent and its count so far. */
class GiftModel(
    var giftId: String,
    var senderUserId: String,
    var sendGiftTime: Long = 0L,
    var giftCount: Int = 0,
    var currentStart: Boolean = false
)
