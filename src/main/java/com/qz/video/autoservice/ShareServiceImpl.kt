package com.qz.video.autoservice

import android.content.Context
import com.brivatix.common.util.CommonHelper
import com.brivatix.common.util.ToastUtil
import com.brivatix.social.wechat.WechatShareClient
import com.talteren.bridge.auto_service.IShareService
import com.talteren.bridge.view.ShareType

class ShareServiceImpl : IShareService {

    /**
     * The WeChat client shares pages only, so a picture goes as the thumbnail of webUrl.
     */
    override fun shareImg(
        context: Context?, title: String?, content: String?, imgUrlOrFilePath: String?,
        webUrl: String?, shareType: ShareType
    ) = shareUrl(context, title, content, imgUrlOrFilePath, webUrl, shareType)

    /**
     * WeChat and its promotion entry go to a chat, Moments and its promotion entry to the
     * timeline. This build holds no QQ or Weibo SDK, so those targets only tell the user.
     */
    override fun shareUrl(
        context: Context?, title: String?, content: String?, imgUrlOrFilePath: String?,
        webUrl: String?, shareType: ShareType
    ) {
        context ?: return
        when (shareType) {
            ShareType.WECHAT, ShareType.WECHAT_POPULARIZE ->
                WechatShareClient.instance.shareWebPage(context, imgUrlOrFilePath, webUrl ?: "", title, content, false)
            ShareType.WECHAT_MOMENTS, ShareType.WECHAT_MOMENTS_POPULARIZE ->
                WechatShareClient.instance.shareWebPage(context, imgUrlOrFilePath, webUrl ?: "", title, content, true)
            ShareType.COPY_LINK_URL -> {
                CommonHelper.copyToClipboard(context, webUrl)
                ToastUtil.showToast(context, "已复制")
            }
            else -> ToastUtil.showToast(context, "暂不支持分享到${shareType.title}")
        }
    }
}
