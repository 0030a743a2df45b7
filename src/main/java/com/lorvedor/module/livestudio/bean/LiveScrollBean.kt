package com.lorvedor.module.livestudio.bean

import com.lorvedor.module.livestudio.adapter.ScrollableLiveStudioAdapter.StudioType

/** One page of the vertically scrolling room list: the room's vid and whether it is live or a playback. */
class LiveScrollBean(val vid: String, type: StudioType) {
    val mStudioType: StudioType = type
}
