package com.talteren.network.room.repository

import com.talteren.network.room.NetworkDatabase
import com.talteren.network.room.entity.UserRow

/** Reads the cached user profiles (written by UserRepository when profiles are fetched). */
object DBUserRepository {

    /** The cached profile of the IM user, or null when none is cached (or no id is given). */
    @JvmStatic
    fun getUserByImId(imId: String?): UserRow? {
        if (imId.isNullOrEmpty()) return null
        return NetworkDatabase.instance.userDao().findByImId(imId)
    }
}
