package com.talteren.network.bean

import java.io.Serializable

/** A page of users (nearby, search, invite, recommend). */
class UserEntityArray : Serializable {
    var next: Int = 0
    var count: Int = 0
    var users: List<UserEntity>? = null
}
