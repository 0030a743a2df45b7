package com.qz.video.mvp.bean

import java.io.Serializable

/** One place of a contribution ranking: its 1-based index, the coins given and the user. */
data class ContributorListBean(
    var index: Int,
    var value: Long,
    var canSurpass: Boolean,
    var user: ContributorUser
) : Serializable
