package com.prirara.furo.uploader.oss.bean

import java.io.Serializable

/** Where one upload goes: the OSS endpoint, bucket, directory and file name, and the server callback. */
class OssOption : Serializable {
    var endpoint: String? = null
    var bucket: String? = null
    var dir: String? = null
    var fileName: String? = null
    var callbackUrl: String? = null
}
