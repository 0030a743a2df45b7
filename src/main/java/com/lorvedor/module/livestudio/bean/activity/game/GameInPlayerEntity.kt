package com.lorvedor.module.livestudio.bean.activity.game

/** A game that can be opened in the room: its name, icon and page. */
class GameInPlayerEntity {
    var name: String? = null
    var iconUrl: String? = null
    var gameUrl: String? = null
}
