package com.qz.video.bean.login

/** The result of the Alipay one-tap sign-in; code "8000" carries the token to log in with. */
class AliAuthEntity {
    var code: String? = null
    var msg: String? = null
    var token: String? = null
}
