/*
 * Shows a success dialog whose confirm button counts down from 3 and then fires the callback and
 * closes. An RxJava interval, started when the dialog is constructed, drives the countdown on the
 * main thread. Three paths can end it: the timer's completion, a confirm click or a cancel. Only
 * the first two call the callback, and both go through countDownDisposable.
 */
package com.lorvedor.module.livestudio.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.lorvedor.module.livestudio.R
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class SpikeSuccessDialog(
    context: Context,
    spikeSuccessUnit: () -> Unit
) : Dialog(context, R.style.NoTitle_Dialog) {

    /**
     * Set in onSubscribe so confirm and cancel can stop the timer before it completes.
     */
    var countDownDisposable: Disposable? = null
    private val spikeSuccessCallback: () -> Unit

    init {
        spikeSuccessCallback = spikeSuccessUnit
        setContentView(R.layout.live_studio_dialog_spike_success)
        window?.run {
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        findViewById<AppCompatTextView>(R.id.confirm).setOnClickListener { onConfirmClicked(it) }

        // Initial delay 0 and take(4) give emissions 0 to 3 at roughly 0, 1, 2 and 3 seconds, then
        // completion.
        Observable.interval(
            0,
            1,
            TimeUnit.SECONDS
        )
            .take(4)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    countDownDisposable = d
                    // Sets the first label before any emission arrives.
                    findViewById<TextView>(R.id.confirm).text =
                        String.format(context.getString(R.string.count_down_sure), 3)
                }

                override fun onNext(t: Long) {
                    updateCountDown(t)
                }

                override fun onError(e: Throwable) {

                }

                // Runs only if the timer was not disposed, so it does not repeat the callback
                // after a confirm click.
                override fun onComplete() {
                    spikeSuccessCallback()
                    dismiss()
                }
            })
    }

    /**
     * Disposing here keeps a cancelled dialog from calling the callback when the timer would have
     * completed.
     */
    override fun cancel() {
        countDownDisposable?.let {
            if(!it.isDisposed) it.dispose()
        }
        super.cancel()
    }

    private fun onConfirmClicked(view: View) {
        // Stopping the timer first ensures onComplete cannot call the callback a second time.
        countDownDisposable?.let {
            if(!it.isDisposed) it.dispose()
        }
        spikeSuccessCallback()
        dismiss()
    }

    private fun updateCountDown(t: Long) {
        val tv = findViewById<TextView>(R.id.confirm)
        // Shows 3 - t, which is 3, 2, 1 and 0 for the four emissions.
        tv.text = String.format(context.getString(R.string.count_down_sure), 3 - t)
    }
}
