package com.lorvedor.sdk.im.callback

import com.lorvedor.sdk.im.entity.EVIMChatRoomEntity

/**
 * Results of loading the chat list: from the local cache (isLoadFromDB) or refreshed from the
 * server. onStart comes first and onComplete last, unless onError ends the load.
 */
interface ChatRoomListCallback {
    fun onStart()

    fun onLoadChatRoomListSuccess(chatRoomList: ArrayList<EVIMChatRoomEntity>, isLoadFromDB: Boolean)

    /** The server refused the request ([method] names the call, [message] the server's code and text). */
    fun onFailure(method: String?, message: String?)

    fun onError(throwable: Throwable?)

    fun onComplete()
}
