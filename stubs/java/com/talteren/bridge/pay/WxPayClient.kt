/*
 * Stand-in for the app's WeChat Pay client, which hands an order to the WeChat app through
 * WeChat's open SDK (not served by any registry here). Like the other billing stand-ins it answers
 * unpaid: every payment ends in PayResultListener.onError.
 */
package com.talteren.bridge.pay

import android.app.Activity

class WxPayClient(private val activity: Activity, private val payType: WxPayType) {

    fun pay(
        appId: String?, partnerId: String?, prepayId: String?, packageValue: String?, nonceStr: String?,
        timeStamp: String?, sign: String?, listener: PayResultListener
    ) {
        activity.runOnUiThread { listener.onError() }
    }
}
