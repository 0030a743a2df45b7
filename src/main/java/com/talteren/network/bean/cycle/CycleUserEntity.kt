/*
 * Author details for a cycle item; followed is the only property that can change after
 * construction.
 */
package com.talteren.network.bean.cycle

import java.io.Serializable

class CycleUserEntity(
    val age: Int,
    val cycleCertification: Boolean,
    var followed: Boolean,
    val gender: String,
    val level: Int,
    val logoUrl: String,
    val name:String,
    val nickname: String,
    val nobleLevel: Int,
    val vipLevel: Int
):Serializable
