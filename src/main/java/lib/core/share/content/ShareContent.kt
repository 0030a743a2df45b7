package lib.core.share.content

/** What is shared to a social platform: a picture (local path), a title and a link. */
open class ShareContent(
    val imagePath: String?,
    val title: String?,
    val url: String?
) {
    var shareListener: lib.core.share.ShareListener? = null
    var platformListener: lib.core.share.PlatformListener? = null
}
