package com.lorvedor.module.livestudio.bean.message

/** A plain numeric answer of the server. */
class LongBean {
    var result: Long = 0
}
