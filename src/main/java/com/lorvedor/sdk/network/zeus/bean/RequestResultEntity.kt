/*
 * Serializable holder pairing a virtual host with its request's response and resolved scheme,
 * domain, gateway and port.
 */
package com.lorvedor.sdk.network.zeus.bean

import java.io.Serializable

import okhttp3.Response

class RequestResultEntity(val virtualHost: String) : Serializable {
    var response: Response? = null// 当前请求的响应
    var scheme: String? = null
    var domain: String? = null
    var gateway: String? = null
    var port: Int? = null
}
