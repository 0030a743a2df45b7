/*
 * Maps a URL string from the web view to an in-app action. handleUrl checks prefixes in a fixed
 * order, runs the first matching branch and reports whether the URL was consumed. parseQuery and
 * extractQuery split a query by hand for the video scheme, while the live-watch branch uses Uri
 * parsing. Every matched branch returns true even when the service it calls is null or a step
 * fails; only a null or unmatched URL returns false.
 */
package com.talteren.bridge.dialog.agentweb

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.lorvedor.sdk.network.session.UserSession
import com.brivatix.common.util.LogUtils
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.livedata.LiveDataBusX
import com.talteren.bridge.pay.RechargeLauncher
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.bridge.utils.ShareUtils
import com.talteren.network.AppConfig
import java.net.URLDecoder

/**
 * WebView 内 deep link 路由。
 */
object UrlRouter {

    /** 解析 url 中形如 `?a=1&b=2` 的 query 段，转 HashMap */
    private fun parseQuery(url: String): HashMap<String, String> {
        val out = HashMap<String, String>()
        val query = extractQuery(url) ?: return out
        // Pairs are split on each '&', and an empty segment from "&&" gives [""], which matches
        // neither when case.
        val pairs = query.split("[&]".toRegex())
        for (pair in pairs) {
            // Splitting on every '=' cuts a value at its first '=': "a=b=c" gives ["a","b","c"],
            // so a maps to "b".
            val kv = pair.split("[=]".toRegex())
            when {
                kv.size > 1 -> out[kv[0]] = kv[1]
                // A bare key such as "flag" maps to an empty string, and a repeated key keeps its
                // last value.
                kv[0].isNotEmpty() -> out[kv[0]] = ""
            }
        }
        return out
    }

    /** 抽出 `[?]` 后的 query 段（不存在返回 null） */
    private fun extractQuery(url: String): String? {
        // Strips every char at or below space, so controls and spaces go from both ends.
        val s = url.trim { it <= ' ' }
        val parts = s.split("[?]".toRegex())
        // Only the text between the first and second '?' is returned: "a?b?c" yields "b", and "a?"
        // yields "" rather than null.
        return if (s.length > 1 && parts.size > 1) parts[1] else null
    }

