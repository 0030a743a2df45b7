package com.lorvedor.module.immodule.bean

/** The result of a follow (isFollow = true) or unfollow from a list row at positon. */
class FollowFriendObserver(val positon: Int, val isFollow: Boolean)
