package app.core.base.mvp.presenter

import app.core.base.mvp.view.SwipeView
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.qz.video.base.mvp.BasePresenter
import com.qz.video.utils.ToastUtils
import gw.api.GwRequests

/**
 * The swipe cards: loads the users page by page (the server's next cursor is kept between
 * loads, -1 once the list is over) and sends a card's skip, like or pickup by the user's name.
 */
class SwipePresenter : BasePresenter<SwipeView>() {

    private var next = 0

    fun loadItems() {
        if (next < 0) {
            view?.showItems(emptyList())
            return
        }
        val map = hashMapOf("start" to next.toString(), "count" to PAGE_SIZE.toString())
        addDisposable(GwRequests.getSlidePlayers(map).subscribe({ page ->
            next = page.next
            view?.showItems(page.list?.filterNotNull() ?: emptyList())
        }, { e ->
            showFailure(e)
            view?.showEmptyState()
        }))
    }

    fun skipUser(name: String?) {
        addDisposable(GwRequests.setPlayerDislike(nameParams(name)).subscribe({}, { e -> showFailure(e) }))
    }

    fun favoriteUser(name: String?) {
        addDisposable(GwRequests.setPlayerLike(nameParams(name)).subscribe({}, { e -> showFailure(e) }))
    }

    fun connectUser(index: Int, name: String?) {
        addDisposable(GwRequests.pickupPlayer(nameParams(name)).subscribe({ tease ->
            view?.onTease(tease, index)
        }, { e -> showFailure(e) }))
    }

    private fun nameParams(name: String?): Map<String, String> = hashMapOf("name" to (name ?: ""))

    private fun showFailure(e: Throwable) {
        ToastUtils.show(EVBaseNetworkClient.getContext(), e.message)
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
