/*
 * Runs the ranking request on the io scheduler and hands its list to the attached view on the main
 * thread; a failure only shows a toast.
 */
package app.video.module.mvp.presenter

import app.chat.service.LotusApi
import app.video.module.mvp.view.RankDetailsView
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.qz.video.base.mvp.BasePresenter
import com.qz.video.utils.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Loads the income and consume rankings of one period ("weekall", ...), the first 100 places. */
class RankDetailsPresenter : BasePresenter<RankDetailsView>() {

    /**
     * A null type is sent to the server as null but reported to the view as an empty string.
     */
    fun loadRankList(type: String?) {
        addDisposable(LotusApi.getRankList(0, 100, type)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list -> view?.onRankDataLoaded(type ?: "", list) },
                { e -> ToastUtils.show(EVBaseNetworkClient.getContext(), e.message) }))
    }
}
