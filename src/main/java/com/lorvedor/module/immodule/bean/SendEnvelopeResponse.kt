package com.lorvedor.module.immodule.bean

import java.io.Serializable

/** A red envelope just sent: its code, value, share count and name. Passed on in an Intent. */
class SendEnvelopeResponse : Serializable {
    var code: String? = null
    var value: Int = 0
    var count: Int = 0
    var name: String? = null
}
