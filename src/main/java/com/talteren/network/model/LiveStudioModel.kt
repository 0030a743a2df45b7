/*
 * Loads live-room data through RoomRepository and StudioRepository, running requests on the io
 * scheduler and posting results to LiveData on the main thread. It also keeps an elapsed-time
 * counter: startTimer adds one second per tick to elapsedMillis and publishes the result as text
 * through getTimerText(). timerDisposable is shared by startTimer, which cancels any earlier timer
 * before starting, and onCleared, which stops the timer when the model goes away. Request failures
 * mostly toast or log and post nothing, so observers keep their previous value.
 */
package com.talteren.network.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.ToastUtil
import com.brivatix.common.util.CountDownTimerHelper
import com.brivatix.common.util.JsonUtils
import com.brivatix.common.util.LogUtils
import com.brivatix.common.util.TimeFormatter
import com.talteren.network.bean.RecommendUserEntity
import com.talteren.network.bean.RoomInfoEntity
import com.talteren.network.bean.SeatInfoEntity
import com.talteren.network.bean.studio.EmptyStudioEntity
import com.talteren.network.bean.studio.StudioEntity
import com.talteren.network.repository.RoomRepository
import com.talteren.network.repository.StudioRepository
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import lib.network.res.R
import java.util.concurrent.TimeUnit

class LiveStudioModel : androidx.lifecycle.ViewModel() {

    /**
     * Set from onSubscribe, so it refers to the running timer only once subscription has happened.
     */
    var timerDisposable: Disposable?=null

    private val timerTextLiveData=MutableLiveData<String>()
    fun getTimerText():MutableLiveData<String> {
        return timerTextLiveData
    }

    val studioLiveData = MutableLiveData<StudioEntity>()

    private val emptyStudioLiveData = MutableLiveData<EmptyStudioEntity>()
    /**
     * 直播间信息
     */
    val roomInfoLiveData = MutableLiveData<RoomInfoEntity>()

    /**
     * 坐席信息
     */
    val seatInfoLiveData = MutableLiveData<BaseResponse<SeatInfoEntity>>()

    /**
     * startTimer never resets this, so a restarted timer continues from the total already counted.
     */
    var elapsedMillis: Long = 0

    /**
     * 推荐用户
     */
    private val recommendUsersLiveData =
        MutableLiveData<ArrayList<RecommendUserEntity>>()




    fun loadRoomInfo(vid: String?,roomid:String?) {
        RoomRepository.getRoomInfo(vid,roomid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<BaseResponse<RoomInfoEntity>, Any>() {
                override fun onSuccess(t: BaseResponse<RoomInfoEntity>) {
                     LogUtils.info("LiveStudioModel",t.toString())
                    // Only the payload is posted; it may be null if the response carries no data.
                    roomInfoLiveData.postValue(t.data)
                }

                override fun onFail(response: FailResponse<Any>?) {
                    ToastUtil.showText(EVBaseNetworkClient.context, response?.message)
                }

                override fun onOtherError(e: Throwable) {

                }

            })
    }

    fun takeSeat(vid: String?, name: String?, level: Int, ecoin: Int) {
        RoomRepository.getSeatInfo(vid, name, level, ecoin)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<BaseResponse<SeatInfoEntity>, Any>() {
                override fun onSuccess(t: BaseResponse<SeatInfoEntity>) {
                     LogUtils.info("LiveStudioModel", JsonUtils.toJson(t))
                    // The whole response is posted, so observers can inspect its status and not
                    // only the seat data.
                    seatInfoLiveData.postValue(t)
                }

                override fun onFail(response: FailResponse<Any>?) {
                    LogUtils.error("LiveStudioModel",response?.message)
                    // Shows a fixed failure text rather than the server message, which is only
                    // logged.
                    ToastUtil.showRes(
                        EVBaseNetworkClient.context,
                        R.string.fight_seat_failure
                    )
                }

                override fun onOtherError(e: Throwable) {
                    LogUtils.error("LiveStudioModel",e.message)
                }

            })
    }

    fun startTimer(){
        // Cancelling first keeps two timers from incrementing elapsedMillis at once.
        timerDisposable?.dispose()
        // 每秒触发一次，累加计时并刷新显示
        Observable.just("")
            .delay(1, TimeUnit.SECONDS)
            .repeat()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                    timerDisposable = d
                }

                override fun onNext(t: String) {
                    elapsedMillis +=1000
                    // Example: at 3,723,000 ms the parts are 1 hour, 2 minutes, 3 seconds, and
                    // only hours and minutes go into the text.
                    val d: CountDownTimerHelper.TimeParts = formatDuration(elapsedMillis)
                    val str: String =
                        TimeFormatter.twoDigits(d.hours.toString()) + ":" + TimeFormatter.twoDigits(d.minutes.toString())
                    getTimerText().postValue(str)
                }

                override fun onError(e: Throwable) {

                }

                override fun onComplete() {

                }
            })
    }


    fun loadStudio(isLiving:Boolean,vid: String) {

        StudioRepository.getStudio(isLiving,vid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<StudioEntity, Any>() {
                override fun onSuccess(t: StudioEntity) {
                    studioLiveData.postValue(t)
                }

                override fun onFail(response: FailResponse<Any>?) {
                }

                override fun onOtherError(e: Throwable) {
                }

            })
    }

    /**
     * Splits milliseconds into whole hours, minutes and seconds by integer division and remainder.
     * Negative input would give truncated negative parts, so each is clamped to 0, e.g. -5000 ms
     * gives 0, 0 and -5 seconds, which becomes 0.
     */
    private fun formatDuration(millis: Long): CountDownTimerHelper.TimeParts {
        val hours     = millis / (1000L * 60L * 60L)
        val minutes   = (millis % (1000L * 60L * 60L)) / (1000L * 60L)
        val seconds   = (millis % (1000L * 60L)) / 1000L
        val h = if (hours   < 0) 0L else hours
        val m = if (minutes < 0) 0L else minutes
        val s = if (seconds < 0) 0L else seconds
        return CountDownTimerHelper.TimeParts(h, m, s)
    }

    override fun onCleared() {
        super.onCleared()
        // Without this the repeating timer would keep running after the model is gone.
        timerDisposable?.dispose()
    }
}
