/*
 * Loads contribution rankings for a rank list view. loadContribution first fetches per-type entry
 * counts into countsByType. Its onFinish then builds the contributor-list request, using that map
 * to choose the count, and hands the result to ContributorListObserver, which updates this
 * presenter's view. loadSpikeRank is separate: it fetches one spike contribution record and shows
 * it in a dialog. Type codes 0 to 3 map to ALL, DAY, WEEK and YEAR in both paths.
 */
package app.presenter.rank

import gw.api.GwRequests
import app.main.module.mvp.view.RankListView
import com.lorvedor.module.livestudio.api.LiveStudioRepository
import com.lorvedor.module.livestudio.bean.message.ContributionNumBean
import com.lorvedor.module.livestudio.bean.message.SpikeContributionInfo
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.qz.video.base.mvp.BasePresenter
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class ContributionRankPresenter : BasePresenter<RankListView>() {

    /**
     * Maps a rank type code to its configured entry count. It is null until loadContribution runs,
     * and each call replaces it with a new empty map.
     */
    private var countsByType: HashMap<Int, Int>? = null

    fun getCountsByType(): HashMap<Int, Int>? {
        return countsByType
    }

    fun loadSpikeRank(anchorName: String, rankName: String, type: Int) {
        val map = HashMap<String, String>()
        map["anchorName"] = anchorName
        map["rankName"] = rankName
        // Any type other than 0 to 3 leaves st as "", and that empty value is what gets passed to
        // the fetch.
        var st = ""
        when (type) {
            0 -> {
                st = "ALL"
            }
            1 -> {
                st = "DAY"
            }
            2 -> {
                st = "WEEK"
            }
            3 -> {
                st = "YEAR"
            }
        }
        map["type"] = st
        // The result goes to the view's dialog together with rankName. An error is only printed,
        // and the user sees nothing.
        LiveStudioRepository.fetchSpikeContributionInfo(rankName, st, anchorName, null).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<SpikeContributionInfo> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: SpikeContributionInfo) {
                view?.showSpikeDialog(t, rankName)
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
            }

            override fun onComplete() {
            }
        })
    }

    fun loadContribution(mUserName: String, type: String, displaySurpass: Int) {
        // Resetting before the fetch keeps counts from an earlier call from leaking into this one.
        countsByType = HashMap()
        LiveStudioRepository.fetchContributionNum().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<ContributionNumBean, Any>() {
                override fun onSuccess(contributorSettingListEntity: ContributionNumBean) {
                    // A null rankNum adds nothing. When two entries share a type, the later one
                    // overwrites the earlier.
                    contributorSettingListEntity.rankNum?.forEach {
                        val type = it.type
                        val count = it.count
                        getCountsByType()!![type] = count
                    }
                }

                override fun onFail(failResponse: FailResponse<Any>?) {

                }

                override fun onOtherError(throwable: Throwable) {

                }

                // The list request is built here, after onSuccess has had its chance to fill
                // countsByType, so the count lookup sees whatever was collected by then.
                override fun onFinish() {
                    super.onFinish()
                    val map = HashMap<String, String>()
                    map["name"] = mUserName
                    // A type string other than "0" to "3" leaves the "type" key out of the
                    // request.
                    when (type) {
                        "0" -> {
                            map["type"] = "ALL"
                        }
                        "1" -> {
                            map["type"] = "DAY"
                        }
                        "2" -> {
                            map["type"] = "WEEK"
                        }
                        "3" -> {
                            map["type"] = "YEAR"
                        }
                    }
                    map["start"] = "0"
                    // Falls back to 20 entries when no count is configured for the rank type
                    val countType = getCountsByType()
                    // Worked example: type "1" with counts {1=50} gives "50", and with counts {}
                    // gives "20". type must parse as an Int here.
                    map["count"] = if (countType == null) "20" else if (countType[type.toInt()] == null) "20" else countType[type.toInt()].toString()
                    map["displaySurpass"] = displaySurpass.toString()
                    // The observer gets this presenter so it can reach the current view when the
                    // list arrives.
                    GwRequests.contributorList(map).subscribe(ContributorListObserver(this@ContributionRankPresenter))
                }
            })
    }
}
