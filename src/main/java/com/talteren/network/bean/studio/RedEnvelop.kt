/*
 * Carries red-envelope data as a plain Serializable bean whose fields Gson fills from JSON. The
 * logoUrl property maps to the lowercase key "logourl".
 */
package com.talteren.network.bean.studio

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 红包信息
 *
 */
class RedEnvelop : Serializable {
    @SerializedName("time")
    var time: Long = 0

    @SerializedName("logourl")
    var logoUrl: String? = null

    @SerializedName("endTime")
    var endTime: Long = 0

    @SerializedName("code")
    var code: String? = null

    @SerializedName("coin")
    var coin = 0

    @SerializedName("type")
    var type = 0

    @SerializedName("duration")
    var duration = 0

    /**
     * title keeps this preset text unless the JSON supplies its own.
     */
    @SerializedName("title")
    var title = "恭喜发财，大吉大利"

    @SerializedName("multiple")
    var multiple = 0
}
