package com.lorvedor.sdk.network.response

/**
 * Raised by the envelope converter when the server answers with a code other than "ok" to a call
 * whose declared type is the bare payload. The observers turn it into onFail.
 */
class ApiException(val failResponse: FailResponse<Any?>) :
    RuntimeException("${failResponse.code}: ${failResponse.message}")
