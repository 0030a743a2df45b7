package com.qz.video.mvp.bean

import java.io.Serializable

/**
 * The room a user is live in: its vid (empty when not live) and its permission (0 public, 7 paid).
 */
data class LiveBean(
    var vid: String = "",
    var perm: Int = 0
) : Serializable
