/*
 * Acts as a function object that routes a send-gift response to the success callback or, with the
 * message (empty if null), to the failure callback.
 */
package com.lorvedor.module.livestudio.model

import com.lorvedor.sdk.network.response.BaseResponse
import com.talteren.network.bean.MyAssetEntity

internal class SendGiftFromUserCenterCallback(
    private val isSuccess: (() -> Unit)?,
    private val isFail: ((String) -> Unit)?
): (BaseResponse<MyAssetEntity>) -> Unit {

    /**
     * The asset data in a successful response is not passed on; the success callback takes no
     * arguments.
     */
    override fun invoke(response: BaseResponse<MyAssetEntity>) {
        if (response.isSuccess){
            isSuccess?.apply { invoke() }
        }else{
            isFail?.apply { invoke(response.message ?: "") }
        }
    }
}
