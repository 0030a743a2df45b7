package com.talteren.network.bean.pay

import java.io.Serializable

/** Whether WeChat pay goes through the app (control) or through a web page at url. */
class WeixinPayControlEntity : Serializable {
    var isControl: Boolean = false
    var url: String? = null
}
