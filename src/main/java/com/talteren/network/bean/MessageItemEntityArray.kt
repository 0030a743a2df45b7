package com.talteren.network.bean

import java.io.Serializable

/** A page of messages of one message group (the secretary's messages). */
class MessageItemEntityArray : Serializable {
    var next: Int = 0
    var list: MutableList<ItemsEntity>? = null

    class ItemsEntity : Serializable {
        var time: String? = null
        var content: ContentEntity? = null
    }

    class ContentEntity : Serializable {
        var data: DataEntity? = null
    }

    class DataEntity : Serializable {
        var logourl: String? = null
        var text: String? = null
    }
}
