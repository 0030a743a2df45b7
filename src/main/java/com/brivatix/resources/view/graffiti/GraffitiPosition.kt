package com.brivatix.resources.view.graffiti

/** A point of a graffiti gift drawing: where, which gift icon, what it costs, and which stroke (drawId) it belongs to. */
class GraffitiPosition(
    val x: Int,
    val y: Int,
    val icon: String,
    val giftId: Int,
    val cost: Int,
    val drawId: Int
)
