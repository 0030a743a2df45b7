/*
 * Maps UserRow to and from user_table rows through the given helper: insert writes a row keyed by
 * name, and findByImId reads one back by its imuser column.
 */
package com.talteren.network.room.dao

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.talteren.network.room.entity.UserRow

/** The cached user profiles: a newer profile of the same user replaces the older one. */
class UserDao(private val helper: SQLiteOpenHelper) {

    fun insert(user: UserRow) {
        val values = ContentValues().apply {
            put("name", user.name)
            put("imuser", user.imuser)
            put("nickname", user.nickname)
            put("avatar", user.avatar)
            put("sex", user.sex)
            put("birthday", user.birthday)
        }
        // CONFLICT_REPLACE removes any row with the same name before inserting, so a second insert
        // for one name leaves a single row holding the newer profile.
        helper.writableDatabase.insertWithOnConflict("user_table", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /**
     * Limit "1" gives at most one row, and with no ORDER BY, the row returned is unspecified when
     * two names share one imuser value.
     */
    fun findByImId(imId: String): UserRow? =
        helper.readableDatabase.query("user_table", null, "imuser = ?", arrayOf(imId), null, null, null, "1").use { c ->
            if (!c.moveToFirst()) return null
            UserRow(
                name = c.getString(c.getColumnIndexOrThrow("name")),
                imuser = c.getString(c.getColumnIndexOrThrow("imuser")),
                nickname = c.getString(c.getColumnIndexOrThrow("nickname")),
                avatar = c.getString(c.getColumnIndexOrThrow("avatar")),
                sex = c.getString(c.getColumnIndexOrThrow("sex")),
                birthday = c.getString(c.getColumnIndexOrThrow("birthday"))
            )
        }
}
