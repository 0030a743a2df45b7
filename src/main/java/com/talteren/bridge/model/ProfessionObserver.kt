/*
 * On success, drops null entries from the profession list, hands the rest to AppLocalConfig and
 * runs the optional callback; a null list is passed on as null, and failures are ignored without a
 * callback.
 */
package com.talteren.bridge.model

import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.bean.ProfessionInfoEntity

class ProfessionObserver(private val callBack:(()->Unit)?) : ResponseObserver<List<ProfessionInfoEntity?>?, Any?>() {

    override fun onSuccess(response: List<ProfessionInfoEntity?>?) {
        AppLocalConfig.saveProfessions(response?.filterNotNull())
        callBack?.invoke()
    }

    override fun onFail(errorResponse: FailResponse<Any?>?) {
    }

    override fun onOtherError(throwable: Throwable) {
    }
}
