package com.talteren.network.bean

import java.io.Serializable

/**
 * A user in the friend, fan, follow and nearby lists. followed/faned 1 = yes; distance in
 * meters; sortLetter and selected are set by the app for the friend picker.
 */
class UserEntity : Serializable {
    var id: Int = 0
    var name: String? = null
    var nickname: String? = null
    var logourl: String? = null
    var gender: String? = null
    var birthday: String? = null
    var signature: String? = null
    var location: String? = null
    var content: String? = null
    var time: String? = null
    var distance: Int = 0
    var vip: Int = 0
    var followed: Int = 0
    var faned: Int = 0
    var pinned: Int = 0
    var sortLetter: String? = null
    var selected: Boolean = false
}
