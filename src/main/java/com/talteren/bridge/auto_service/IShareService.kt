package com.talteren.bridge.auto_service

import android.content.Context
import com.talteren.bridge.view.ShareType

/**
 * Third-party share operations reached through AutoService.loadShareService(). imgUrlOrFilePath
 * is a web address or a local file; webUrl is the page the share opens.
 */
interface IShareService {

    fun shareImg(
        context: Context?, title: String?, content: String?, imgUrlOrFilePath: String?,
        webUrl: String?, shareType: ShareType
    )

    fun shareUrl(
        context: Context?, title: String?, content: String?, imgUrlOrFilePath: String?,
        webUrl: String?, shareType: ShareType
    )
}
