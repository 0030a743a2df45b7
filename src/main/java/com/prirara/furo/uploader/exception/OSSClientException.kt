package com.prirara.furo.uploader.exception

/** An upload failed on this side (no network, bad file, credential error). */
class OSSClientException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
