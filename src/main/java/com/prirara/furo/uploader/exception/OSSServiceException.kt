package com.prirara.furo.uploader.exception

/** The OSS server refused an upload: its HTTP status, error code and request id. */
class OSSServiceException(
    val statusCode: Int = 0,
    val errorCode: String? = null,
    val requestId: String? = null,
    message: String? = null
) : Exception(message)
