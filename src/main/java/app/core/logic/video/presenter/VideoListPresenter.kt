package app.core.logic.video.presenter

import app.chat.service.LotusApi
import app.core.logic.video.view.VideoListView
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.qz.video.base.mvp.BasePresenter
import com.qz.video.utils.ToastUtils
import com.talteren.bridge.model.AssetObserver
import com.talteren.network.repository.FollowFriendRepository
import com.talteren.network.repository.UserRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The short-video pager: pages of videos (a feed type, or type "4": one user's videos), each
 * video's details, and like, follow, buy and share. Failures are told in a toast.
 */
class VideoListPresenter : BasePresenter<VideoListView>() {

    fun loadVideos(userName: String?, type: String?, start: Int) {
        val request = if (type == TYPE_USER) {
            LotusApi.getAnchorShortVideos(userName ?: "", start, PAGE_SIZE)
        } else {
            LotusApi.getShortVideos(type ?: "", start, PAGE_SIZE)
        }
        view?.onLoadingStateChanged(true)
        addDisposable(request.onMain().doFinally { view?.onLoadingStateChanged(false) }.subscribe({ page ->
            val list = page?.list ?: arrayListOf()
            if (list.isNotEmpty()) view?.onVideosLoaded(list)
            view?.onRefreshComplete(list.size >= PAGE_SIZE)
        }, { e ->
            showFailure(e)
            view?.onRefreshComplete(false)
        }))
    }

    fun loadDetails(position: Int, clipsId: String?) {
        clipsId ?: return
        addDisposable(LotusApi.getShortVideoDetail(clipsId).onMain().subscribe({ details ->
            view?.onDetailsLoaded(position, clipsId, details)
        }, { e -> showFailure(e) }))
    }

    /** Likes the video, or takes the like back; the answer tells which. */
    fun toggleLike(position: Int, clipsId: String?) {
        clipsId ?: return
        addDisposable(LotusApi.getLikeStatus(clipsId).onMain().subscribe({ result ->
            view?.onLikeChanged(position, result.isLiked)
        }, { e -> showFailure(e) }))
    }

    fun toggleFollow(position: Int, anchorName: String?, follow: Boolean) {
        val request = if (follow) FollowFriendRepository.getFollowFriends(anchorName, null)
        else FollowFriendRepository.getFollowFriendInfo(anchorName, null)
        addDisposable(request.onMain().subscribe({
            view?.onFollowChanged(position, follow)
        }, { e -> showFailure(e) }))
    }

    fun buyVideo(position: Int, clipsId: String?) {
        clipsId ?: return
        addDisposable(LotusApi.getClipDetails(clipsId).onMain().subscribe({
            view?.onBuySuccess(position)
        }, { e -> showFailure(e) }))
    }

    /** Refreshes the coin balance kept in the preferences after a purchase. */
    fun reloadAfterPurchase() {
        UserRepository.getMyAssets().onMain().subscribe(AssetObserver(null))
    }

    fun recordShare(position: Int, clipsId: String?) {
        clipsId ?: return
        addDisposable(LotusApi.getClipStatus(clipsId).onMain().subscribe({
            view?.onShareCountChanged(position)
        }, { e -> showFailure(e) }))
    }

    private fun <T : Any> Observable<T>.onMain(): Observable<T> =
        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    private fun showFailure(e: Throwable) {
        ToastUtils.show(EVBaseNetworkClient.getContext(), e.message)
    }

    private companion object {
        const val TYPE_USER = "4"
        const val PAGE_SIZE = 20
    }
}
