/*
 * Request body for preparing a live broadcast, serialized by Gson under the key names given in
 * @SerializedName; the location and session fields fill themselves when the body is constructed.
 */
package com.lorvedor.evlivemodule.net.body.request.live

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.session.UserSession
import com.google.gson.annotations.SerializedName

/**
 * <pre>
 *     desc   : 准备直播接口body
 * </pre>
 */
class PrepareLiveBody {

    @SerializedName("uid")
    var uid: String? = null

    @SerializedName("latitude")
    var latitude: String? = null

    @SerializedName("longitude")
    var longitude: String? = null

    /**
     * 是否为转播：true 转播
     */
    @SerializedName("liveChange")
    var isLiveTransform = false

    @SerializedName("sessionid")
    var sessionid: String? = null

    /**
     * These values are read once, when the body is built; uid stays null and isLiveTransform stays
     * false until the caller sets them.
     */
    init {
        EVBaseNetworkClient.run {
            latitude = getLatitude()
            longitude = getLongitude()
        }

        UserSession.run {
            sessionid = getSessionId()
        }
    }
}
