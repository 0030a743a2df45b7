package com.lorvedor.sdk.im.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A red envelope received in a private chat, kept by message id: its amount, whether it is used
 * up (isFinished), its server status and whether I opened it.
 */
@Entity(tableName = "red_envelope_table")
class RedEnvelopeEntity {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "row_id")
    var rowId: Long = 0

    var messageId: String = ""
    var redEnvelopeId: String? = null
    var title: String? = null
    var amount: String? = null
    var status: String? = null
    var isFinished: Boolean = false
    @JvmField
    var opened: Boolean = false

    var isOpened: Boolean
        get() = opened
        set(value) {
            opened = value
        }
}
