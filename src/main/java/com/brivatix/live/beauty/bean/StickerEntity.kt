package com.brivatix.live.beauty.bean

/** A face sticker of the beauty panel. */
class StickerEntity(
    var checked: Boolean,
    val path: String,
    val title: String?,
    val imageId: Int?
)
