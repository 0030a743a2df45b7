package com.lorvedor.sdk.im.entity

import java.io.Serializable

/** The content of an ecoin transfer message. */
class MessageTransferContent : Serializable {
    var amount: Int = 0
}
