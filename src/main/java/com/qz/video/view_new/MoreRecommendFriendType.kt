package com.qz.video.view_new

/** Where the "more recommended users" panel is shown. */
enum class MoreRecommendFriendType {
    ATTENTION,
    LIVE_SOLO
}
