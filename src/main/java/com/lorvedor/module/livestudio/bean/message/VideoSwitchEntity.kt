package com.lorvedor.module.livestudio.bean.message

/** The anchor's live went on in another room (vid), a paid one for instance. */
class VideoSwitchEntity {
    var vid: String? = null
}
