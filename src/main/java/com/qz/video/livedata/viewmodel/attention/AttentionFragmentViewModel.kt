/*
 * Loads the friend-circle feed in pages of 20 and publishes it through wrapperLiveData. refresh
 * resets the offset, then merges the first feed page with an attention-list request, and posts one
 * wrapper only after both complete. loadMore fetches the next feed page alone and posts a wrapper
 * with only items and the has-more flag. Both paths overwrite nextOffset with the server's next
 * value, and zero or less means no more pages.
 */
package com.qz.video.livedata.viewmodel.attention

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.chat.service.AppgwRepository
import com.brivatix.common.util.DelaySchedulerUtil
import com.lorvedor.sdk.network.observer.NetworkObserver
import com.lorvedor.sdk.network.response.BaseResponse
import com.talteren.network.bean.AttentionEntityArray
import com.talteren.network.repository.appgw.AppgwRepository as CertificationRepository
import com.qz.video.bean.MultiContentEntityArray
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import java.io.Serializable

class AttentionFragmentViewModel : ViewModel() {

	val wrapperLiveData = MutableLiveData<AttentionDataWrapper>()

	private var nextOffset = 0
	private fun requestFriendCircle() {
		val dataWrapper = AttentionDataWrapper()
		DelaySchedulerUtil.applySchedulers<BaseResponse<MultiContentEntityArray>>(AppgwRepository.getFriendCircle(nextOffset, 20, null))
			.subscribe(MultiContentObserver(dataWrapper, this))
	}

	@SuppressLint("CheckResult")
	private fun loadRefreshData() {
		val entityArray = AppgwRepository.getFriendCircle(nextOffset, 20, null)
		val followIds = CertificationRepository.getAttentionList(0, 100, 0)
		val dataWrapper = AttentionDataWrapper()
		// Merge emits in arrival order, so the data type tells the two responses apart. If either
		// request errors, onComplete never runs and nothing is posted.
		DelaySchedulerUtil.applySchedulers(Observable.merge<BaseResponse<out Serializable>>(entityArray, followIds)).subscribeBy(
			onNext = {
				if (it.data is MultiContentEntityArray) {
					dataWrapper.items = it.data.objects
					nextOffset = it.data.next
					dataWrapper.hasMore = nextOffset > 0
				} else {
					// Any data that is not a feed page is cast to AttentionEntityArray.
					dataWrapper.entityArray = it.data as AttentionEntityArray
				}
			},
			onError = {
				it.printStackTrace()
			},
			onComplete = {
				wrapperLiveData.value = dataWrapper
			}
		)
	}

	/**
	 * Failures post nothing, so a failed loadMore leaves the shown list as it was.
	 */
	private class MultiContentObserver(private val dataWrapper: AttentionDataWrapper, private val model: AttentionFragmentViewModel) : NetworkObserver<MultiContentEntityArray>() {
		override fun onSuccess(t: MultiContentEntityArray?) {
			t?.also {
				dataWrapper.items = it.objects
				model.nextOffset = it.next
				dataWrapper.hasMore = model.nextOffset > 0
			}
			// Posted even when t is null, giving a wrapper with null items and hasMore false.
			model.wrapperLiveData.value = dataWrapper
		}

		override fun onFail(response: BaseResponse<MultiContentEntityArray>?) {

		}

		override fun onOtherError(e: Throwable) {

		}
	}

	fun loadMore() {
		requestFriendCircle()
	}

	fun refresh() {
		nextOffset = 0
		loadRefreshData()
	}
}
