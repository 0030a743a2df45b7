/*
 * Acts as the result callback for a normal send and maps the server response onto a posted status.
 * A successful response sets progress to 100 and posts SUCCESS. A non-success response records its
 * code and message in the extra info and posts FAIL. The message is read through a Ref.ObjectRef,
 * so the current element is used.
 */
package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.annotation.EVIMMessageMonitor
import com.lorvedor.sdk.im.entity.EVIMMessageEntity
import com.lorvedor.sdk.im.entity.EVIMSendMessageExtraInfo
import com.lorvedor.sdk.im.enums.SendMessageStatus
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.im.net.response.SendMessageEntity
import com.lorvedor.sdk.im.util.ImLogger
import kotlin.jvm.internal.Ref

/**
 * 处理发送消息的结果
 *
 * @param evIMSendMessageExtraInfo 发送消息的附加信息
 * @param evIMMessageEntity 当前正在发送的消息实体
 */
internal class SendMessageResultHandler(
    private val evIMSendMessageExtraInfo: EVIMSendMessageExtraInfo,
    private val evIMMessageEntity: Ref.ObjectRef<EVIMMessageEntity>
) : Function1<BaseResponse<SendMessageEntity>?, Unit> {
    override fun invoke(sendMessageEntityBaseResponse: BaseResponse<SendMessageEntity>?) {
        // A null response makes !! throw a NullPointerException before any status is posted.
        if (sendMessageEntityBaseResponse!!.isSuccess) {
            // 100 marks the send as complete for listeners tracking progress.
            evIMSendMessageExtraInfo.progress = 100
            EVIMMessageMonitor.getInstance().postSendMessageStatus(
                evIMMessageEntity.element,
                SendMessageStatus.SUCCESS,
                evIMSendMessageExtraInfo
            )
        } else {
            ImLogger.info(
                EVIMChatManager.getTag(),
                "发送消息失败！" + sendMessageEntityBaseResponse.message + " rowId = ${evIMMessageEntity.element.rowId}"
            )
            // Copied before posting FAIL, so listeners get the server's own code and text rather
            // than a throwable.
            evIMSendMessageExtraInfo.failCode = sendMessageEntityBaseResponse.code
            evIMSendMessageExtraInfo.failMessage = sendMessageEntityBaseResponse.message
            EVIMMessageMonitor.getInstance().postSendMessageStatus(
                evIMMessageEntity.element,
                SendMessageStatus.FAIL,
                evIMSendMessageExtraInfo
            )
        }
    }
}
