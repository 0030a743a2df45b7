package com.lorvedor.sdk.im.entity

import java.io.Serializable

/** The content of a red envelope message; isOpened once I opened it. */
class MessageRedEnvelopeContent : Serializable {
    var redEnvelopeId: String? = null
    var title: String? = null
    var type: Int = 0
    var price: Int = 0
    @JvmField
    var opened: Boolean = false

    var isOpened: Boolean
        get() = opened
        set(value) {
            opened = value
        }
}
