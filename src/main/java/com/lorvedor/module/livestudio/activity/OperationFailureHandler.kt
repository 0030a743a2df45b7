/*
 * A five-argument failure callback that ignores all of its arguments, including message and error,
 * and shows the same fixed toast every time.
 */
package com.lorvedor.module.livestudio.activity

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.util.ToastUtil

object OperationFailureHandler : Function5<String, String, Boolean, String?, Throwable?, Unit> {

    override fun invoke(first: String, second: String, flag: Boolean, message: String?, error: Throwable?) {
        ToastUtil.showToast(EVBaseNetworkClient.getContext(), "操作失败")
    }

}
