package com.lorvedor.module.livestudio.bean.message

/** A plain true/false answer of the server. */
class BooleanBean {
    var result: Boolean = false
}
