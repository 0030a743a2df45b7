package com.lorvedor.module.immodule.bean

import java.io.Serializable

/** A page of friends; next -1 = no more pages. */
class Page<T> : Serializable {
    var list: List<T>? = null
    var next: Int = 0
}
