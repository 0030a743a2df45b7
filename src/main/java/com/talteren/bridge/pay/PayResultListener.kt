package com.talteren.bridge.pay

import android.os.Bundle

/** The outcome of a WeChat payment: paid (with WeChat's answer), failed, or cancelled by the user. */
interface PayResultListener {
    fun onComplete(data: Bundle?)

    fun onError()

    fun onCancel()
}
