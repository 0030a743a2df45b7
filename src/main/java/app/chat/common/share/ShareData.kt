package app.chat.common.share

import lib.core.share.content.ShareContent2

/** A notice shared from the cooperation list: title, description, link and picture. */
class ShareData(title: String?, content: String?, url: String?, imagePath: String?) :
    ShareContent2(title, content, url, imagePath)
