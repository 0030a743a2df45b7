/*
 * Decides whether a new user's award entry is shown, loads the award list, and shows a claim
 * dialog on request or automatically from a timer. refreshStatus fetches user info, checks whether
 * a 24-hour window after registration is still open, then fetches the award list and posts the
 * countdown, the list and the entry's visibility to LiveData. showRewardDialog reads the list
 * already posted, so it shows nothing until refreshStatus has delivered a non-empty list. The
 * dialog's claim check queries the award status, and RewardClaimObserver shows a toast with the
 * result and then calls refreshStatus again.
 */
package com.lorvedor.module.livestudio.model

import android.os.SystemClock
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.lorvedor.sdk.network.session.UserSession
import com.brivatix.common.util.ToastUtil
import com.brivatix.ui.dialog.ReceiveAwardDialog
import com.talteren.network.AppConfig
import com.talteren.network.bean.AwardListEntity
import com.talteren.network.repository.UserRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

internal class NewUserAwardModel : ViewModel() {

    // Time after registration during which the award entry is shown
    private val oneDayMillis = 24 * 60 * 60 * 1000
    /**
     * Starts true so the entry stays hidden until refreshStatus sees a registration time inside
     * the window; it is written in doOnNext on the io thread and read later in onNext.
     */
    private var awardExpired = true
    val countdownMillis: MutableLiveData<Long> = MutableLiveData()
    val awardList: MutableLiveData<ArrayList<AwardListEntity>> = MutableLiveData()
    val entryVisible: MutableLiveData<Boolean> = MutableLiveData()
    private var rewardDialog: ReceiveAwardDialog? = null
    private var rewardShown: Boolean = false
    private var autoShowTimer: Disposable? = null

    fun refreshStatus() {
        UserRepository.getUserInfoByAnchor(UserSession.getUserName())
            .subscribeOn(Schedulers.io())
            .doOnNext {
                val nowTime = System.currentTimeMillis()
                // Despite its name this holds the deadline; e.g. registered at 1,000,000 ms gives
                // 87,400,000, so at now 80,000,000 it posts 7,400,000, while at now 90,000,000 it
                // only marks the award expired.
                val registerTime = it.registerTime + oneDayMillis
                val remaining = registerTime - nowTime
                if (registerTime < nowTime) {
                    awardExpired = true
                } else {
                    countdownMillis.postValue(remaining)
                    awardExpired = false
                }
            }
            .flatMap {
                UserRepository.getAwardList()
            }
            .doOnNext {
                awardList.postValue(it)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { }, onComplete = { }, onNext = {
                entryVisible.postValue(!awardExpired && !it.isNullOrEmpty())
            })
    }

    fun showRewardDialog(fragmentManager: FragmentManager) {
        val awards = arrayListOf<ReceiveAwardDialog.AwardItem>()
        // Reads the last value delivered on the main thread, so a list still being posted by
        // refreshStatus is not seen yet.
        awardList.value?.forEach {
            awards.add(ReceiveAwardDialog.AwardItem(it.desc, it.icon, it.number))
        }
        if (awards.isEmpty()) {
            return
        }
        // Set before the dialog is built, so startAutoShow and its timer stop trying once any
        // dialog has been shown.
        rewardShown = true
        rewardDialog = ReceiveAwardDialog.Builder(fragmentManager)
            .setAwards(awards)
            .setDescription(AppConfig.registerAwardDesc)
            .setReceivedCheck {
                UserRepository.getAwardStatus()
                    .doOnNext {
                        // Delay before the result is handled and the status refreshed
                        SystemClock.sleep(2000)
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(RewardClaimObserver(this))
                // Returned at once after starting the request; the claim result arrives later
                // through RewardClaimObserver.
                true
            }
            .build()
        rewardDialog?.showDialog()
    }

    fun startAutoShow(fragmentManager: FragmentManager) {
        // Disposes a running timer so repeated calls do not leave several timers alive.
        if (autoShowTimer != null && !autoShowTimer!!.isDisposed) {
            autoShowTimer?.dispose()
        }
        if (rewardShown) {
            return
        }
        // First tick comes after 5 seconds, then one every 5 seconds, with no practical limit
        // until it is disposed.
        autoShowTimer = Observable
            .interval(5, 5, TimeUnit.SECONDS)
            .take(Long.MAX_VALUE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { },onComplete = { }, onNext = {
                if (!rewardShown) {
                    showRewardDialog(fragmentManager)
                    // Stops the timer after the first attempt even when awardList was empty and no
                    // dialog appeared; only another startAutoShow call starts it again.
                    autoShowTimer?.dispose()
                }
            })
    }

    class RewardClaimObserver(val model: NewUserAwardModel) : ResponseObserver<Any, Any>() {

        override fun onSuccess(t: Any) {
            ToastUtil.show(EVBaseNetworkClient.ContextProvider.getContext(), "领取成功")
        }

        override fun onFail(response: FailResponse<Any>?) {
            ToastUtil.show(EVBaseNetworkClient.ContextProvider.getContext(), response?.message)
        }

        override fun onOtherError(e: Throwable) {
            ToastUtil.show(EVBaseNetworkClient.ContextProvider.getContext(), "领取异常")
        }

        override fun onFinish() {
            super.onFinish()
            // Runs after success, failure or error alike, so the entry and the list are reloaded
            // after every claim attempt.
            model.refreshStatus()
        }
    }
}
