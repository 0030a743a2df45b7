/*
 * Invoked as a no-argument callback, it shows a fixed success toast using the network client's
 * context.
 */
package com.lorvedor.module.livestudio.activity

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.util.ToastUtil

object WorldChatSentToast : () -> Unit {
    override fun invoke() = showSentToast()

    private fun showSentToast() {
        ToastUtil.showToast(EVBaseNetworkClient.getContext(), "世界喇叭发送成功")
    }
}
