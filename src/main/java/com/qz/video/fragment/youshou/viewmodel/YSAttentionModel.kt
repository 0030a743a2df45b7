/*
 * Holds the results of requests for the user's attention list and for follow actions, and
 * publishes them to observers through LiveData. A page request sends its result to one of two
 * streams, chosen by page size: sizes above 4 go to pagedAttentionData and smaller ones go to
 * attentionData. Every failed page request posts null to attentionData, even when the request was
 * a paged one. A follow request shows a toast for its outcome, and on success it also posts to
 * followState.
 */
package com.qz.video.fragment.youshou.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.chat.service.LotusApi
import com.lorvedor.sdk.network.observer.NetworkObserver
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.response.FailResponse
import com.talteren.network.bean.AttentionEntityArray
import com.talteren.network.repository.appgw.AppgwRepository
import com.qz.video.bean.DataEntity
import com.qz.video.utils.ToastUtils
import com.rose.lily.R

class YSAttentionModel : ViewModel() {
    /**
     * Receives successful results of requests with pageCount 4 or less, and receives null after
     * any failed list request.
     */
    val attentionData = MutableLiveData<AttentionEntityArray>()
    /**
     * Only written when pageCount is above 4, and never set to null by the failure branches.
     */
    val pagedAttentionData = MutableLiveData<AttentionEntityArray>()
    /**
     * Only ever receives true, because the post sits inside the result.data check.
     */
    val followState = MutableLiveData<Boolean>()

    fun follow(activity: Context, ids: String, callback: () -> Unit) {
        // The observer keeps the Context and this model for the life of the request, so both stay
        // reachable until it completes.
        LotusApi.followByNames(ids).subscribe(FollowObserver(activity, this, callback))
    }

    class FollowObserver(
        private val context: Context,
        private val model: YSAttentionModel,
        private val onFinish: () -> Unit
    ) : ResponseObserver<DataEntity, Any>() {
        override fun onSuccess(result: DataEntity) {
            try {
                if (result.data) {
                    ToastUtils.showIconToast(
                        context,
                        R.drawable.icon_tool_operate_success,
                        R.string.msg_follow_success
                    )

                    // result.data is known to be true at this point.
                    model.followState.postValue(result.data)

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onFail(response: FailResponse<Any>?) {
            ToastUtils.showIconToast(
                context,
                R.drawable.icon_tool_operate_failed,
                R.string.msg_follow_failed
            )
        }

        override fun onOtherError(e: Throwable) {
            ToastUtils.showToast(context, R.string.msg_network_bad_check_retry)
        }

        /**
         * The caller's callback runs after the base class finishes its own handling.
         */
        override fun onFinish() {
            super.onFinish()
            onFinish.invoke()
        }
    }

    fun requestAttentions(context: Context, index: Int = 0, pageCount: Int = 4) {
        AppgwRepository.getAttentionList(index, pageCount, 0).subscribe(object : NetworkObserver<AttentionEntityArray>() {
            override fun onFail(response: BaseResponse<AttentionEntityArray>?) {
                attentionData.postValue(null)
            }

            override fun onOtherError(e: Throwable) {
                attentionData.postValue(null)
            }

            override fun onSuccess(data: AttentionEntityArray?) {
                // The same threshold of 4 is requestAttentions' default. For example,
                // loadAttentions with its default of 9 routes to pagedAttentionData, and
                // requestAttentions with its default of 4 routes to attentionData.
                if (pageCount > 4) {
                    pagedAttentionData.postValue(data)
                } else {
                    attentionData.postValue(data)
                }
            }
        })

    }

    /**
     * Sends the same request with a default page size of 9, so its successful results reach
     * pagedAttentionData.
     */
    fun loadAttentions(context: Context, index: Int = 0, pageCount: Int = 9) {
        requestAttentions(context, index, pageCount)
    }
}
