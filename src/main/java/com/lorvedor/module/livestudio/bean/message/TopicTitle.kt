package com.lorvedor.module.livestudio.bean.message

/** A room title offered before going live. */
class TopicTitle {
    var title: String? = null
}
