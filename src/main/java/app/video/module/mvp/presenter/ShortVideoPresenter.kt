/*
 * On the main thread the attached view gets, in order, the page, the empty state for an empty
 * first page, the load-more flag and the end of the load.
 */
package app.video.module.mvp.presenter

import app.chat.service.LotusApi
import app.video.module.mvp.view.ShortVideoView
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.qz.video.base.mvp.BasePresenter
import com.qz.video.utils.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Pages of the short videos of one type for a grid; 10 a page, start is the offset. */
class ShortVideoPresenter : BasePresenter<ShortVideoView>() {

    fun loadVideos(type: String?, start: Int) {
        addDisposable(LotusApi.getShortVideos(type ?: "", start, PAGE_SIZE)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ page ->
                val list = page?.list ?: arrayListOf()
                view?.onVideoListLoaded(list)
                if (start == 0 && list.isEmpty()) view?.showEmpty()
                // Load-more stays on only after a full page: 10 items keeps it on, while 7 items
                // at offset 20 turns it off.
                view?.setLoadMoreEnabled(list.size >= PAGE_SIZE)
                view?.onLoadFinished(start > 0)
            }, { e ->
                ToastUtils.show(EVBaseNetworkClient.getContext(), e.message)
                // A failure still reports the end of the load, with the same load-more flag a
                // success would give.
                view?.onLoadFinished(start > 0)
            }))
    }

    private companion object {
        const val PAGE_SIZE = 10
    }
}
