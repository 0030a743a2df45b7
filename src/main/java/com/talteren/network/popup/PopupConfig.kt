/*
 * Holds display settings for a popup: type, show count, full-screen flag, close button,
 * cancelability, position, url, title and subtitle. Start from create(), then chain the setters,
 * each of which returns the same instance. Public properties have private setters, so type, count,
 * isFullScreen, url and title change only through these chaining methods.
 */
package com.talteren.network.popup

class PopupConfig {

    /*弹窗类型*/
    var type = 0
        private set

    /*显示次数*/
    var count = 0
        private set

    /*是否全屏*/
    var isFullScreen = false
        private set

    /*是否显示关闭*/
    var isShowClose = false
        private set

    /*是否可点击消失*/
    var isCancelable = false
        private set

    /*显示位置*/
    private var gravity = 0

    /*弹窗url*/
    var url = ""
        private set


    /*弹窗title*/
    var title = ""
        private set

    /*弹窗subtitle*/
    private var subtitle = ""

    fun setFullScreen(fullScreen: Boolean): PopupConfig {
        isFullScreen = fullScreen
        return this
    }

    fun setGravity(gravity: Int): PopupConfig {
        this.gravity = gravity
        return this
    }

    fun setCount(count: Int): PopupConfig {
        this.count = count
        return this
    }

    fun setTitle(title: String): PopupConfig {
        this.title = title
        return this
    }

    fun setType(type: Int): PopupConfig {
        this.type = type
        return this
    }

    fun setUrl(url: String): PopupConfig {
        this.url = url
        return this
    }

    /**
     * The companion is named Creator. create() returns a fresh instance with zero type and count,
     * all flags false, and an empty url and title.
     */
    companion object Creator {
        fun create(): PopupConfig {
            return PopupConfig()
        }
    }
}
