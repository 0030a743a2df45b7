package com.lorvedor.module.livestudio.bean.common

/** One bench seat in the anchor's list; hasUser is false for an empty seat. */
class GrabBenchEntity {
    var no: Int = 0
    var hasUser: Boolean = false
    var name: String? = null
    var nickname: String? = null
    var logoUrl: String? = null
}
