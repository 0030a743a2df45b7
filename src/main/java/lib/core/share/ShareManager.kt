package lib.core.share

/**
 * Keeps the app ids of the share platforms (WeChat app id and secret, QQ app id, Weibo app key)
 * that the splash hands over once the config is loaded; an empty id means that platform is off.
 */
class ShareManager private constructor() {
    var weChatAppId = ""
        private set
    var qqAppId = ""
        private set
    var weiboAppKey = ""
        private set
    private var weChatAppSecret = ""

    fun init(weChatAppId: String, qqAppId: String, weiboAppKey: String, weChatAppSecret: String) {
        this.weChatAppId = weChatAppId
        this.qqAppId = qqAppId
        this.weiboAppKey = weiboAppKey
        this.weChatAppSecret = weChatAppSecret
    }

    companion object {
        private val instance = ShareManager()

        @JvmStatic
        fun getInstance(): ShareManager = instance
    }
}
