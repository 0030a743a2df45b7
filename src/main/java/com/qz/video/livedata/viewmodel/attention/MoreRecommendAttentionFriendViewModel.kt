/*
 * Loads recommended accounts in pages of 9 and follows chosen ones, reporting through LiveData and
 * toasts. loadRecommendList requests the page at nextPage, replaces listLiveData with that page on
 * success and stores the server's next value; refresh resets it to 0 first. followUsers sends the
 * ids string in one call. It sets followLiveData to true only when the response data is true;
 * false gets a failure toast. Server failures show the server message if present, and other errors
 * show a network toast.
 */
package com.qz.video.livedata.viewmodel.attention

import androidx.lifecycle.MutableLiveData
import app.chat.service.LotusApi
import com.brivatix.common.util.ToastUtil
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.NetworkObserver
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.response.FailResponse
import com.talteren.network.bean.AttentionEntity
import com.talteren.network.bean.AttentionEntityArray
import com.talteren.network.jetpackmvvm.BaseViewModel
import com.talteren.network.repository.appgw.AppgwRepository
import com.qz.video.bean.DataEntity
import com.qz.video.utils.ToastUtils
import com.rose.lily.R

class MoreRecommendAttentionFriendViewModel : BaseViewModel() {
	private var nextPage = 0
	val listLiveData = MutableLiveData<MutableList<AttentionEntity>>()
	val followLiveData = MutableLiveData<Boolean>()

	fun followUsers(ids: String) {
		// An empty string skips the request: no toast, and followLiveData is left as is.
		if (ids.isEmpty()) return
		LotusApi.followByNames(ids).subscribe(object : ResponseObserver<DataEntity, Any>() {
			override fun onSuccess(t: DataEntity) {
				if (t.data) {
					ToastUtils.showIconToast(
						EVBaseNetworkClient.context,
						R.drawable.icon_tool_operate_success,
						R.string.msg_follow_success
					)
					// LiveData only accepts value on the main thread, so this callback must run
					// there.
					followLiveData.value = true
				} else {
					ToastUtils.showIconToast(
						EVBaseNetworkClient.context,
						R.drawable.icon_tool_operate_failed,
						R.string.msg_follow_failed
					)
				}
			}

			override fun onFail(response: FailResponse<Any>?) {
				response?.message?.let {
					ToastUtil.showToast(EVBaseNetworkClient.context, it)
				}
			}

			override fun onOtherError(e: Throwable) {
				showNetworkError()
			}

		})
	}

	fun loadRecommendList() {
		val call = AppgwRepository.getAttentionList(nextPage, 9, 0)
		call.subscribe(object : NetworkObserver<AttentionEntityArray>() {
			override fun onFail(response: BaseResponse<AttentionEntityArray>?) {
				response?.message?.let {
					ToastUtil.showToast(EVBaseNetworkClient.context, it)
				}
			}

			override fun onOtherError(e: Throwable) {
				showNetworkError()
			}

			override fun onSuccess(t: AttentionEntityArray?) {
				if (t != null) {
					// Each page replaces the list rather than appending, so observers see only the
					// latest page.
					listLiveData.value = (t.list)
					nextPage = t.next
				} else {
					// A null body is shown as a network error and nextPage keeps its old value.
					showNetworkError();
				}
			}

		})
	}

	fun refresh() {
		nextPage = 0
		loadRecommendList()
	}

	private fun showNetworkError() {
		ToastUtil.showToast(EVBaseNetworkClient.context, R.string.msg_network_bad_check_retry)
	}
}
