/*
 * Shows a fixed success toast for a sent comment, using the network client's context rather than
 * an activity.
 */
package com.lorvedor.module.livestudio.fragment.studio

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.util.ToastUtil

object CommentSentToast : () -> Unit {
    override fun invoke() {
        ToastUtil.show(
            EVBaseNetworkClient.context,
            "弹幕发送成功"
        )
    }
}
