package com.lorvedor.module.livestudio.bean.serverparam

/** Gift goods types used by the message list. */
class GoodsEntity {
    companion object {
        const val TYPE_LUCKY_GIFT = 5
        const val TYPE_FANS_EXCLUSIVE = 12
    }
}
