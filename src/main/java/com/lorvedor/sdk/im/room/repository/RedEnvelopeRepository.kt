/*
 * Keeps a local table of red-envelope details parsed from a message's JSON content, keyed by
 * messageId. getMessageRedEnvelopeContent prefers a stored row and converts it through JSON into
 * MessageRedEnvelopeContent. When no row exists, it first saves one from the message and then
 * parses the message content directly. saveRedEnvelope inserts new rows; on later saves it keeps
 * the stored status and rowId while the other fields are refreshed from the message.
 */
package com.lorvedor.sdk.im.room.repository

import com.lorvedor.sdk.im.entity.MessageRedEnvelopeContent
import com.lorvedor.sdk.im.room.IMDatabase
import com.lorvedor.sdk.im.room.dao.RedEnvelopeDao
import com.lorvedor.sdk.im.room.entity.ChatMessageEntity2
import com.lorvedor.sdk.im.room.entity.RedEnvelopeEntity
import com.lorvedor.sdk.im.util.ImLogger
import com.brivatix.common.util.JsonUtils
import com.lorvedor.sdk.im.util.toLongOrDefault

object RedEnvelopeRepository {
    private val mRedEnvelopeDao: RedEnvelopeDao by lazy { IMDatabase.getInstance().redEnvelopeDao }

    /**
     * 获取红包消息对象
     */
    fun getMessageRedEnvelopeContent(dbMessageEntity: ChatMessageEntity2): MessageRedEnvelopeContent? {
        val messageRedEnvelopeContent: MessageRedEnvelopeContent?
        val redEnvelopeEntity = mRedEnvelopeDao.findRedEnvelopes(dbMessageEntity.messageId).getOrNull(0)
        // With no stored row, the message is saved first and its own JSON is parsed; the boolean
        // from saveRedEnvelope is ignored, so a failed save still yields the parsed content or
        // null.
        if(redEnvelopeEntity == null){
            saveRedEnvelope(dbMessageEntity)
            messageRedEnvelopeContent = JsonUtils.fromJson(dbMessageEntity.messageContent,MessageRedEnvelopeContent::class.java)
        }else{
            ImLogger.debug("RedEnvelopeRepository", "2 getMessageRedEnvelopeContent  读表获取的红包信息 messageId = ${dbMessageEntity.messageId} =  $dbMessageEntity")
            ImLogger.debug("RedEnvelopeRepository", "historyByMessageId =  ${redEnvelopeEntity}")

            // Round-trips the stored entity through JSON, so fields with matching names fill
            // MessageRedEnvelopeContent and the stored status takes the place of the message's.
            messageRedEnvelopeContent = JsonUtils.fromJson(JsonUtils.toJson(redEnvelopeEntity), MessageRedEnvelopeContent::class.java)
        }
        ImLogger.debug("RedEnvelopeRepository","getMessageRedEnvelopeContent  红包信息 : $messageRedEnvelopeContent")
        return messageRedEnvelopeContent
    }

    /**
     * 保存红包信息
     */
    fun saveRedEnvelope(dbMessageEntity: ChatMessageEntity2):Boolean{
        // Content that does not parse returns false without touching the table.
        val redEnvelopeEntity = JsonUtils.fromJson(dbMessageEntity.messageContent,RedEnvelopeEntity::class.java)?:return false
        val historyRedEnvelope = mRedEnvelopeDao.findRedEnvelopes(dbMessageEntity.messageId).getOrNull(0)
        redEnvelopeEntity.messageId = dbMessageEntity.messageId
        //红包金额不对
        if(0 > redEnvelopeEntity.amount.toLongOrDefault()){
            return false
        }
        if(historyRedEnvelope == null){
            val rowId = mRedEnvelopeDao.insertRedEnvelope(redEnvelopeEntity)
            // Reports success only when the insert yields a positive rowId.
            if (0 < rowId) {
                return true
            }
        }else{
            //已经领完的不保存了。
            if (redEnvelopeEntity.isFinished) {
                return false
            }
            // Keeping the stored status and rowId means a locally held status is not overwritten
            // by the message content, and the update hits the existing row.
            redEnvelopeEntity.status = historyRedEnvelope.status
            redEnvelopeEntity.rowId = historyRedEnvelope.rowId
            val updateCount = mRedEnvelopeDao.updateRedEnvelope(redEnvelopeEntity)
            if (0 < updateCount) {
                return true
            }
        }
        return false

    }

}
