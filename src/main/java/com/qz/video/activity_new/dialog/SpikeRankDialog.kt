/*
 * Before each submit, the cost is checked against the balance passed to setData, and a submitting
 * flag keeps to one request at a time. The request runs on the io scheduler and its answer comes
 * back on the main thread. setData must run before confirm is tapped; until then the cost and
 * balance are both 0, and the request would send empty fields.
 */
package com.qz.video.activity_new.dialog

import android.app.Dialog
import android.content.Context
import android.text.Html
import android.view.WindowManager
import android.widget.TextView
import com.brivatix.common.util.ToastUtil
import com.lorvedor.module.livestudio.api.LiveStudioRepository
import com.lorvedor.module.livestudio.bean.message.SpikeResponse
import com.rose.lily.R
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Shows what a spike on a contributor ranking costs against the current balance. Confirm submits
 * the spike when the balance covers it; a spike the server accepts closes the dialog and runs the
 * confirm listener.
 */
class SpikeRankDialog(context: Context) : Dialog(context, R.style.Dialog_FullScreen) {

    private var needEcoin = 0L
    private var currentEcoin = 0L
    private var seat = 0
    /**
     * Starts as an empty map, so any missing key is sent as an empty string.
     */
    private var params: Map<String, String> = HashMap()
    private var vid = ""
    private var onConfirm: (() -> Unit)? = null
    /**
     * True while a request is in flight; extra taps on confirm are ignored until onError or
     * onComplete clears it.
     */
    private var submitting = false

    init {
        setContentView(R.layout.live_studio_dialog_spike_contribution_info)
        window?.attributes?.let {
            it.width = WindowManager.LayoutParams.MATCH_PARENT
            it.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        findViewById<TextView>(R.id.cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.confirm).setOnClickListener { submit() }
    }

    /** params holds anchorName, rankName and type of the ranking; vid the video it is for. */
    fun setData(anchorNickname: String?, needEcoin: Long, currentEcoin: Long, seat: Int, params: Map<String, String>, vid: String) {
        this.needEcoin = needEcoin
        this.currentEcoin = currentEcoin
        this.seat = seat
        this.params = params
        this.vid = vid
        // Only the value is escaped; the label and suffix come from string resources and are read
        // as HTML markup.
        findViewById<TextView>(R.id.title).text = html(context.getString(R.string.spike_who), anchorNickname ?: "", "")
        findViewById<TextView>(R.id.money_text).text = html(context.getString(R.string.need_total), needEcoin.toString(), context.getString(R.string.coin))
        findViewById<TextView>(R.id.asset).text = html(context.getString(R.string.current_assets_no), currentEcoin.toString(), "")
    }

    fun setOnConfirmListener(listener: () -> Unit) {
        onConfirm = listener
    }

    /**
     * The value is wrapped in a pink font tag after escaping, so a nickname with markup in it
     * shows as plain text.
     */
    private fun html(label: String, value: String, suffix: String): CharSequence =
        Html.fromHtml("$label<font color='#ff3f81'>${Html.escapeHtml(value)}</font>$suffix", Html.FROM_HTML_MODE_LEGACY)

    private fun submit() {
        // Only a cost above the balance is refused. For example, a cost of 100 against a balance
        // of 80 shows the recharge toast and sends nothing, while 100 against 100 goes on to
        // submit.
        if (needEcoin > currentEcoin) {
            ToastUtil.show(context, R.string.you_need_recharge)
            return
        }
        // The balance check comes first, so a short balance shows its toast even while a request
        // is running.
        if (submitting) return
        submitting = true
        LiveStudioRepository.submitSpike(
            needEcoin.toString(), seat.toString(), vid,
            params["rankName"] ?: "", params["type"] ?: "", params["anchorName"] ?: ""
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<SpikeResponse> {
                override fun onSubscribe(d: Disposable) {
                }

                // Any other result leaves the dialog open, and onComplete then lets the user try
                // again.
                override fun onNext(t: SpikeResponse) {
                    // Only result 1 is a spike the server took.
                    if (t.result == 1) {
                        // The dialog closes before the listener runs, so the listener can open the
                        // next screen without this dialog on top.
                        dismiss()
                        onConfirm?.invoke()
                    }
                }

                // Clearing the flag here lets a failed request be retried with a new tap on
                // confirm.
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    submitting = false
                }

                override fun onComplete() {
                    submitting = false
                }
            })
    }
}
