/*
 * Finds a user's level badge URL: logs each uui entry and returns the UI config URL for the first
 * entry with type 1, or null if there is none or the list is null.
 */
package com.lorvedor.module.livestudio.util

import com.lorvedor.evlivemodule.message.bean.message.LiveStudioUserInfo
import com.brivatix.commen.util.LogHelper
import com.brivatix.commen.util.LogTag
import com.talteren.network.AppResources

object UserLevelIconProvider {
    fun getUserLevelIconUrl(user: LiveStudioUserInfo): String? {
        user.uui?.let { list ->
            list.forEach {
                LogHelper.log(LogTag.LIVE_COMMON_LOG, "uui = $it")
                if (it.type == 1) {
                    return AppResources.getUiConfigType6(it.level).url
                }
            }
        }
        return null
    }
}
