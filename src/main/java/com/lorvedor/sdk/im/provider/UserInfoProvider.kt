package com.lorvedor.sdk.im.provider

import com.lorvedor.sdk.im.IMUserInfo

/**
 * Holds the app's [UserInfoProviderBase]. Without one, no user info is known and chats keep the
 * avatar and nickname the server sent.
 */
object UserInfoProvider {
    @Volatile
    private var provider: UserInfoProviderBase? = null

    fun setProvider(provider: UserInfoProviderBase?) {
        this.provider = provider
    }

    fun getUserInfo(imId: String?): IMUserInfo? = provider?.getUserInfo(imId)
}
