package com.brivatix.common.util

/** Whether the path names a picture file, judged by its extension (case ignored). */
fun String.isPathPic(): Boolean =
    substringAfterLast('.', "").lowercase() in setOf("png", "jpg", "jpeg", "gif", "webp", "bmp")
