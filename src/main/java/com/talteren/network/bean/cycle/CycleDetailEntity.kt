/*
 * Describes one cycle item with its author, counters, image and video URLs and topic list; only
 * star can be changed after construction.
 */
package com.talteren.network.bean.cycle

import java.io.Serializable
import java.util.ArrayList

class CycleDetailEntity (
    val id:Int,
    var star:Boolean,
    val coverUrl:String,
    val createTimestamp:Long,
    val imageListUrl:List<String>,
    val productType:Int,
    val statistics: StatisticsEntity,
    val status:Int,
    val text:String,
    val thumbnailImageListUrl:ArrayList<String>,
    val userInfo: CycleUserEntity,
    val videoUrl: String,
    val topicList:List<CycleEntity>)  : Serializable
