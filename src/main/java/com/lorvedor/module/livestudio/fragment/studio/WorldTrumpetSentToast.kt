package com.lorvedor.module.livestudio.fragment.studio

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.commen.util.ToastUtil

object WorldTrumpetSentToast : () -> Unit {
    override fun invoke() {
        ToastUtil.instance.show(EVBaseNetworkClient.contextProvider.context, "世界喇叭发送成功")
    }
}
