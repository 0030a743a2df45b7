package com.brivatix.common.util

import android.content.Context
import com.lorvedor.sdk.network.EVBaseNetworkClient

/**
 * Toasts through [ToastUtil]; the forms without a context use the application's.
 */
object ToastHelper {
    @JvmStatic fun show(context: Context?, text: CharSequence?) = ToastUtil.show(context, text)
    @JvmStatic fun show(context: Context?, resId: Int) = ToastUtil.show(context, resId)
    @JvmStatic fun show(text: CharSequence?) = ToastUtil.show(EVBaseNetworkClient.getAppContext(), text)
    @JvmStatic fun showMessage(text: CharSequence?) = show(text)
}
