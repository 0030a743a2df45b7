package com.lorvedor.module.livestudio.bean.message

/** The free gift offered when the countdown button finishes. */
class CountDownMeMeDaEntity {
    var giftName: String? = null
    var explain: String? = null
}
