package lib.core.share.content

/** A shared link with a text: title, description, link and picture (local path or url). */
open class ShareContent2(
    title: String?,
    val content: String?,
    url: String?,
    imagePath: String?
) : ShareContent(imagePath, title, url)
