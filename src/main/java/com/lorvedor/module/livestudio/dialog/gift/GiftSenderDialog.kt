/*
 * Runs a bottom sheet that sends the gift held in sendState and merges repeated single sends into
 * one request. Choosing a list option, or a number from the custom input dialog, sets
 * selectedCount and calls addGiftCount, which adds to pendingCount, shows a bubble and starts the
 * button countdown. A count of 1 restarts a short timer that submits the batch later, while any
 * larger count cancels the timer and submits at once. submitPendingGifts passes the total to
 * GiftModel.sendGift; success reaches sendState's isSuccess with that count, and failure text
 * becomes a toast.
 */
package com.lorvedor.module.livestudio.dialog.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvedor.module.livestudio.adapter.ContinuousDeliveryAdapter
import com.lorvedor.module.livestudio.databinding.LiveStudioDialogContinuousDeliveryBinding
import com.lorvedor.module.livestudio.dialog.CustomDeliveryInputDialog
import com.lorvedor.module.livestudio.model.GiftModel
import com.lorvedor.module.livestudio.view.ContinuousSendButton
import com.brivatix.common.util.ToastUtil
import com.brivatix.ui.dialog.BaseBottomDialog
import com.talteren.network.AppConfig
import com.talteren.network.bean.MyAssetEntity
import com.brivatix.resources.room.entities.DBResourcesGiftEntity
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 礼物发送管理（连送计时）
 *
 */
class GiftSenderDialog protected constructor() : BaseBottomDialog(null) {
    /**
     * Amount that a tap on the send button adds again; reset to 0 after each submit and when the
     * timer completes.
     */
    private var selectedCount = 0
    /**
     * Running total of counts not yet sent; taps of 1 accumulate here until the timer or a larger
     * count submits them.
     */
    private var pendingCount = 0
    private lateinit var binding: LiveStudioDialogContinuousDeliveryBinding
    private val giftModel: GiftModel by lazy { ViewModelProvider(this).get(GiftModel::class.java) }
    /**
     * Must be set by the caller before any gift is sent, since sendGift and SendGiftResult
     * dereference it with !!; dismiss clears it.
     */
    var sendState: GiftSendState? = null
    private var timerDisposable: Disposable? = null

    override fun getDimAmount(): Float = 0f

    override fun dialogHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * Stopping the timer here keeps a pending batch from being submitted after the dialog closes.
     */
    override fun dismiss() {
        super.dismiss()
        cancelComboTimer()
        sendState = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LiveStudioDialogContinuousDeliveryBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // recyclerView
        val list = arrayListOf<String>()
        AppConfig.giftSendingOptionList.forEach {
            list.add(it.toString())
        }
        list.add("自定义")

        binding.recyclerView.apply {
            // reverseLayout is true, so the first option sits at the bottom and the trailing
            // custom entry at the top.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true)
            adapter = ContinuousDeliveryAdapter(list) { position ->
                if (position < list.size - 1) {
                    selectedCount = list[position].toInt()
                    addGiftCount(selectedCount)
                } else {
                    binding.btnContinuousSendGift.setInitialText("1")
                    CustomDeliveryInputDialog(binding.root.context) { count ->
                        selectedCount = count
                        addGiftCount(selectedCount)
                    }.show()
                }
            }
        }

        // btnContinuousSendGift
        binding.btnContinuousSendGift.apply {
            // Closes the dialog when the button reports onSend.
            callback = object : ContinuousSendButton.SendCallback {
                override fun onSend() {
                    dismiss()
                }

            }
            setOnClickListener(::onSendButtonClick)
        }

        // viewContainer
        binding.viewContainer.setOnClickListener(::onOverlayClick)

    }

    /**
     * Emits second, second-1 … 0 once per second, and submits when the value is 1. For second = 3
     * the values 3, 2, 1, 0 arrive at 0 s, 1 s, 2 s and 3 s, so the batch is sent about two
     * seconds after the last single tap, and selectedCount is cleared at completion.
     */
    private fun startComboTimer(second: Long) {
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(1 + second)
            .map { second - it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    // Kept so a later tap or dismiss can cancel this countdown before it submits.
                    timerDisposable = d
                }

                override fun onNext(timerNumber: Long) {
                    if (timerNumber == 1L) submitPendingGifts()
                }

                override fun onError(e: Throwable) {}

                override fun onComplete() {
                    selectedCount = 0
                }
            })
    }

    private fun cancelComboTimer() {
        timerDisposable?.let {
            if (it.isDisposed.not()) it.dispose()
        }
    }

    /**
     * Repeats the last chosen amount; once a submit has reset selectedCount to 0, the tap does
     * nothing until an option is chosen again.
     */
    private fun onSendButtonClick(view: View) {
        if (selectedCount > 0) addGiftCount(selectedCount)
    }

    private fun addGiftCount(addCount: Int) {
        pendingCount += addCount
        binding.giftBubbleView.showBubble(addCount, 2000)
        binding.btnContinuousSendGift.startCountdown()
        // INVISIBLE rather than GONE, so the list keeps its layout space after the first choice.
        if (binding.recyclerView.isVisible) binding.recyclerView.visibility = View.INVISIBLE

        // Example: taps of 1, 1, then 10 give pendingCount 12, and the 10 sends all 12 at once;
        // taps of 1, 1 and a pause send 2 when the timer reaches 1.
        if (addCount == 1) {
            cancelComboTimer()
            startComboTimer(3)
        } else {
            cancelComboTimer()
            submitPendingGifts()
        }
    }

    private fun submitPendingGifts() {
        sendGift(pendingCount)
        pendingCount = 0
    }

    private fun sendGift(count: Int) {
        giftModel.sendGift(
            sendState!!.currentGift.id.toString(),
            count.toString(), null, null, null,
            isSuccess = SendGiftResult(this, count),
            isFail = SendGiftToast1(this)
        )

        // Clearing this makes further taps on the send button inert until an option is chosen
        // again.
        selectedCount = 0
    }

    private fun onOverlayClick(view: View) {
        dismiss()
    }

    /** The gift being sent in combos, and who hears of each accepted send (new balance, count). */
    class GiftSendState(val currentGift: DBResourcesGiftEntity, val isSuccess: (MyAssetEntity, Int) -> Unit)

}

/**
 * Failure handler for sendGift: shows the error text as a toast in the dialog's context.
 */
private class SendGiftToast1(private val dialog: GiftSenderDialog) : Function1<String, Unit> {
    override fun invoke(input: String) {
        ToastUtil.show(dialog.getContext(), input)
    }

}

/**
 * Success handler that carries the count of its own request, so the listener learns how many gifts
 * that accepted send covered.
 */
private class SendGiftResult(private val dialog: GiftSenderDialog, private val count: Int) : Function1<MyAssetEntity, Unit> {
    override fun invoke(praiseResultModel: MyAssetEntity) {
        dialog.sendState!!.isSuccess(praiseResultModel, count)
    }

}

private class SendGiftToast3(private val dialog: GiftSenderDialog) : Function1<String, Unit> {
    override fun invoke(input: String) {
        ToastUtil.show(dialog.getContext(), input)
    }

}
