/*
 * Singleton holding mutable live-studio settings with defaults; its public fields are shared
 * process-wide and any caller may overwrite them.
 */
package com.lorvedor.module.livestudio.util

import com.lorvedor.evlivemodule.enums.LivePermission

object LiveStudioConfig {
    var pageSize = 20

    private var sessionId = ""
    private var streamId = ""

    private var autoPlay = true

    var isMirrorEnabled = false

    // 权限设置
    var isChatEnabled = false
    var permission = LivePermission.PUBLIC

    // 直播间标题
    var roomTitle = ""

    var viewerCount = 0
}
