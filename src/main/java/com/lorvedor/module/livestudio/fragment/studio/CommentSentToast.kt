package com.lorvedor.module.livestudio.fragment.studio

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.commen.util.ToastUtil

object CommentSentToast : () -> Unit {
    override fun invoke() {
        ToastUtil.instance.show(
            EVBaseNetworkClient.contextProvider.context,
            "弹幕发送成功"
        )
    }
}
