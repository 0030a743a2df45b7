/*
 * Carries one red envelope's fields and is Serializable so it can travel in serialized form; only
 * time is non-null, and title has a default.
 */
package com.lorvedor.module.livestudio.view

import java.io.Serializable

class HotRedEnvelopeInfo(
    val code: String?,
    val coin: Int?,
    val logoUrl: String?,
    val time: Long,
    val title: String? ="恭喜发财，大吉大利",
    val type: Int?,
    val duration: Int?,
    val endTime: Long?,
    val multiple: Int?
) : Serializable {

    /**
     * Written out because a plain class, unlike a data class, gets no field-listing toString.
     */
    override fun toString(): String {
        return "HotRedEnvelopeInfo(code=$code, coin=$coin, logoUrl=$logoUrl, time=$time, title=$title, type=$type, duration=$duration, endTime=$endTime, multiple=$multiple)"
    }
}
