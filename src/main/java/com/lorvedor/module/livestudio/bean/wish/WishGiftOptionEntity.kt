/*
 * The gifts an anchor may choose from for a wish; giftList may be null.
 */
package com.lorvedor.module.livestudio.bean.wish

class WishGiftOptionEntity {
    var giftList: List<WishGift>? = null
}
