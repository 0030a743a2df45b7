package com.talteren.network.livedatabus

/** Bus value: the current user now follows (isFollow) or unfollowed anchorName. */
data class IsFollowAnchorParameter(val anchorName: String?, val isFollow: Boolean)
