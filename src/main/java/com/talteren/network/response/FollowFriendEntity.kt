package com.talteren.network.response

import java.io.Serializable

/** Result of a follow or unfollow: whether it took effect. */
class FollowFriendEntity : Serializable {
    var data: Boolean = false
}
