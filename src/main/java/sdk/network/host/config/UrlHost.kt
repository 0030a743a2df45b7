package sdk.network.host.config

import android.content.Context
import android.net.Uri
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.talteren.network.NetworkPrefs

/**
 * The virtual hosts of the app's services, in production or, when the "dvs_info_db.server_type"
 * preference says test (NetworkPrefs.isServerDebug), in the sandbox (dev.*).
 * EVBaseNetworkClient resolves a virtual host to its base URL.
 */
object UrlHost {
    private const val APPGW = "appgw.lorvedor.com"
    private const val GW = "gw.lorvedor.com"
    private const val MSG = "msg.lorvedor.com"
    private const val WMSG = "wmsg.lorvedor.com"

    private fun host(context: Context, name: String): String =
        if (NetworkPrefs.isServerDebug(context)) "dev.$name" else name

    /** The gateway (app/, social/, clips/, ml/, biz/, hibi/ ... paths). */
    @JvmStatic
    fun getHost(context: Context): String = host(context, GW)

    /** The legacy app gateway (flat names such as smssendnew, and pay/, pk/, mic/). */
    @JvmStatic
    fun getMainHost(context: Context): String = host(context, APPGW)

    /** The message host (IM requests). */
    @JvmStatic
    fun getTertiaryHost(context: Context): String = host(context, MSG)

    /** The IM socket host. */
    @JvmStatic
    fun getHostKey(context: Context): String = host(context, WMSG)

    /** Whether the url is on the server of one of these hosts (as EVBaseNetworkClient resolves them): a page of the app's own. */
    @JvmStatic
    fun isAppUrl(context: Context, url: String?): Boolean {
        val urlHost = Uri.parse(url.orEmpty()).host ?: return false
        return listOf(getHost(context), getMainHost(context), getTertiaryHost(context), getHostKey(context))
            .any { Uri.parse(EVBaseNetworkClient.getInstance().getBaseUrl(it)).host.equals(urlHost, ignoreCase = true) }
    }
}
