package com.lorvedor.sdk.viewlibrary.interfaces

/** A tap on the "follow the anchor" prompt in the comment list. */
interface FollowAnchorListener {
    fun onFollowAnchorClick()
}
