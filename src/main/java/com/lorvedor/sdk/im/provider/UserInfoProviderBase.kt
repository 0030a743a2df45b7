package com.lorvedor.sdk.im.provider

import com.lorvedor.sdk.im.IMUserInfo

/**
 * Resolves an IM user id to the user's profile for the chat list. The app hands one to
 * [UserInfoProvider.setProvider]; it is called off the main thread, so it may block.
 */
abstract class UserInfoProviderBase {
    abstract fun getUserInfo(imId: String?): IMUserInfo?
}
