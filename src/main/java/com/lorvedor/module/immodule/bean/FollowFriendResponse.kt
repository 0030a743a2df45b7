package com.lorvedor.module.immodule.bean

import java.io.Serializable

/** Answer of a follow or unfollow from the friend list; only its arrival is used. */
class FollowFriendResponse : Serializable
