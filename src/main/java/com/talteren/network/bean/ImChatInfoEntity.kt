package com.talteren.network.bean

import java.io.Serializable

/** What the private chat page shows about the other user. starStatus 3 = both have sought each other (a match). */
class ImChatInfoEntity : Serializable {
    var isLiving: Boolean = false
    var isOnline: Boolean = false
    var isSolo: Boolean = false
    var starStatus: Int = 0
    var chatGift: ChatGift? = null
    var solo: Solo? = null
    var quickMessage: MutableList<ChatWorksEntity>? = null

    /** The gift that unlocks free chat with this user. */
    class ChatGift : Serializable {
        var id: Int = 0
        var name: String? = null
        var icon: String? = null
        var cost: Int = 0
    }

    /** The user's paid-call (solo) room. */
    class Solo : Serializable {
        var soloId: String? = null
    }
}
