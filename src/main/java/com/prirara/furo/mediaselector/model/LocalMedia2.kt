/*
 * Holds one local media item's path, private pixel size, MIME type and duration.
 */
package com.prirara.furo.mediaselector.model

class LocalMedia2(localMediaPath: String, private val width: Int, private val height: Int, val mimeType: String, val duration: Long) {
    var localMediaPath: String
        private set

    init {
        this.localMediaPath = localMediaPath
    }
}
