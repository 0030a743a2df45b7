package com.lorvedor.module.livestudio.bean.wish

/** A gift an anchor can wish for. */
class WishGift {
    var id: Int = 0
    var picUrl: String? = null
    var cost: Long = 0
}
