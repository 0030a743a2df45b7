package com.lorvedor.module.immodule.bean

import java.io.Serializable

/** A page of notifications; next -1 = no more pages. */
class PageBean<T> : Serializable {
    var items: List<T>? = null
    var next: Int = 0
}
