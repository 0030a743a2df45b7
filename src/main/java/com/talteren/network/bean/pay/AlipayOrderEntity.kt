package com.talteren.network.bean.pay

import java.io.Serializable

/** An Alipay order: the signed order string handed to the Alipay SDK. */
class AlipayOrderEntity : Serializable {
    var order: String? = null
}
