/*
 * A seat view that starts hidden and is shown only in the layout editor. A click passes the host
 * context, recording flag and seat info to a handler only when a host context is held, and logs
 * the throne analytics event every time. The seat request is a lambda that first checks the cached
 * coin balance against the seat's next price, and asks the model to take the seat only if the
 * balance is enough.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.lorvedor.module.livestudio.dialog.InsufficientCoinDialog
import com.lorvedor.module.livestudio.util.LiveStudioParams2
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioChairBinding
import com.brivatix.common.lifecycle.ImpLifeCycleObserver
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.bean.SingleSeatInfoEntity
import com.talteren.network.model.LiveStudioModel
import com.talteren.network.util.AnalyticsEvents

class LiveStudioChairView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs),
    ImpLifeCycleObserver {

    private val binding = ViewLiveStudioChairBinding.inflate(LayoutInflater.from(context), this, true)
    private lateinit var lvModel: LiveStudioModel
    private var hostContext: Context? = null
    private var isRecording: Boolean = false
    private var seatInfo: SingleSeatInfoEntity? = null


    init {
        // Hidden by default; isInEditMode makes it visible so the layout preview has content to
        // show.
        visibility = View.GONE
        if (isInEditMode) {
            visibility = View.VISIBLE
        }
        setOnClickListener(this::onSeatClicked)
    }

    //点击王座按钮
    private fun onSeatClicked(v: View) {
        hostContext?.let {
            handleSeatClick(it, isRecording, seatInfo)
        }
        AnalyticsEvents.onEvent(AnalyticsEvents.throneEvent)
    }

    private fun checkBalance(): Boolean {
        val asset = AppLocalConfig.getAsset()
        // A null seatInfo makes the price 0, so the check passes. For example, ecoin 50 against
        // next_ecoin 80 fails and shows the top-up dialog, while 80 against 80 passes because the
        // comparison is strict.
        return if (asset.ecoin < (seatInfo?.next_ecoin ?: 0)) {
            hostContext?.let { InsufficientCoinDialog(it).setMessage("你的账户余额不足，请先充值").show() }
            false
        } else {
            true
        }
    }

    // 余额足够时按当前座位信息请求抢座
    private fun requestFightSeat(): () -> Unit = {
        if (checkBalance()) {
            // seatInfo is read when the lambda runs, not when it is built, so the level and price
            // sent are the ones current at that moment; a null seatInfo skips the request.
            seatInfo?.let {
                lvModel.takeSeat(
                    LiveStudioParams2.nickName,
                    LiveStudioParams2.liveId, it.level, it.next_ecoin
                )
            }
        }
    }

    private fun handleSeatClick(
        context: Context,
        isRecording: Boolean,
        singleSeatInfoEntity: SingleSeatInfoEntity?
    ) {

    }

    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Once the context is cleared, later clicks skip handleSeatClick, and a failed balance
        // check returns false without showing the dialog.
        hostContext = null
    }
}
