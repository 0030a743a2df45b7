package com.qz.video.mvp.bean

/**
 * The parameters.json of a frame-animation gift: the frame rate, the canvas size and the layers,
 * whose key names the frame files.
 */
data class GiftFrameAnimationBean(
    val frameRate: Int = 0,
    val canvas: Canvas = Canvas(),
    val layers: List<Layer> = emptyList()
) {
    data class Canvas(val size: Size = Size())

    data class Size(
        val aspectRatio: Double = 0.0,
        val relativeWidth: Int = 0,
        val relativeHeight: Int = 0
    )

    data class Layer(val key: String = "")
}