    /**
     * @param activity 当前 Activity
     * @param url 待路由的 deep link
     * @param isGangup 未使用
     * @return 是否消费了该 url
     */
    fun handleUrl(activity: FragmentActivity, url: String?, isGangup: Boolean): Boolean {
        // Logging runs before the null check, so a null URL is logged as "url= null".
        LogUtils.log("AgreementManager", "url= $url")
        if (url == null) return false

        return when {
            // 分享
            url.startsWith("oupai://share?") -> {
                // String templates turn a missing user info into the text "null", while a null
                // share URL becomes empty.
                ShareUtils.showInviteFriendDialog(
                    activity.supportFragmentManager,
                    "${AppLocalConfig.getUserInfo()?.nickname}", "${UserSession.getUserId()}", AppConfig.dcoinShareUrl ?: ""
                )
                true
            }

            // 充值
            url.startsWith("oupai://recharge") -> {
                RechargeLauncher.openRecharge(activity)
                true
            }

            // 拨打电话
            url.startsWith("tel:") -> {
                val intent = Intent().apply {
                    action = Intent.ACTION_DIAL
                    data = if (url.startsWith("tel:")) Uri.parse(url) else Uri.parse("tel:$url")
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                activity.startActivity(intent)
                true
            }

            // 跳转直播间（直播中时跳过）
            url.startsWith("oupai://video?") -> {
                // While the user is live, the link is consumed without opening a room or posting
                // closePopup.
                if (AutoService.loadLiveStudioService()?.isMeOnLiving() == true) return true
                val params = parseQuery(url)
                // Without a vid no room opens, but closePopup is still set with an empty string.
                params["vid"]?.let {
                    AutoService.loadLiveStudioService()?.startLiveStudioWatcherLiveType(activity, it)
                }
                LiveDataBusX.getInstance()
                    .with("closePopup", String::class.java)
                    .value = ""
                true
            }

            // getName：直接消费
            url.startsWith("oupai://getName") -> true

            // 搜索
            url.startsWith("oupai://usersearch") -> {
                // The whole URL, not parsed parameters, is handed to the search screen.
                AutoService.loadAppModuleService()?.startSearchActivity(activity, url)
                true
            }

            // recommend：直接消费
            url.startsWith("oupai://recommend?") -> true

            // 游戏
            url.startsWith("oupai://gplay?") -> {
                AutoService.loadAppModuleService()?.startGameWebViewActivity(activity, url)
                true
            }

            // 系统浏览器
            url.startsWith("oupai://openURL?") -> {
                // Splits once on the first "url=", so later parameters stay in the target:
                // "openURL?url=A&b=1" gives "A&b=1".
                val rawUrl = url.split("url=".toRegex(), 2)
                if (rawUrl.size > 1) {
                    try {
                        // The single-argument decode uses the platform default charset, and a
                        // malformed escape throws into the catch.
                        val target = Uri.parse(URLDecoder.decode(rawUrl[1]))
                        val scheme = target.scheme
                        // Only http and https open; any other scheme, or a null one, which fails
                        // both equals checks, is consumed silently.
                        if (!scheme.equals("http", ignoreCase = true) && !scheme.equals("https", ignoreCase = true)) {
                            return true
                        }
                        val webIntent = Intent().apply {
                            action = Intent.ACTION_VIEW
                            data = target
                        }
                        val packageManager: PackageManager? = activity.packageManager
                        // If an activity resolves the intent, a chooser is shown; otherwise the
                        // intent is started directly, and any exception lands in the catch.
                        if (packageManager?.let { webIntent.resolveActivity(it) } == null) {
                            activity.startActivity(webIntent)
                        } else {
                            webIntent.resolveActivity(activity.packageManager)
                            val chooser =
                                Intent.createChooser(webIntent, "请选择浏览器")
                            activity.startActivity(chooser)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                true
            }

            // 通用直播：oupai:// + live/watch
            url.startsWith("oupai://") && url.contains("live/watch") -> {
                if (AutoService.loadLiveStudioService()?.isMeOnLiving() == true) return true
                val uri = Uri.parse(url)
                if (uri != null) {
                    val vid = uri.getQueryParameter("vid")
                    val permissionStr = uri.getQueryParameter("permission")
                    val positionStr = uri.getQueryParameter("position")
                    val typeStr = uri.getQueryParameter("type")
                    // Uri.getQueryParameter decodes percent escapes, unlike parseQuery.
                    if (!vid.isNullOrEmpty()) {
                        // Each number falls back to 0 when it is missing or not all digits, so
                        // "-1" or "2a" give 0.
                        val permission = if (!permissionStr.isNullOrEmpty() && TextUtils.isDigitsOnly(permissionStr)) Integer.parseInt(permissionStr) else 0
                        val position = if (!positionStr.isNullOrEmpty() && TextUtils.isDigitsOnly(positionStr)) Integer.parseInt(positionStr) else 0
                        val type = if (!typeStr.isNullOrEmpty() && TextUtils.isDigitsOnly(typeStr)) Integer.parseInt(typeStr) else 0
                        AutoService.loadLiveStudioService()?.startLiveStudioWatcherLiveType(activity, vid, permission, position, type)
                    }
                }
                true
            }

            // 贵族
            url.startsWith("oupai://") && url.contains("noble?nobleLevel=") -> {
                // The full URL goes to the noble screen, and nobleLevel is not read here.
                AutoService.loadAppModuleService()?.startNobleCenterActivity(activity, url)
                true
            }

            // easycoin 支付跳充值
            url.startsWith("oupai://user/assets/easycoinpay") -> {
                RechargeLauncher.openRecharge(activity)
                true
            }

            else -> false
        }
    }
}
