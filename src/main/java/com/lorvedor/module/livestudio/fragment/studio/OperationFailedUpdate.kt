/*
 * Failure callback that ignores all five arguments, including any Throwable, and shows one fixed
 * failure toast using the network client's context.
 */
package com.lorvedor.module.livestudio.fragment.studio

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.util.ToastUtil

object OperationFailedUpdate : (String, String, Boolean, String?, Throwable?) -> Unit {
    override fun invoke(
        noName0: String,
        noName1: String,
        noName2: Boolean,
        noName3: String?,
        noName4: Throwable?
    ) {
        ToastUtil.show(
            EVBaseNetworkClient.context,
            "操作失败"
        )
    }
}
