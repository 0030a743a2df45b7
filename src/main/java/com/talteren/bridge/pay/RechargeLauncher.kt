/*
 * Starts top-up: with no configured web top-up URL it opens the app module service's cash-in
 * screen, otherwise it opens that URL, carrying the session id, through a view intent.
 */
package com.talteren.bridge.pay

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.lorvedor.sdk.network.session.UserSession
import com.talteren.bridge.auto_service.AutoService
import com.talteren.network.AppConfig
import com.kongqw.wechathelper.utils.Logger

object RechargeLauncher {

    /**
     * 打开充值
     */
    @JvmStatic
    fun openRecharge(context: Context) {
        val webRechargeUrl = AppConfig.webRechargeUrl
        var resultUrl = webRechargeUrl ?: ""
        // isEmpty is true for null and empty alike; a null service opens nothing.
        if (TextUtils.isEmpty(webRechargeUrl)) {
            val amService = AutoService.loadAppModuleService()
            amService?.startCashInActivity(context, "")
        } else {
            // An existing query decides the separator: pay?a=1 becomes pay?a=1&sessionid=S, and
            // pay becomes pay?sessionid=S.
            if (resultUrl.contains("?"))
                resultUrl += "&sessionid=" + UserSession.getSessionId()
            else
                resultUrl += "?sessionid=" + UserSession.getSessionId()
            try {
                val action = "android.intent.action.VIEW"
                val intent = Intent(action)
                val uri = Uri.parse(resultUrl)
                intent.data = uri
                context.startActivity(intent)
            } catch (e: Exception) {
                Logger.e("外链充值报错。。。。")
            }
        }
    }
}
