/*
 * Shows a fixed success toast for a sent world trumpet message, using the network client's
 * context.
 */
package com.lorvedor.module.livestudio.fragment.studio

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.util.ToastUtil

object WorldTrumpetSentToast : () -> Unit {
    override fun invoke() {
        ToastUtil.show(EVBaseNetworkClient.context, "世界喇叭发送成功")
    }
}
