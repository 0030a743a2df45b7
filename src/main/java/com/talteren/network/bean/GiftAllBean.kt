package com.talteren.network.bean

import java.io.Serializable

/** The app's resource list: gifts, gift menu, graffiti canvas, UI images and launcher icons. */
class GiftAllBean : Serializable {
    var gifts: List<GiftsBean>? = null
    var giftMenu: Map<Int, String>? = null
    var canvas: Any? = null

    @JvmField
    var ui: List<UI>? = null

    @JvmField
    var desktopIcon: List<Any>? = null

    /** One UI image; type 6 = avatar frame, type 7 = badge. */
    class UI : Serializable {
        @JvmField
        var type: Int = 0

        @JvmField
        var level: List<Int>? = null

        @JvmField
        var url: String? = null

        @JvmField
        var width: Int = 0

        @JvmField
        var height: Int = 0

        @JvmField
        var position: Int = 0

        override fun toString(): String =
            "UI(type=$type, level=$level, url=$url, width=$width, height=$height, position=$position)"
    }
}
