/*
 * Holds the VIP center data read from JSON through the @SerializedName keys. It carries the user's
 * noble end time, noble level and continued value, plus a list of noble tiers. Each tier holds its
 * own list of node entries. All three classes are Serializable, so a whole object graph can be
 * passed where Java serialization is used.
 */
package com.talteren.network.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class VipCenterEntity : Serializable {


    @SerializedName("noble_end_time")
    var nobleEndTime: String? = null

    @SerializedName("noble_level")
    var nobleLevel: Int = 0

    @SerializedName("continued")
    var continued: Int = 0

    @SerializedName("noble_list")
    var nobleList: List<NobleList> ? = null

    /**
     * Declared inner, so each tier holds a reference to the VipCenterEntity that encloses it, and
     * each NodesBean holds one to its tier.
     */
    inner class NobleList : Serializable{
        @SerializedName("name")
        var name: String? = null

        @SerializedName("noble_level")
        var nobleLevel: Int = 0

        @SerializedName("rebate_ecoin")
        var rebateECoin: Int = 0
        @SerializedName("ecoin")
        var ecoin: Int = 0

        @SerializedName("nodes")
        var nodes: List<NodesBean>? = null


        inner class NodesBean : Serializable{
            @SerializedName("pkey")
            var pkey: String? = null

            @SerializedName("title")
            var title: String? = null

            @SerializedName("desc")
            var desc: String? = null

            @SerializedName("detail")
            var detail: String? = null
            @SerializedName("show")
            var isShow:Boolean = false
        }
    }

}
