package com.prirara.furo.uploader.oss.bean

import java.io.Serializable

/** A temporary OSS (STS) credential for uploads; expiration as the server sends it. */
class StsToken : Serializable {
    var accessKeyId: String? = null
    var accessKeySecret: String? = null
    var securityToken: String? = null
    var expiration: String? = null
}
