package com.lorvedor.module.livestudio.bean.message

/** One privilege of the VIP centre; show marks the ones the viewer has. */
class Node {
    var pkey: String? = null
    var title: String? = null
    var desc: String? = null
    var show: Boolean = false
}
