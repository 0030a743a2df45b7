package com.lorvedor.sdk.viewlibrary.interfaces

/** A tap on a user in the live room (anchor avatar, comment sender, watcher): opens the user's card. */
interface LiveStudioInteractionListener {
    fun onUserInfoClick(uid: String?, isMystery: Boolean?)
}
