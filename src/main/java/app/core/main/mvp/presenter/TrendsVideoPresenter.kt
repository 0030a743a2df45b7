/*
 * The shared state is shownIds. loadFirst clears it and seeds it with the opened trend, and
 * fresh() passes every page through it, so any tid already handed to the view since the last
 * initial load is dropped. Initial loads ask for the trends below tid (up=false); later loads go
 * up for newer or down for older. The plain and follow-only variants differ only in the GwRequests
 * call they wrap. Answers arrive on the main thread, and failures show a toast.
 */
package app.core.main.mvp.presenter

import app.chat.service.LotusApi
import app.core.main.mvp.view.TrendsVideoView
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.qz.video.base.mvp.BasePresenter
import com.qz.video.bean.FindEntity
import com.qz.video.utils.ToastUtils
import com.talteren.network.repository.FollowFriendRepository
import gw.api.GwRequests
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Video trends around the one opened: newer ones above it, older ones below, from everybody or
 * only from the users followed. A trend already shown is not handed on again.
 */
class TrendsVideoPresenter : BasePresenter<TrendsVideoView>() {

    /**
     * These are the tids handed to the view since the last loadFirst. HashSet.add returns false
     * for an id that is already present, which fresh() uses as its filter.
     */
    private val shownIds = HashSet<Int>()

    /** The opened trend first, then the older ones after it. */
    fun loadInitial(opened: FindEntity?, tid: Int) = loadFirst(opened, GwRequests.trendsVideoList(false, PAGE_SIZE, tid))

    fun loadFollowInitial(opened: FindEntity?, tid: Int) = loadFirst(opened, GwRequests.trendsFollowVideoList(false, PAGE_SIZE, tid))

    /** up: the trends newer than tid, else the ones older than it. */
    fun loadTrends(up: Boolean, tid: Int) = loadMore(up, GwRequests.trendsVideoList(up, PAGE_SIZE, tid))

    fun loadFollowedTrends(up: Boolean, tid: Int) = loadMore(up, GwRequests.trendsFollowVideoList(up, PAGE_SIZE, tid))

    fun likeTrends(tid: Int) {
        addDisposable(LotusApi.likeTrend(tid).onMain().subscribe({ like ->
            view?.onLikeSuccess(like)
        }, { e -> showFailure(e) }))
    }

    fun followUser(name: String?) {
        addDisposable(FollowFriendRepository.getFollowFriends(name, null).onMain().subscribe({
            view?.onFollowSuccess()
        }, { e -> showFailure(e) }))
    }

    private fun loadFirst(opened: FindEntity?, request: Observable<List<FindEntity>>) {
        // Clearing first lets a newly opened trend show trends that an earlier opening already
        // handed on.
        shownIds.clear()
        val first = ArrayList<FindEntity>()
        if (opened != null) {
            first.add(opened)
            shownIds.add(opened.tid)
        }
        addDisposable(request.onMain().subscribe({ list ->
            first.addAll(fresh(list))
            view?.showTrends(0, first)
        }, { e ->
            showFailure(e)
            // On failure the view still gets the opened trend alone, or an empty list when opened
            // was null.
            view?.showTrends(0, first)
        }))
    }

    private fun loadMore(up: Boolean, request: Observable<List<FindEntity>>) {
        addDisposable(request.onMain().subscribe({ list ->
            view?.showMoreTrends(up, fresh(list))
        }, { e -> showFailure(e) }))
    }

    private fun fresh(list: List<FindEntity>?): List<FindEntity> =
        list.orEmpty().filter { shownIds.add(it.tid) }

    private fun <T : Any> Observable<T>.onMain(): Observable<T> =
        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    private fun showFailure(e: Throwable) {
        ToastUtils.show(EVBaseNetworkClient.getContext(), e.message)
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
