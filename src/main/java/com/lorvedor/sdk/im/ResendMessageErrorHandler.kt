/*
 * Acts as the error callback for a resent message. It prints and logs the throwable with the
 * message's rowId, attaches it to the extra info, and posts ERROR for that message through the
 * EVIMMessageMonitor singleton.
 */
package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.annotation.EVIMMessageMonitor
import com.lorvedor.sdk.im.entity.EVIMMessageEntity
import com.lorvedor.sdk.im.entity.EVIMSendMessageExtraInfo
import com.lorvedor.sdk.im.enums.SendMessageStatus
import com.lorvedor.sdk.im.util.ImLogger

/**
 * 处理重新发送消息的异常
 *
 * @param evIMMessageEntity 重新发送的消息实体
 * @param evIMSendMessageExtraInfo 发送消息的附加信息
 */
internal class ResendMessageErrorHandler(
    private val evIMMessageEntity: EVIMMessageEntity,
    private val evIMSendMessageExtraInfo: EVIMSendMessageExtraInfo
) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
        ImLogger.info(EVIMChatManager.getTag(), "发送消息异常！ rowId = ${evIMMessageEntity.rowId}")
        // Set before posting, so listeners that receive the extra info can read the cause.
        evIMSendMessageExtraInfo.error = throwable
        EVIMMessageMonitor.getInstance().postSendMessageStatus(
            evIMMessageEntity,
            SendMessageStatus.ERROR,
            evIMSendMessageExtraInfo
        )
    }
}
