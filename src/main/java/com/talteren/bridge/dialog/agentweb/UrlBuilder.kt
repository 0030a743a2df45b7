package com.talteren.bridge.dialog.agentweb

/**
 * 拼接 H5 URL 的多参数 query。
 *
 * - 跳过 null / 空字符串参数
 * - 已包含 `?` 走 `&k=v`，否则走 `?k=v`
 */
object UrlBuilder {
    fun appendParams(url: String?, vararg params: Pair<String, Any?>): String {
        if (url == null) return ""
        var out = url
        for ((key, value) in params) {
            if (value == null || value == "" || key == null || key == "") continue
            out += if (out.contains("?")) "&$key=$value" else "?$key=$value"
        }
        return out
    }
}
