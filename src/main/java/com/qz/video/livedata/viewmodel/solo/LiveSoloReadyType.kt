package com.qz.video.livedata.viewmodel.solo

/** Which anchors the paid-call list shows: all of them or only the followed ones. */
enum class LiveSoloReadyType {
    ALL,
    ATTENTION
}
