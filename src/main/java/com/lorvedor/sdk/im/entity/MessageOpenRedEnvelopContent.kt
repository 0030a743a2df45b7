package com.lorvedor.sdk.im.entity

import java.io.Serializable

/** The content of an "opened your red envelope" message: the envelope message and the notice text. */
class MessageOpenRedEnvelopContent : Serializable {
    var messageId: String? = null
    var content: String? = null
}
