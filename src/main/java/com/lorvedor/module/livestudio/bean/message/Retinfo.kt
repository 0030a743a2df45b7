package com.lorvedor.module.livestudio.bean.message

/** The extra result of sending a gift: the chest items won. */
class Retinfo {
    var reward: ArrayList<TreasureChestBean>? = null
}
