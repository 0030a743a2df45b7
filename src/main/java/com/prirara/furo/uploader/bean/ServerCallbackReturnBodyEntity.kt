package com.prirara.furo.uploader.bean

import java.io.Serializable

/** What the upload callback server answered for a finished upload: the file's url, name and size. */
class ServerCallbackReturnBodyEntity : Serializable {
    var url: String? = null
    var filename: String? = null
    var size: String? = null
}
