/*
 * Shows an incoming one-to-one link-up invitation with the caller's avatar and text, a 60-second
 * countdown and three buttons. Each button dismisses the dialog and then runs its own callback.
 * The countdown dismisses it without running any callback. The interval's Disposable is captured
 * in onSubscribe and shared by dismiss and onDestroyView, which dispose it so that no tick reaches
 * a view that is gone.
 */
package com.lorvedor.module.livestudio.dialog.solo

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.qz.video.bean.chat.IMReceiveEntity.UserCall
import com.lorvedor.sdk.viewlibrary.extension.loadImage
import com.brivatix.common.util.DelaySchedulerUtil
import com.brivatix.ui.dialog.BaseCenterDialog
import rx.base.common.observer.callback.CountDownObserver
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 主播observer连麦，observer收到邀请对话框
 */
@SuppressLint("Recycle")
class LiveSoloInviteDialog(
    fragmentManager: FragmentManager,
    private val userCall: UserCall,
    private val acceptClickCallback: () -> Unit,
    private val rejectClickCallback: () -> Unit,
    private val cancelPrepareCallback: () -> Unit
) : BaseCenterDialog(fragmentManager) {

    private fun onRejectClick(view: View?) {
        dismiss()
        rejectClickCallback.invoke()
    }

    private fun onAcceptClick(view: View?) {
        dismiss()
        acceptClickCallback.invoke()
    }

    private fun onCancelPrepareClick(view: View?) {
        dismiss()
        cancelPrepareCallback()
    }

    /**
     * Set only from onSubscribe once the interval starts in onViewCreated, and null before that,
     * so both dispose paths have to allow null.
     */
    private var disposable: Disposable? = null

    /**
     * The reject, accept, cancel-prepare and timeout exits go through here; onDestroyView
     * disposes the interval for the other ways the dialog closes.
     */
    override fun dismiss() {
        super.dismiss()
        // A null handle means the interval never subscribed, and a handle that is already disposed
        // is skipped.
        if (disposable != null) {
            if (!disposable!!.isDisposed) {
                disposable!!.dispose()
            }
        }
    }

    override fun onDestroyView() {
        // Covers closes that do not go through dismiss; without it onNext would keep calling
        // requireView on a destroyed view, which throws.
        disposable?.dispose()
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(com.lorvedor.module.livestudio.R.layout.dialog_layout_watcher_solo_invite, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null logo URL becomes an empty string, and the same default drawable is passed for
        // both fallback arguments.
        requireView().findViewById<ImageView>(com.lorvedor.module.livestudio.R.id.iv_head)
            .loadImage(userCall.user_logo?:"", com.lorvedor.module.livestudio.R.drawable.ic_solo_chat_default, com.lorvedor.module.livestudio.R.drawable.ic_solo_chat_default)

        requireView().findViewById<TextView>(com.lorvedor.module.livestudio.R.id.tv_name).text = userCall.content

        DelaySchedulerUtil.interval(
            1,
            TimeUnit.SECONDS, object : CountDownObserver<Long>() {

                @SuppressLint("SetTextI18n")
                override fun onNext(number: Long) {
                    super.onNext(number)
                    // If ticks count up from 0, tick 0 shows 60s and tick 59 shows 1s; tick 60
                    // gives leftTime 0, which dismisses instead of showing 0s.
                    val leftTime = 60 - number.toInt()
                    if (leftTime > 0) {
                        requireView().findViewById<TextView>(com.lorvedor.module.livestudio.R.id.count_down).text = "${leftTime}s"
                    } else {
                        // On timeout none of the accept, reject or cancel-prepare callbacks runs.
                        dismiss()
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Keeping this handle is what lets dismiss and onDestroyView stop the
                    // countdown.
                    disposable = d
                }
            })

        requireView().findViewById<TextView>(com.lorvedor.module.livestudio.R.id.tv_sayDelay).setOnClickListener { onRejectClick(it) }
        requireView().findViewById<TextView>(com.lorvedor.module.livestudio.R.id.tv_ok).setOnClickListener { onAcceptClick(it) }
        requireView().findViewById<TextView>(com.lorvedor.module.livestudio.R.id.tv_cancelPrepare).setOnClickListener { onCancelPrepareClick(it) }
    }
}
