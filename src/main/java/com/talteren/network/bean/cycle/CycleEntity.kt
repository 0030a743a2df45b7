package com.talteren.network.bean.cycle

import java.io.Serializable

/** A cycle (topic circle) with its counts and the pictures newly posted to it. */
class CycleEntity(
    val id: Int,
    val title: String,
    val description: String,
    val coverUrl: String,
    val statistics: StatisticsEntity,
    val newPictureFileUrls: MutableList<String>?
) : Serializable
