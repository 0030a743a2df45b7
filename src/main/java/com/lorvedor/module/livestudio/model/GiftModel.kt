/*
 * Holds the live-room gift and tool state that the UI observes, and sends the related network
 * requests. Each request method runs a repository call on the IO scheduler and observes it on the
 * main thread. It hands the result to a nested observer or lambda, which calls the caller's
 * callbacks. For tool calls, that observer also writes the shared LiveData fields (message,
 * treasure chests, operation flag) through the public getters. Gift and tool requests send the
 * current LiveStudioParams2 values, using empty strings where they are null. canAffordGift makes
 * no request and only checks the cached asset balance.
 */
package com.lorvedor.module.livestudio.model

import android.content.Context
import android.util.SparseIntArray
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.api.LiveStudioRepository
import com.talteren.network.bean.PackageGift
import com.lorvedor.module.livestudio.bean.message.Retinfo
import com.lorvedor.module.livestudio.bean.message.SimpleUserInfo
import com.lorvedor.module.livestudio.bean.message.TreasureChestBean
import com.lorvedor.module.livestudio.dialog.InsufficientCoinDialog
import com.lorvedor.module.livestudio.util.LiveStudioParams2
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.response.FailResponse
import com.lorvedor.sdk.network.session.UserSession
import com.brivatix.common.util.ToastUtil
import com.brivatix.common.util.JsonUtils
import com.brivatix.common.util.ToastHelper
import com.brivatix.resources.room.entities.DBResourcesGiftEntity
import com.brivatix.resources.view.graffiti.GraffitiPosition
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.bean.MyAssetEntity
import com.talteren.network.bean.RechargeInfo
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class GiftModel : ViewModel() {
    /**
     * 背包礼物信息
     */
    private val giftPackages: MutableLiveData<ArrayList<PackageGift>> = MutableLiveData<ArrayList<PackageGift>>()
    /**
     * 宝箱信息
     */
    private val treasureChests: MutableLiveData<ArrayList<TreasureChestBean>> = MutableLiveData<ArrayList<TreasureChestBean>>()

    fun getMessage(): MutableLiveData<String> {
        return message
    }

    /**
     * 使用道具后的提示语
     */
    private val message: MutableLiveData<String> = MutableLiveData<String>()

    /**
     * 操作是否成功的标志位
     */
    private val operationSucceeded: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    /**
     * 充值选项
     */
    private val rechargeInfos: MutableLiveData<ArrayList<RechargeInfo>> = MutableLiveData<ArrayList<RechargeInfo>>()

    /**
     * Filled by fetchUserInfo through postValue, so a value can arrive from any thread.
     */
    private val userInfo:MutableLiveData<SimpleUserInfo> = MutableLiveData()

    fun getUserInfo():MutableLiveData<SimpleUserInfo>{
        return userInfo
    }

    /**
     * Only a successful result is published; errors are printed and leave the previous user info
     * in place.
     */
    fun fetchUserInfo(name: String) {
        LiveStudioRepository.fetchSimpleUserInfo(name).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<SimpleUserInfo> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: SimpleUserInfo) {
                getUserInfo().postValue(t)
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
            }

            override fun onComplete() {

            }
        })
    }


    fun getTreasureChests(): MutableLiveData<ArrayList<TreasureChestBean>> {
        return treasureChests
    }

    fun getOperationSucceeded(): MutableLiveData<Boolean> {
        return operationSucceeded
    }

    /**
     * 发送涂鸦礼物
     */
    fun sendGraffitiGifts(w: Int, h: Int, statusBarHeight: Int, list: ArrayList<GraffitiPosition>, isSuccess: (() -> Unit)?) {
        // Counts how many positions use each gift id; SparseIntArray.get returns 0 for a missing
        // key, so the first occurrence stores 1.
        val giftSparseArray = SparseIntArray()
        val params = HashMap<String, String>()
        // The message starts as "w-h:", and msgIndex marks the spot just after that colon where
        // the gift id list is inserted once the loop has run.
        val giftIdText = StringBuilder("$w-$h:")
        val msgIndex = giftIdText.length
        // Each position is appended as "x-y-giftId,", where y is shifted down by statusBarHeight
        // and a negative y is replaced by statusBarHeight alone.
        for (position: GraffitiPosition in list) {
            giftSparseArray.put(position.giftId, giftSparseArray.get(position.giftId) + 1)
            //这里的msgIndex只是为了在开头插入giftId

            giftIdText.append(position.x)
                    .append("-")
                    .append(if (position.y < 0) statusBarHeight else statusBarHeight + position.y)
                    .append("-")
                    .append(position.giftId)
                    .append(",")
        }
        if (giftSparseArray.size() > 0) {
            // Keys come out in ascending order, and each insert at the same msgIndex pushes
            // earlier ones right, so the ids end up in descending order with only the smallest
            // followed by ":". For example, w=1080, h=1920 and gift ids 5, 3, 5 give
            // "1080-1920:5-3:" followed by the positions.
            for (index in 0 until giftSparseArray.size()) {
                params.put("gifts[$index].giftId", "${giftSparseArray.keyAt(index)}")
                params.put("gifts[$index].giftNum", "${giftSparseArray.valueAt(index)}")
                if (index == 0) {
                    //在开头插入giftSparseArray中的keyAt
                    giftIdText.insert(msgIndex, "${giftSparseArray.keyAt(index)}:")
                } else {
                    giftIdText.insert(msgIndex, "${giftSparseArray.keyAt(index)}-")
                }
            }
        }
        // Drops the trailing comma. With an empty list it drops the colon instead, leaving "w-h".
        val paramsMsg = giftIdText.substring(0, giftIdText.length - 1)
        params.put("sessionid", UserSession.getSessionId() ?: "")
        params.put("msg", paramsMsg)
        params.put("vid", LiveStudioParams2.nickName ?: "")
        params.put("name", LiveStudioParams2.liveId ?: "")
        // pkId is sent only when fanLevel is positive; otherwise the key is absent.
        if (LiveStudioParams2.fanLevel > 0) {
            params.put("pkId", LiveStudioParams2.fanLevel.toString())
        }
        LiveStudioRepository.createSpikeRaw(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(GiftSuccessObserver(isSuccess))
    }


    /**
     * Runs the success lambda on success. A server failure shows the server's message, and any
     * other error shows a fixed retry toast.
     */
    class GiftSuccessObserver(private val isSuccess: (() -> Unit)?) : ResponseObserver<Any, Any>() {
        override fun onSuccess(data: Any) {
            isSuccess?.invoke()
        }

        override fun onFail(response: FailResponse<Any>?) {
            ToastHelper.show(EVBaseNetworkClient.getContext(), response?.message)

        }

        override fun onOtherError(e: Throwable) {
            e.printStackTrace()
            ToastHelper.show(EVBaseNetworkClient.getContext(), "涂鸦礼物发送失败，请稍后重试。")

        }

    }

    /**
     * 提交请求，失败时回调错误码和错误信息
     */
    fun submitPaidLive(
        cost: String,
        duration: String,
        number: String,
        title: String,
        type: String,
        vid: String,
        failCallback: ((failCode: String, failMsg: String) -> Unit)?
    ) {
        // Only failures reach the caller, through GiftFailObserver; a successful response triggers
        // nothing.
        LiveStudioRepository.createSpike(cost, duration, number, title, type, vid).
        subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).
            subscribe(GiftFailObserver(failCallback))
    }

    /**
     * 使用道具
     */
    fun useTool(type: Int, toolId: String, num: String, isSuccess: (() -> Unit)? = null, isFail: ((String)->Unit)? = null) {
        // The type argument is not sent to the server; it only selects the post-processing in
        // ToolUseObserver.
        LiveStudioRepository.useToolForUser(toolId, "1",
                LiveStudioParams2.nickName ?: "", num,
                LiveStudioParams2.liveId ?: "", LiveStudioParams2.fanLevel.toString(),
                LiveStudioParams2.streamId ?: ""
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ToolUseObserver(isSuccess, isFail, type, this))
    }

    /**
     * 赠送工具
     */
    fun giveTool(toolId: String, nickname: String, callback: ((BaseResponse<Any>) -> Unit)?) {
        // The full response goes to the callback, and operationSucceeded is updated as well.
        LiveStudioRepository.useTool(toolId, "1", nickname)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ToolGiftObserver(callback, this))
    }

    fun sendToolComment(toolId: String, content: String, isSuccess: (() -> Unit)?){
        // The success lambda fires only when the response reports success; nothing is reported on
        // failure apart from operationSucceeded.
        LiveStudioRepository.useToolWithContent(toolId, "1", content)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ToolCommentObserver(isSuccess, this))
    }

    /**
     * The callbacks are chosen by isSuccess, while operationSucceeded is set from code == "ok"
     * separately, so observers of the flag and the callbacks read different fields.
     */
    class ToolUseObserver(
        private val isSuccess: (() -> Unit)?, private val isFail: ((String)->Unit)?,
        private val type: Int, private val model: GiftModel
    ) : Observer<BaseResponse<Any>> {
        override fun onComplete() {
        }

        override fun onSubscribe(d: Disposable) {
        }

        override fun onNext(data: BaseResponse<Any>) {
            if (data.isSuccess) {
                isSuccess?.invoke()
            } else {
                isFail?.invoke(data.message ?: "")
            }
            // Type 7 publishes the code itself ("ok") on success, or the server message otherwise.
            // Type 14 publishes the reward chest list. Other types touch neither field.
            when (type) {
                7 -> {
                    if (data.code == "ok") {
                        model.getMessage().value = data.code
                    } else {
                        model.getMessage().value = data.message
                    }
                }
                14 -> {
                    // The untyped data is serialized back to JSON and parsed as Retinfo to get a
                    // typed object; if parsing yields null, the chest list becomes null.
                    val dataJson = JsonUtils.toJson(data.data)
                    val retInfo = JsonUtils.fromJson(dataJson, Retinfo::class.java)
                    model.getTreasureChests().value = retInfo?.reward
                }
            }
            model.getOperationSucceeded().value = data.code == "ok"
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Passes the raw response to the callback before updating operationSucceeded; stream errors
     * are only printed.
     */
    class ToolGiftObserver(private val callback: ((BaseResponse<Any>) -> Unit)?, private val model: GiftModel) : Observer<BaseResponse<Any>> {
        override fun onComplete() {
        }

        override fun onSubscribe(d: Disposable) {
        }

        override fun onNext(data: BaseResponse<Any>) {
            callback?.invoke(data)
            model.getOperationSucceeded().value = data.code == "ok"
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Stream errors are only printed, so neither the lambda nor the flag changes in that case.
     */
    class ToolCommentObserver(private val isSuccess: (() -> Unit)?, private val model: GiftModel) : Observer<BaseResponse<Any>> {
        override fun onComplete() {
        }

        override fun onSubscribe(d: Disposable) {
        }

        override fun onNext(data: BaseResponse<Any>) {
            if(data.isSuccess){
                isSuccess?.invoke()
            }
            model.getOperationSucceeded().value = data.code == "ok"
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Reports only server-side failures, with null code or message turned into empty strings. A
     * null response, a success or any other error produces no callback.
     */
    class GiftFailObserver(private val failCallback: ((failCode: String, failMsg: String) -> Unit)?) : ResponseObserver<Any, Any>() {
        override fun onSuccess(data: Any) {
        }

        override fun onFail(response: FailResponse<Any>?) {
            response?.apply {
                failCallback?.invoke(code ?: "", message ?: "")
            }
        }

        override fun onOtherError(e: Throwable) {
        }

    }

    /**
     * Both stream errors and non-success responses go to isFail. A successful response with null
     * data calls neither callback.
     */
    fun sendGift(goodsid:String,number:String,vid:String?,name:String?,pkId:String?,isSuccess:((MyAssetEntity)->Unit)?=null,isFail: ((String)->Unit)?=null){
        LiveStudioRepository.sendGiftFromUserCenter(goodsid,number,name,vid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { isFail?.invoke(it.message ?: "") },
                onComplete = {},
                onNext = { response->
                    if (response.isSuccess){
                        response.data?.let { isSuccess?.invoke(it) }
                    }else{
                        isFail?.apply { invoke(response.message ?: "") }
                    }
                }
            )
    }
    /**
     * Cost is number × unit cost, and the check is strict, so an exactly equal balance passes. For
     * example, 3 × 100 = 300 against an ecoin balance of 250 shows the dialog and returns false.
     */
    fun canAffordGift(mContext: Context, number: Int, currentGift: DBResourcesGiftEntity): Boolean {
        val totalCost = number * currentGift.cost
        // costType 1 is checked against ecoin; every other cost type is checked against barley and
        // fails with a toast instead of a dialog.
        if (currentGift.costType == 1) {
            if (totalCost >  AppLocalConfig.getAsset().ecoin) {
                InsufficientCoinDialog(mContext).show()
                return false
            }
            return true
        } else {
            if (totalCost >  AppLocalConfig.getAsset().barley) {
                ToastUtil.show(mContext, R.string.msg_gift_buy_failed_barley_not_enough)
                return false
            }
            return true
        }
    }
}
