package com.lorvedor.module.livestudio.bean.message

/** The anchor changed the price of a paid room. */
class VideoModifyPrice {
    var vid: String? = null
}
