package lib.core.app.video.presenter

import app.chat.service.LotusApi
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.qz.video.base.mvp.BasePresenter
import com.qz.video.utils.ToastUtils
import com.talteren.bridge.model.AssetObserver
import com.talteren.network.repository.FollowFriendRepository
import com.talteren.network.repository.UserRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import lib.core.app.video.contract.ShortVideoView

/**
 * The actions on one short video: buy, like, follow its author and count a share. After a
 * purchase the video's details and the coin balance are loaded again. Failures are told in a toast.
 */
class ShortVideoPresenter : BasePresenter<ShortVideoView>() {

    /** The video bought last, whose details refreshAfterPurchase loads. */
    private var boughtClipsId: String? = null

    fun buyClips(position: Int, clipsId: String?) {
        clipsId ?: return
        addDisposable(LotusApi.getClipDetails(clipsId).onMain().subscribe({
            boughtClipsId = clipsId
            view?.onPaySuccess(position)
        }, { e -> showFailure(e) }))
    }

    fun refreshAfterPurchase() {
        UserRepository.getMyAssets().onMain().subscribe(AssetObserver(null))
        val clipsId = boughtClipsId ?: return
        addDisposable(LotusApi.getShortVideoDetail(clipsId).onMain().subscribe({ details ->
            view?.onDetailsRefreshed(0, null, details)
        }, { e -> showFailure(e) }))
    }

    /** Likes the video, or takes the like back; the answer tells which. */
    fun likeClips(position: Int, clipsId: String?) {
        clipsId ?: return
        addDisposable(LotusApi.getLikeStatus(clipsId).onMain().subscribe({ result ->
            view?.onLikeChanged(position, result.isLiked)
        }, { e -> showFailure(e) }))
    }

    fun followAnchor(position: Int, anchorName: String?, follow: Boolean) {
        val request = if (follow) FollowFriendRepository.getFollowFriends(anchorName, null)
        else FollowFriendRepository.getFollowFriendInfo(anchorName, null)
        addDisposable(request.onMain().subscribe({
            view?.onFollowChanged(position, follow)
        }, { e -> showFailure(e) }))
    }

    fun reportShare(position: Int, clipsId: String?) {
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
}
