/*
 * Sends the hibiComment part of each parsed chat message to one of four subclass handlers, chosen
 * by its numeric type string.
 */
package com.lorvedor.module.livestudio.parser

import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity
import com.brivatix.common.util.NumberUtils

abstract class ExtraCommentParser : BaseMessageParser() {
    override fun onMessage(message: ChatMessageEntity) {
        // A message with no hibiComment, or whose type is null or empty, is ignored.
        message.hibiComment?.let { extraComment ->
            if (!extraComment.type.isNullOrEmpty()) {
                // For example, "3" calls handleType3. Any converted value other than 1 to 4
                // matches no branch, so the comment is dropped without notice.
                when (NumberUtils.toInt(extraComment.type)) {
                    1 -> handleType1(extraComment)
                    2 -> handleType2(extraComment)
                    3 -> handleType3(extraComment)
                    4 -> handleType4(extraComment)
                }
            }
        }
    }

    abstract fun handleType4(extraComment: ChatMessageEntity.ExtraCommentEntity)
    abstract fun handleType1(extraComment: ChatMessageEntity.ExtraCommentEntity)
    abstract fun handleType3(extraComment: ChatMessageEntity.ExtraCommentEntity)
    abstract fun handleType2(extraComment: ChatMessageEntity.ExtraCommentEntity)
}
