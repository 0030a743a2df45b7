/*
 * Picks the IMAGE or VIDEO upload type from a MIME type.
 */
package com.prirara.furo.uploader.upload

import com.prirara.furo.uploader.net.enums.UploadType
import kotlin.jvm.JvmStatic

object UploadTypeResolver {
    @JvmStatic
    fun resolveUploadType(mimeType: String?): UploadType {
        // Null counts as an image. The prefix check is case-sensitive, so "Image/png" or
        // "audio/mpeg" both become VIDEO.
        if (mimeType == null) return UploadType.IMAGE
        return if (mimeType.startsWith("image")) {
            UploadType.IMAGE
        } else {
            UploadType.VIDEO
        }
    }
}
