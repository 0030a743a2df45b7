package com.lorvedor.sdk.im.entity

import com.lorvedor.sdk.im.annotation.MessageType
import java.io.Serializable

/**
 * A private message as the chat screens show it: who sent it when, its type and the content
 * field of that type (only one is set). rowId is its row in the local message table.
 */
class EVIMMessageEntity : Serializable {
    var rowId: Long = 0
    var messageId: String? = null
    var from: String? = null
    var time: String? = null
    var remoteImId: String? = null
    var messageType: MessageType? = null
    var messageTextContent: String? = null
    var messageImageContent: MessageImageContent? = null
    var messageRedEnvelopeContent: MessageRedEnvelopeContent? = null
    var messagePrivateChatContent: MessagePrivateChatContent? = null
    var messageVideoContent: MessageVideoContent? = null
    var messageGiftContent: MessageGiftContent? = null
    var messageLiveContent: MessageLiveContent? = null
    var messageTransferContent: MessageTransferContent? = null
    var messageHookUpContent: MessageHookUpContent? = null
    var messageOpenRedEnvelopContent: MessageOpenRedEnvelopContent? = null

    override fun toString(): String =
        "EVIMMessageEntity(rowId=$rowId, messageId=$messageId, from=$from, time=$time, messageType=$messageType)"
}
