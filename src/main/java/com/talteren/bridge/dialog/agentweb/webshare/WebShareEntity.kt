/*
 * Holds a page's share request, with its numeric platform mapped to a ShareType.
 */
package com.talteren.bridge.dialog.agentweb.webshare

import com.brivatix.common.util.LogUtils
import com.talteren.bridge.view.ShareType
import java.io.Serializable

class WebShareEntity : Serializable {
    var platform: Int = 0
    var data: WebShareContent? = null

    /**
     * Scans every ShareType and keeps the last one whose num equals platform, logging each match.
     * With no match, such as an unknown number, it falls back to WECHAT.
     */
    val shareType: ShareType
        get() {
            var type = ShareType.WECHAT
            ShareType.values().forEach {
                if (it.num == platform) {
                    type = it
                    LogUtils.log("platformToShareType", it.title)
                }
            }
            return type
        }

}
