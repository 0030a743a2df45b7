/*
 * Loads live-room ranking, contribution, task and spike data from LiveStudioRepository and
 * publishes each result to observers through its LiveData fields. Every load runs its request on
 * the io scheduler and handles the result on the Android main thread. Results are written into the
 * matching MutableLiveData, and some calls also pass the result to a caller-supplied callback. In
 * most calls an error is only printed, and the contribution-count failure handlers do nothing, so
 * a failed request leaves the earlier values in place. The calls share no state beyond these
 * LiveData fields and can be made in any order.
 */
package com.lorvedor.module.livestudio.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lorvedor.module.livestudio.api.LiveStudioRepository
import com.lorvedor.module.livestudio.bean.message.AnchorTask
import com.lorvedor.module.livestudio.bean.message.ContributionListResponse
import com.lorvedor.module.livestudio.bean.message.ContributionMember
import com.lorvedor.module.livestudio.bean.message.ContributionNumBean
import com.lorvedor.module.livestudio.bean.message.FansLoadMoreBean
import com.lorvedor.module.livestudio.bean.message.MyTask
import com.lorvedor.module.livestudio.bean.message.SpikeContributionInfo
import com.lorvedor.module.livestudio.bean.message.SpikeResponse
import com.lorvedor.module.livestudio.fragment.ContributionListFragment
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

@Deprecated("")
class RankModel : ViewModel() {

    /**
     * Each contribution-list page, wrapped with the page number it was requested for and a
     * has-more flag, so a list can tell a first page from later ones.
     */
    val fansLoadMore = MutableLiveData<FansLoadMoreBean<ContributionListResponse>>()
    val spikeInfo = MutableLiveData<SpikeContributionInfo>()
    val spikeResult = MutableLiveData<SpikeResponse>()
    val contributionNum = MutableLiveData<ContributionNumBean>()
    val anchorTasks = MutableLiveData<ArrayList<AnchorTask>>()
    val contributionList = MutableLiveData<ContributionListResponse>()
    val myTask = MutableLiveData<MyTask>()
    /**
     * Hold at most three members taken from the head of the latest ALL or YEAR contribution list,
     * set by loadContributionList.
     */
    val allMembers = MutableLiveData<ArrayList<ContributionMember>>()
    val yearMembers = MutableLiveData<ArrayList<ContributionMember>>()

    fun loadAnchorTasks(name: String) {
        LiveStudioRepository.fetchAnchorTasks(name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ArrayList<AnchorTask>> {
                    override fun onNext(t: ArrayList<AnchorTask>) {
                        anchorTasks.value = t
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }

                    override fun onComplete() {
                    }

                })
    }

    /**
     * Page and count are sent to the repository as strings, and the spike flag as "1" or "0".
     */
    fun loadContributionList(name: String, type: String, page: Int, count: Int, isSpike: Boolean) {
        val spike = if (isSpike) "1" else "0"
        LiveStudioRepository.fetchContributionList(name, type, page.toString(), count.toString(), spike)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ContributionListResponse> {
                    override fun onNext(t: ContributionListResponse) {
                        // The has-more flag is false only when users.next is -1. For example, next
                        // = -1 gives false and next = 2 gives true. When users is null, the safe
                        // call yields null, which is not -1, so the flag is true.
                        fansLoadMore.value = FansLoadMoreBean(page, t, t.users?.next != -1)

                        // Only ALL and YEAR, matched by enum name, feed a top-three field. Any
                        // other type updates fansLoadMore alone. A missing list posts null.
                        if (type == ContributionListFragment.TYPE.ALL.name) {
                            allMembers.postValue(t.users?.list?.let { takeTopThree(it) })
                        } else if (type == ContributionListFragment.TYPE.YEAR.name) {
                            yearMembers.postValue(t.users?.list?.let { takeTopThree(it) })
                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }

                    override fun onComplete() {
                    }

                })
    }

    /**
     * Both lambdas are optional. The callback runs right after contributionNum is set, with the
     * same bean. The onFail and onOtherError handlers are empty, so a failure neither changes
     * contributionNum nor calls the callback.
     */
    fun loadContributionNum(callback: ((ContributionNumBean) -> Unit)? = null, onFinish: (() -> Unit)? = null) {
        LiveStudioRepository.fetchContributionNum()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResponseObserver<ContributionNumBean, Any>() {
                    override fun onSuccess(t: ContributionNumBean) {
                        contributionNum.value = t
                        callback?.let {
                            it(t)
                        }
                    }

                    override fun onFinish() {
                        super.onFinish()
                        onFinish?.let {
                            it()
                        }
                    }

                    override fun onFail(response: FailResponse<Any>?) {
                    }

                    override fun onOtherError(e: Throwable) {
                    }

                })
    }

    /**
     * Copies at most the first three members into a new list, leaving the input untouched. For
     * example, five members give indices 0 to 2, two members give both, and an empty input gives a
     * new empty list.
     */
    fun takeTopThree(data: ArrayList<ContributionMember>): ArrayList<ContributionMember> {
        val result = ArrayList<ContributionMember>()
        if (data.isEmpty()) {
            return result
        }
        // addAll copies the elements out of the subList view, so the returned list does not stay
        // tied to data.
        if (data.size > 3) {
            val subList = data.subList(0, 3)
            result.addAll(subList)
        } else {
            result.addAll(data)
        }
        return result
    }

    /**
     * Loads the current user's task and publishes it to myTask. On error the stack trace is
     * printed and myTask keeps its old value.
     */
    fun loadMyTask() {
        LiveStudioRepository.fetchMyTask()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<MyTask> {
                    override fun onNext(t: MyTask) {
                        myTask.value = t
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }

                    override fun onComplete() {
                    }

                })
    }

    fun submitSpike(ecoin: String, seat: String, vid: String, type: String, rankName: String, anchorName: String) {
        // the repository takes rankName before type
        LiveStudioRepository.submitSpike(ecoin, seat, vid, rankName, type, anchorName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<SpikeResponse> {
                    // Whatever spike response arrives is published as is, with no check of its
                    // content.
                    override fun onNext(t: SpikeResponse) {
                        spikeResult.value = t
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }

                    override fun onComplete() {
                    }

                })
    }

    /**
     * vid may be null and is passed straight to the repository. The callback, if given, runs after
     * spikeInfo has been updated.
     */
    fun loadSpikeInfo(rankName: String, type: String, anchorName: String, vid: String?, callback: ((SpikeContributionInfo) -> Unit)? = null) {
        LiveStudioRepository.fetchSpikeContributionInfo(rankName, type, anchorName, vid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<SpikeContributionInfo> {
                    override fun onNext(t: SpikeContributionInfo) {
                        // The requested rankName is written onto the response before it is
                        // published, so observers of spikeInfo can read which rank the data
                        // belongs to.
                        t.rankName = rankName
                        spikeInfo.value = t
                        callback?.let {
                            it(t)
                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }

                    override fun onComplete() {
                    }

                })
    }

}
