/*
 * Handles the result of an asset request. On success it logs the entity as JSON and stores its
 * ecoin and barley values in a private shared-preferences file. It then passes the entity to
 * AppLocalConfig, feeds the same two values to SessionTimeState as start and end times, and runs
 * the optional callback. Failures are only logged, and the callback is not run.
 */
package com.talteren.bridge.model

import android.content.Context
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.JsonUtils
import com.brivatix.common.util.LogUtils
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.bean.MyAssetEntity
import com.talteren.network.util.SessionTimeState

class AssetObserver(private val callBack:(()->Unit)?) : ResponseObserver<MyAssetEntity, Any?>() {
    override fun onSuccess(myAssetEntity: MyAssetEntity) {
        LogUtils.d(ModelLogTag.get(), JsonUtils.toJson(myAssetEntity))
        // Each putLong opens its own editor and applies it asynchronously; both keys go into the
        // same preferences file.
        EVBaseNetworkClient.getContext().getSharedPreferences("appsys.local.dbfile", Context.MODE_PRIVATE).edit().putLong(
            "key_param_asset_e_coin_account", myAssetEntity.ecoin).apply()
        EVBaseNetworkClient.getContext().getSharedPreferences("appsys.local.dbfile", Context.MODE_PRIVATE).edit().putLong(
            "key_param_asset_barley_account", myAssetEntity.barley).apply()
        AppLocalConfig.saveAsset(myAssetEntity)
        SessionTimeState.setStartTime(myAssetEntity.ecoin)
        SessionTimeState.setEndTime(myAssetEntity.barley)
        callBack?.invoke()
    }

    override fun onFail(errResponse: FailResponse<Any?>?) {
        LogUtils.e(ModelLogTag.get(), errResponse?.message)
    }

    override fun onOtherError(e: Throwable) {
        LogUtils.e(ModelLogTag.get(), e.message)
    }
}
