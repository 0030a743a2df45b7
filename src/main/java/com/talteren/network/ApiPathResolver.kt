package com.talteren.network

import android.content.Context

/** 默认实现：线上用 ""，测试用 "gateway"，按 SP 的 "dvs_info_db.server_type" 判断 */
open class ApiPathResolver {
    fun getUrlPrefix(context: Context): String {
        val p = if (NetworkPrefs.isServerDebug(context)) "gateway" else ""
        // This gives "gateway/" or "", so callers can prepend it without adding a separator.
        return  if (p.isNotEmpty()) "$p/" else p
    }

    companion object
}
