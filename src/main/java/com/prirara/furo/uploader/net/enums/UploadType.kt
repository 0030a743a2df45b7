package com.prirara.furo.uploader.net.enums

/** The kind of file an upload token and config are asked for; type is the server's code. */
enum class UploadType(val type: String) {
    IMAGE("1"),
    VIDEO("2")
}
