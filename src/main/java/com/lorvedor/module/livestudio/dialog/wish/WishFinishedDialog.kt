/*
 * Shows a non-cancelable completion dialog whose confirm button carries a short countdown. The
 * dialog closes either when the button is tapped or when the countdown completes. The countdown
 * starts in onCreate, its Disposable is kept from onSubscribe, and dismiss disposes it before
 * calling dismissCallback.
 */
package com.lorvedor.module.livestudio.dialog.wish

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.lorvedor.module.livestudio.databinding.DialogLayoutWishFinished1Binding
import com.brivatix.common.util.DelaySchedulerUtil
import rx.base.common.observer.callback.CountDownObserver
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 心愿单完成dialog
 * @property paramsContext Context
 * @property dismissCallback Function0<Unit>
 */
class WishFinishedDialog(
    private val paramsContext: Context,
    private val dismissCallback: () -> Unit
) : Dialog(paramsContext, com.lorvedor.module.livestudio.R.style.NoTitle_Dialog) {

    private val binding = DialogLayoutWishFinished1Binding.inflate(LayoutInflater.from(paramsContext))

    private var disposable: Disposable? = null

    init {
        setContentView(binding.root)
        // With back press and outside touch disabled, only the button and the countdown's
        // completion can close it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // 设置位置和大小
        window?.let {
            val attributes = it.attributes
            attributes.gravity = Gravity.CENTER
            attributes.width = paramsContext.resources.displayMetrics.widthPixels * 4 / 5
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            it.attributes = attributes
        }

        binding.btnConfirm.setOnClickListener {
            dismiss()
        }
    }

    override fun dismiss() {
        super.dismiss()

        // Stops the countdown when the user closes the dialog first, so onComplete cannot call
        // dismiss again and fire dismissCallback a second time.
        disposable?.dispose()
        dismissCallback()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val countDown: CountDownObserver<Long> = object : CountDownObserver<Long>() {

            override fun onNext(number: Long) {
                super.onNext(number)
                // The label is the string resource followed by the tick value in parentheses, e.g.
                // tick 2 appends "(2)".
                val countDownText = paramsContext.getString(com.lorvedor.module.livestudio.R.string.dl_msg_network_i_know) + "(" + number + ")"
                binding.btnConfirm.text = countDownText
            }

            override fun onComplete() {
                super.onComplete()
                dismiss()
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                disposable = d
            }
        }

        // onCreate runs on the first show, so the countdown starts only once the dialog is
        // displayed.
        DelaySchedulerUtil.countDown(
            3, 0, 1, TimeUnit.SECONDS, countDown
        )
    }
}
