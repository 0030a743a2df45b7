package com.talteren.network.response

import java.io.Serializable

/** The guild tag of a user: guild name, level text and type (0..3 pick the tag colour). */
class UserGuildTagEntity : Serializable {
    var name: String? = null
    var level: String? = null
    var type: Int = 0
}
