package com.lorvedor.module.livestudio.bean.common

/** Whether the anchor may start a bench game: status 0 = none yet, 1 = one is running (bench). */
class BenchPermission {
    var status: Int = 0
    var bench: BenchBean? = null
}
