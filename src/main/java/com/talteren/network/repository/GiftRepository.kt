/*
 * Wraps PackageApi calls for package records, package gifts and withdrawals. Every request starts
 * with the session id and goes to the host from UrlHost.getMainHost rather than getHost. Each
 * Observable is returned unsubscribed, with its BaseResponse envelope intact.
 */
package com.talteren.network.repository

import android.content.Context
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.session.UserSession
import com.lorvedor.sdk.network.response.BaseResponse
import com.talteren.network.api.PackageApi
import com.talteren.network.bean.PackageGift
import com.talteren.network.bean.PackageRecordEntity
import com.talteren.network.bean.PageBean
import com.talteren.network.bean.WxTokenResponse
import io.reactivex.Observable
import sdk.network.host.config.UrlHost

object GiftRepository :BaseRepository(){
    /**
     * Recreated on every access, resolving the main host each time.
     */
    private val giftService: PackageApi
        get() = EVBaseNetworkClient.instance.getRetrofit(UrlHost.getMainHost(EVBaseNetworkClient.context))
            .create(PackageApi::class.java)
    @JvmStatic
    fun getPackageRecords(start:Int, type:String): Observable<BaseResponse<PageBean<PackageRecordEntity>>> {
        // The values have mixed types: start goes in as an Int while count is the fixed string
        // "10", so the map is typed String to Any.
        val params = HashMap<String, Any>().apply {
            put("sessionid", UserSession.sessionId ?: "")
            put("start", start)
            put("count", "10")
            put("type", type)
        }
        return giftService.getPackageRecords(params)
    }

    @JvmStatic
    fun getPackageGifts(context: Context, isAnchor: Boolean, fid:String?): Observable<BaseResponse<PageBean<PackageGift>>> {

        val params = HashMap<String, String>().apply {
            put("sessionid",UserSession.sessionId ?: "")
            // Offset and count are fixed at "0" and "100", so callers cannot page this list.
            put("start", "0")
            put("count", "100")
            // isAnchor becomes "1" or "0". fid is added whenever it is non-null, so an empty
            // string is still sent.
            put("is_anchor", if (isAnchor) "1" else "0")
            if (fid != null) {
                put("fid", fid)
            }
        }
        return giftService.getUserPackageTools(params)
    }

    fun requestWithdraw(amount: String):Observable<BaseResponse<WxTokenResponse>>{
        val param=HashMap<String,String>().apply {
            put("sessionid",UserSession.sessionId ?: "")
            // The amount string is forwarded as given, with no parsing or checks.
            put("amount",amount)
        }
        return giftService.createUnifiedOrder(param)
    }
}
