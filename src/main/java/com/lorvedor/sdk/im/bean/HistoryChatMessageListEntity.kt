package com.lorvedor.sdk.im.bean

import java.io.Serializable

/** The chat history answer. */
class HistoryChatMessageListEntity : Serializable {
    var messages: List<HistoryChatMessageEntity>? = null
}
