package com.brivatix.live.enums

/** Video sizes a live client can push, width x height in pixels. */
enum class EVVideoDimensions(val width: Int, val height: Int) {
    W720_H1280(720, 1280)
}
