package com.lorvedor.module.livestudio.bean.wish

/** One helper of a wish and the gifts given towards it. */
class WishBoostBean {
    var name: String? = null
    var nickname: String? = null
    var logoUrl: String? = null
    var cost: Long = 0
}
