/*
 * Acts as the error callback for sending a local message. It prints and logs the throwable, stores
 * it on the extra info, and posts ERROR through EVIMMessageMonitor. The message is held in a
 * Ref.ObjectRef.
 */
package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.annotation.EVIMMessageMonitor
import com.lorvedor.sdk.im.entity.EVIMMessageEntity
import com.lorvedor.sdk.im.entity.EVIMSendMessageExtraInfo
import com.lorvedor.sdk.im.enums.SendMessageStatus
import com.lorvedor.sdk.im.util.ImLogger
import kotlin.jvm.internal.Ref

/**
 * 处理发送消息的异常
 *
 * @param evIMMessageEntity 当前正在发送的消息实体
 * @param evIMSendMessageExtraInfo 发送消息的附加信息
 */
internal class SendLocalMessageErrorHandler(
    private val evIMMessageEntity: Ref.ObjectRef<EVIMMessageEntity>,
    private val evIMSendMessageExtraInfo: EVIMSendMessageExtraInfo
) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
        // element is read when the error arrives, not when the handler was built, so a message
        // swapped into the holder in the meantime is the one reported.
        ImLogger.info(EVIMChatManager.getTag(), "发送消息异常！ rowId = ${evIMMessageEntity.element.rowId}")
        // Set before posting, so listeners can read the cause from the extra info.
        evIMSendMessageExtraInfo.error = throwable
        EVIMMessageMonitor.getInstance().postSendMessageStatus(
            evIMMessageEntity.element,
            SendMessageStatus.ERROR,
            evIMSendMessageExtraInfo
        )
    }
}
