/*
 * Builds share texts and URLs and opens the share dialog. findShareEntity picks the configured
 * ShareEntity by type, and buildShareTexts fills its placeholders. appendAppName tags http URLs
 * with an app_name query parameter. The two dialog methods combine both in a ShareViewDialog and
 * use string resources for any missing text. getDefaultWebShareJson and shareImage hand off to
 * services loaded through AutoService.
 */
package com.talteren.bridge.utils

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.util.JsonUtils
import com.talteren.bridge.R
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.dialog.ShareViewContent
import com.talteren.bridge.dialog.ShareViewDialog
import com.talteren.bridge.view.ShareType
import com.talteren.network.AppConfig
import com.talteren.network.bean.ShareEntity
import com.talteren.network.bean.ShareEntity.ShareEntityType

object ShareUtils {
    /**
     * Returns the first entry in AppConfig.shareInfoList whose type equals type.type, or null when
     * none matches.
     */
    private fun findShareEntity(type: ShareEntityType): ShareEntity? {
        return AppConfig.shareInfoList.find { it.type == type.type }
    }

    /**
     * Returns the title, then the content. With no matching entry, both come from string
     * resources. With an entry, both are produced only when its title and description are
     * non-empty; otherwise the list is empty, and the dialog callers fall back to the resources.
     */
    fun buildShareTexts(
        type: ShareEntityType,
        name: String?,
        title: String?,
        searchId: String?,
        fightTime: String?
    ): ArrayList<String> {
        val target = findShareEntity(type)
        val results = ArrayList<String>()

        if (target == null) {
            results.add(EVBaseNetworkClient.context.getString(R.string.brg_share_default_title))
            results.add(EVBaseNetworkClient.context.getString(R.string.brg_share_default_content))
        } else {
            val shareTitle = target.title ?: ""
            val shareDescript = target.descript ?: ""
            if (!TextUtils.isEmpty(shareTitle) && !TextUtils.isEmpty(shareDescript)) {
                // Placeholders are replaced as plain text, and a null argument removes them. The
                // title fills only ELName and ELTitle, while the content also fills ELTime and
                // ELSearchID. For example, a title of "ELName invites you" with name "abc" becomes
                // "abc invites you".
                results.add(shareTitle.replace("ELName", name ?: "").replace("ELTitle", title ?: ""))
                results.add(
                    shareDescript.replace("ELName", name ?: "")
                        .replace("ELTitle", title ?: "")
                        .replace("ELTime", fightTime ?: "")
                        .replace("ELSearchID", searchId ?: "")
                )
            }
        }

        return results
    }

    fun appendAppName(url: String): String {
        var newUrl: String = url
        if (!TextUtils.isEmpty(url)) {
            // Only non-empty URLs that start with http and lack app_name are changed; any other
            // URL is returned unchanged.
            if (url.startsWith("http") && !url.contains("app_name")) {
                // A URL that already has a query string gets &app_name= appended; otherwise
                // ?app_name= starts one.
                if (url.contains("?")) {
                    newUrl += "&app_name=" + AutoService.loadAppModuleService()?.getUAName()
                } else {
                    newUrl += "?app_name=" + AutoService.loadAppModuleService()?.getUAName()
                }
            }
        }
        return newUrl
    }

    fun getDefaultWebShareJson(): String {
        val str: ArrayList<Int> = ArrayList<Int>()
        str.add(ShareType.COPY_LINK_URL.num)
        // Uses the app module's webShareJsonArray when the service and the value are both present.
        // Otherwise it returns a JSON array holding only COPY_LINK_URL's code, 6.
        return AutoService.loadAppModuleService()?.webShareJsonArray
            ?: JsonUtils.toJson<ArrayList<Int>>(
                str
            )
    }

    fun showInviteFriendDialog(
        fragmentManager: FragmentManager,
        name: String?,
        searchId: String?,
        url: String
    ) {
        // Invites pass empty title and fight time, so the ELTitle and ELTime placeholders are
        // removed from the texts.
        val builder = buildShareTexts(ShareEntityType.SHARE_TYPE_INVITE_FRIEND, name ?: "", "", searchId ?: "", "")
        val fullUrl: String = appendAppName(url)
        ShareViewDialog.Builder(fragmentManager)
            .setContents(
                ShareViewContent.create(
                    builder.getOrNull(0) ?: EVBaseNetworkClient.context.getString(R.string.brg_share_default_title),
                    builder.getOrNull(1) ?: EVBaseNetworkClient.context.getString(R.string.brg_share_default_content),
                    R.drawable.app_logo,
                    fullUrl
                )
            )
            .build()
            .show()
    }

    fun showActivityShareDialog(fragmentManager: FragmentManager, title: String?, url: String) {
        var entityType = ShareEntityType.SHARE_TYPE_ACTIVITY
        // A URL containing gcoin uses the ticket share entry instead of the activity entry.
        if (url.contains("gcoin")) {
            entityType = ShareEntityType.SHARE_TYPE_TICKET
        }
        val builder = buildShareTexts(entityType, "", title ?: "", "", "")
        val fullUrl: String = appendAppName(url)
        ShareViewDialog.Builder(fragmentManager)
            .setContents(
                ShareViewContent.create(
                    builder.getOrNull(0) ?: EVBaseNetworkClient.context.getString(R.string.brg_share_default_title),
                    builder.getOrNull(1) ?: EVBaseNetworkClient.context.getString(R.string.brg_share_default_content),
                    R.drawable.app_logo,
                    fullUrl
                )
            )
            .build()
            .show()
    }

    //图片分享
    fun shareImage(context: Context, imgPath: String, shareType: ShareType) {
        // Does nothing if no share service loads. The message includes the current user's
        // nickname, or empty text when there is no user info, and the link is
        // AppConfig.dcoinShareUrl.
        AutoService.loadShareService()?.shareImg(
            context,
            context.getString(R.string.brg_wait_for_you),
            context.getString(
                R.string.brg_come_here, AppLocalConfig.getUserInfo()?.nickname ?: ""
            ),
            imgPath,
            AppConfig.dcoinShareUrl, shareType
        )
    }
}
