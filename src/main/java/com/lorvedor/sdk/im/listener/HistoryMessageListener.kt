package com.lorvedor.sdk.im.listener

import com.lorvedor.sdk.im.entity.EVIMMessageEntity

/**
 * Results of loading a page of a chat's messages, newest first; hasMore tells whether the page
 * was full, so older messages may follow.
 */
interface HistoryMessageListener {
    fun onLoadStart()

    fun onLoadChatMessageListSuccess(list: ArrayList<EVIMMessageEntity>, hasMore: Boolean)

    fun onLoadFailure(first: String?, second: String?)

    fun onLoadError(throwable: Throwable?)

    fun onLoadFinish()
}
