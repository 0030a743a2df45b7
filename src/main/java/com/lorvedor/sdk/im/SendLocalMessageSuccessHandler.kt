/*
 * Acts as the completion callback for sending a local message. It logs the rowId, sets progress to
 * 100 and posts SUCCESS through EVIMMessageMonitor for the message currently held in the
 * Ref.ObjectRef.
 */
package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.annotation.EVIMMessageMonitor
import com.lorvedor.sdk.im.entity.EVIMMessageEntity
import com.lorvedor.sdk.im.entity.EVIMSendMessageExtraInfo
import com.lorvedor.sdk.im.enums.SendMessageStatus
import com.lorvedor.sdk.im.room.entity.ChatMessageEntity2
import com.lorvedor.sdk.im.util.ImLogger
import kotlin.jvm.internal.Ref

/**
 * 处理发送消息的结果
 *
 * @param evIMMessageEntity 当前正在发送的消息实体
 * @param evIMSendMessageExtraInfo 发送消息的附加信息
 */
internal class SendLocalMessageSuccessHandler(
    private val evIMMessageEntity: Ref.ObjectRef<EVIMMessageEntity>,
    private val evIMSendMessageExtraInfo: EVIMSendMessageExtraInfo
) : Function1<ChatMessageEntity2?, Unit> {
    /**
     * The ChatMessageEntity2 argument is never read, so SUCCESS is posted on every call, even when
     * it is null.
     */
    override fun invoke(sendMessageEntityBaseResponse: ChatMessageEntity2?) {
        ImLogger.info(EVIMChatManager.getTag(), "发送消息完成！rowId = ${evIMMessageEntity.element.rowId}")
        // Progress is set before posting, so listeners see 100 together with SUCCESS.
        evIMSendMessageExtraInfo.progress = 100
        EVIMMessageMonitor.getInstance().postSendMessageStatus(
            evIMMessageEntity.element,
            SendMessageStatus.SUCCESS,
            evIMSendMessageExtraInfo
        )
    }
}
