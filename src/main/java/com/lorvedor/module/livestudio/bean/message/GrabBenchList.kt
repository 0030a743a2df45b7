package com.lorvedor.module.livestudio.bean.message

/** One bench seat as the watchers see it; hasUser is false for an empty seat. */
class GrabBenchList {
    var no: Int = 0
    var hasUser: Boolean = false
    var name: String? = null
    var logoUrl: String? = null
}
