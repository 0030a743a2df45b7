/*
 * Counters for a cycle item; the last three are mutable and default to 0.
 */
package com.talteren.network.bean.cycle

import java.io.Serializable

class StatisticsEntity (
    val productPlayCount: Int,
    val productTodayCount: Int,
    val productCount: Int,
    var commentCount:Int = 0,
    var starCount:Int = 0,
    var playCount:Int = 0
):Serializable
