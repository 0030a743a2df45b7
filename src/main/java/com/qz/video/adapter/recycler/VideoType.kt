/*
 * Maps the playback and living states to integer codes 0 and 1.
 */
package com.qz.video.adapter.recycler

enum class VideoType(val type: Int) {
    PLAY_BACK(0),
    LIVING(1)
}
