package com.brivatix.live.beauty.bean

/** A colour filter of the beauty panel: its resource path, title, icons and intensity. */
class FilterEntity(
    var checked: Boolean,
    val path: String,
    val title: String?,
    val normalIcon: Int,
    val imageId: Int,
    var intensity: Float
)
