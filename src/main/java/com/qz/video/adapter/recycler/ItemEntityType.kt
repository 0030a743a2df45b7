/*
 * Numbered item kinds, each holding a fixed integer type value.
 */
package com.qz.video.adapter.recycler

enum class ItemEntityType(val type: Int) {

    // 第一部分数据
    FIRST_VIDEO_LIST(1),

    // 分类
    CATEGORY(2),

    // 普通视频列表
    COMMON_VIDEO_LIST(3),

    // banner
    BANNER_LIST(4)
}
