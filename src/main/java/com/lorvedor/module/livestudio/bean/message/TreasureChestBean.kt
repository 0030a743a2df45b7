package com.lorvedor.module.livestudio.bean.message

/** One item out of a treasure chest: icon, name and count. */
class TreasureChestBean {
    var icon: String? = null
    var name: String? = null
    var number: Int = 0
}
