package com.lorvedor.module.livestudio.bean.message

/** The anchor changed the price of a paid room; a viewer who paid the old price owes the difference. */
class VideoModifyPrice {
    var vid: String? = null
    var price: Long = 0
    var priceDifference: Long = 0
}
