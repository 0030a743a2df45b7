/*
 * Handles the contributor-list response for ContributionRankPresenter, reading the view through
 * the presenter at each step, so a null view skips the UI calls. Success shows the list and the
 * user's own rank. A failure shows the server message as a toast. Success, failure and other
 * errors all call finishRefresh(false).
 */
package app.presenter.rank

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.ToastUtil
import com.qz.video.mvp.bean.ContributorBean

class ContributorListObserver(private val presenter: ContributionRankPresenter) : ResponseObserver<ContributorBean,Any>() {
    override fun onSuccess(contributorBean: ContributorBean) {
        presenter.view?.showRankList(contributorBean.users.list)
        presenter.view?.showMyRank(contributorBean)
        // Every result path stops the refresh indicator.
        presenter.view?.finishRefresh(false)
    }

    override fun onFail(failResponse: FailResponse<Any>?) {
        presenter.view?.finishRefresh(false)
        // With no fail response there is no message to show, so only the refresh is stopped.
        if (failResponse==null){
            return
        }
        ToastUtil.show(EVBaseNetworkClient.context, failResponse.message)
    }

    override fun onOtherError(throwable: Throwable) {
        presenter.view?.finishRefresh(false)

    }

    override fun onFinish() {
        super.onFinish()
    }

}
