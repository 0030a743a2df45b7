package com.talteren.bridge.dialog

import androidx.annotation.DrawableRes
import com.talteren.bridge.view.ShareType

/**
 * What the share dialog shares: title, text, link and picture. imgType 1 = a drawable resource,
 * 2 = an image url (downloaded before sharing), 3 = a local file path. A content serves the share
 * types in shareTypes, by default all of them.
 */
class ShareViewContent private constructor(
    val title: String?,
    val content: String?,
    val webUrl: String?,
    val imgType: Int,
    var imgUrlOrFilePath: String?,
    @DrawableRes val imgResources: Int?
) {
    var shareTypes: List<ShareType>? = ShareType.values().toList()
    var isShareImg: Boolean = false

    override fun toString(): String =
        "ShareViewContent(title=$title, webUrl=$webUrl, imgType=$imgType, imgUrlOrFilePath=$imgUrlOrFilePath)"

    companion object {
        @JvmStatic
        fun create(title: String?, content: String?, imgUrl: String?, webUrl: String?): ShareViewContent =
            ShareViewContent(title, content, webUrl, 2, imgUrl, null)

        @JvmStatic
        fun create(title: String?, content: String?, @DrawableRes imgRes: Int, webUrl: String?): ShareViewContent =
            ShareViewContent(title, content, webUrl, 1, null, imgRes)
    }
}
