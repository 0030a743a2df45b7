package app.main.module.mvp.view

import com.lorvedor.module.livestudio.bean.message.SpikeContributionInfo
import com.qz.video.mvp.bean.ContributorBean
import com.qz.video.mvp.bean.ContributorListBean

/** A screen that shows the contribution ranks of ContributionRankPresenter. */
interface RankListView {

    /** The spike (surpass) rank of [rankName]. */
    fun showSpikeDialog(result: SpikeContributionInfo?, rankName: String)

    fun showRankList(list: List<ContributorListBean>?)

    /** The signed-in user's own place. */
    fun showMyRank(result: ContributorBean?)

    /** A load ended; [hasMore] tells whether more pages can follow. */
    fun finishRefresh(hasMore: Boolean) {}
}
