/*
 * Holds the response of StudioApi.getLivePrepareInfo, which Gson fills from the JSON keys. Every
 * property has a private setter, so other Kotlin code can only read it, and Gson fills the backing
 * fields by reflection. When a key is absent, strings and objects stay null and flags stay false.
 */
package com.lorvedor.evlivemodule.bean

import com.google.gson.annotations.SerializedName

class LiveStudioPrepareEntity {

    /**
     * 视频ID，主播的标记
     */
    @SerializedName("vid")
    var vid: String? = null
        private set

    /**
     * 视频播放地址
     */
    @SerializedName("playUrl")
    var playUrl: String? = null
        private set

    /**
     * 直播模式
     */
    @SerializedName("mode")
    var mode: String? = null
        private set

    /**
     * 直播方向
     */
    @SerializedName("horizontal")
    var horizontal: String? = null
        private set

    /**
     * pk功能是否可用
     */
    @SerializedName("pk")
    var isPK: Boolean = false
        /**
         * If the "pk" key is missing, this stays false, meaning PK (pk功能) is treated as
         * unavailable.
         */
        private set

    /**
     * 是否正在直播
     */
    @SerializedName("living")
    var isLiving: Boolean = false
        private set

    /**
     * 权限
     */
    @SerializedName("permission")
    var permission: String? = null
        private set

    /**
     * 付费直播设置信息
     */
    @SerializedName("payInfo")
    var payInfo: PaymentEntity? = null
        private set

    /**
     * 拥有第三方后台权限
     */
    @SerializedName("manager")
    var isManager: Boolean = false
        private set

    /**
     * 主播信息
     */
    @SerializedName("owner")
    var anchorInfo: AnchorInfo? = null
        private set

}
