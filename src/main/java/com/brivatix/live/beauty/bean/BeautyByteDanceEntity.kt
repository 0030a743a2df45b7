package com.brivatix.live.beauty.bean

import com.brivatix.live.beauty.enums.ComposeNodeType

/** An item of the beauty panel: its icons, title, current intensity and the node it drives. */
class BeautyByteDanceEntity(
    val normalIcon: Int,
    val checkedIcon: Int,
    val title: String,
    var intensity: Float,
    val type: ComposeNodeType
)
