package com.lorvedor.module.livestudio.bean.message

/** A server refusal: its numeric code and message. */
data class LotusError(val code: Int, val message: String)
