/*
 * Acts as the result callback for a resent message and turns the server response into a status
 * that it posts through EVIMMessageMonitor. A successful response sets progress to 100 and posts
 * SUCCESS. Any other response copies the server code and message into the extra info and posts
 * FAIL. ERROR is left to the matching error handler for thrown exceptions.
 */
package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.annotation.EVIMMessageMonitor
import com.lorvedor.sdk.im.entity.EVIMMessageEntity
import com.lorvedor.sdk.im.entity.EVIMSendMessageExtraInfo
import com.lorvedor.sdk.im.enums.SendMessageStatus
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.im.net.response.SendMessageEntity
import com.lorvedor.sdk.im.util.ImLogger

/**
 * 处理重新发送消息结果
 *
 * @param evIMSendMessageExtraInfo 发送消息的附加信息
 * @param evIMMessageEntity 重新发送的消息实体
 */
internal class ResendMessageResultHandler(
    private val evIMSendMessageExtraInfo: EVIMSendMessageExtraInfo,
    private val evIMMessageEntity: EVIMMessageEntity
) : Function1<BaseResponse<SendMessageEntity>?, Unit> {
    override fun invoke(sendMessageEntityBaseResponse: BaseResponse<SendMessageEntity>?) {
        // A null response makes !! throw a NullPointerException, so no status is posted for it.
        if (sendMessageEntityBaseResponse!!.isSuccess) {
            evIMSendMessageExtraInfo.progress = 100
            EVIMMessageMonitor.getInstance().postSendMessageStatus(
                evIMMessageEntity,
                SendMessageStatus.SUCCESS,
                evIMSendMessageExtraInfo
            )
        } else {
            ImLogger.info(
                EVIMChatManager.getTag(),
                "重新发送消息失败！" + sendMessageEntityBaseResponse.message + " rowId = " + evIMMessageEntity.rowId
            )
            // failCode and failMessage are filled before FAIL is posted, so listeners see why the
            // server refused the resend.
            evIMSendMessageExtraInfo.failCode = sendMessageEntityBaseResponse.code
            evIMSendMessageExtraInfo.failMessage = sendMessageEntityBaseResponse.message
            EVIMMessageMonitor.getInstance().postSendMessageStatus(
                evIMMessageEntity,
                SendMessageStatus.FAIL,
                evIMSendMessageExtraInfo
            )
        }
    }
}
