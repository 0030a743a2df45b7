package com.lorvedor.module.livestudio.bean.message

/** One fans-group option: its type, label, price and, when joined, the expiry time. */
class Cost {
    var type: Int = 0
    var name: String? = null
    var price: String? = null
    var description: String? = null
    var expireAt: Long = 0
}
