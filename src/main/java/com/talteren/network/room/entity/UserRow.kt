package com.talteren.network.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A cached user profile, looked up by name or IM id for chat headers. */
@Entity(tableName = "user_table")
data class UserRow(
    @PrimaryKey
    val name: String = "",
    val imuser: String = "",
    val nickname: String = "",
    val avatar: String = "",
    val sex: String = "",
    val birthday: String = ""
)
