package com.lorvedor.module.livestudio.util.screenshots

/** A recorded clip's address and where it is to be shared. */
data class VideoUrlAndShareType(val videoUrl: String, val shareType: Int)
