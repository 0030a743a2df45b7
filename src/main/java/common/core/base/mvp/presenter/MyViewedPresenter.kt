package common.core.base.mvp.presenter

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.qz.video.base.mvp.BasePresenter
import com.qz.video.bean.video2.MyViewedVideoEntity
import com.qz.video.utils.ToastUtils
import common.core.base.mvp.view.MyViewedView
import gw.api.GwRequests
import java.io.IOException

/**
 * The watch history (the paid rooms the user watched): loads its pages, deletes one record or
 * clears them all. A failed delete or clear is told in a toast and changes nothing on screen.
 */
class MyViewedPresenter : BasePresenter<MyViewedView<MyViewedVideoEntity>>() {

    fun loadRecords(header: Map<String, String>) {
        addDisposable(GwRequests.getMyViewedVideos(header).subscribe({ page ->
            view?.onPageLoaded(page?.list?.filterNotNull() ?: emptyList(), page?.next ?: -1)
        }, { e ->
            view?.onPageLoadFailed(e is IOException)
        }))
    }

    fun deleteRecord(header: Map<String, String>, position: Int) {
        addDisposable(GwRequests.deleteMyViewed(header).subscribe({
            view?.onRecordDeleted(position)
        }, { e -> showFailure(e) }))
    }

    fun clearAllRecords(header: Map<String, String>) {
        addDisposable(GwRequests.clearMyViewed(header).subscribe({
            view?.onRecordsCleared()
        }, { e -> showFailure(e) }))
    }

    private fun showFailure(e: Throwable) {
        ToastUtils.show(EVBaseNetworkClient.getContext(), e.message)
    }
}
