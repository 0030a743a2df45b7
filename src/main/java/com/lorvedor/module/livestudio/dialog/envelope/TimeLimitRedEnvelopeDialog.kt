/*
 * Shows the sender's avatar and the amount with only the open button visible. A tap requests the
 * envelope from the repository on an IO thread and delivers the outcome on the main thread. The
 * requesting flag blocks a second request while one is pending and is cleared in each callback.
 * Success leaves the dialog open for openListener to handle; a server refusal toasts, closes and
 * reports; any other error only toasts, so the user can tap again.
 */
package com.lorvedor.module.livestudio.dialog.envelope

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.api.LiveStudioRepository
import com.lorvedor.module.livestudio.databinding.DialogTimingRedEnvelopeBinding
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.lorvedor.sdk.viewlibrary.extension.loadImage
import com.brivatix.common.util.ToastUtil
import com.brivatix.ui.dialog.BaseCenterDialog
import com.talteren.network.bean.PopularRedPackUser
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * A time-limited envelope, open at once (it shares the timing envelope's layout, without the
 * countdown). A win goes to openListener; a refusal from the server goes to failListener with its
 * message, so the caller can drop the envelope.
 */
class TimeLimitRedEnvelopeDialog(
    fragmentManager: FragmentManager,
    private val vid: String?,
    private val avatar: String?,
    val envelopeId: String?,
    private val amount: String?,
    private val openListener: (dialog: TimeLimitRedEnvelopeDialog, envelope: PopularRedPackUser) -> Unit,
    private val failListener: (dialog: TimeLimitRedEnvelopeDialog, message: String?) -> Unit
) : BaseCenterDialog(fragmentManager) {

    /**
     * Set in onCreateView, which runs before onViewCreated reads it.
     */
    private lateinit var mViewBinding: DialogTimingRedEnvelopeBinding
    private var requesting = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = DialogTimingRedEnvelopeBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.ivClose.setOnClickListener { dismiss() }
        mViewBinding.ivAvatar.loadImage(avatar.orEmpty(), R.drawable.somebody)
        // A null amount shows the coin unit alone, as "金币" with no number.
        mViewBinding.tvAmount.text = String.format("%s金币", amount.orEmpty())
        mViewBinding.tvOpen.visibility = View.VISIBLE
        mViewBinding.tvCountdownTime.visibility = View.GONE
        mViewBinding.tvOpen.setOnClickListener { openEnvelope() }
    }

    private fun openEnvelope() {
        if (requesting) return
        requesting = true
        LiveStudioRepository.fetchPopularRedPackUser(vid, envelopeId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<PopularRedPackUser, Any>() {
                override fun onSuccess(t: PopularRedPackUser) {
                    // The flag is cleared before the listener runs, so if the listener keeps the
                    // dialog open, another attempt is possible.
                    requesting = false
                    openListener(this@TimeLimitRedEnvelopeDialog, t)
                }

                override fun onFail(response: FailResponse<Any>?) {
                    requesting = false
                    // A null response or message is passed on as null to both the toast and
                    // failListener.
                    ToastUtil.show(EVBaseNetworkClient.getContext(), response?.message)
                    dismiss()
                    failListener(this@TimeLimitRedEnvelopeDialog, response?.message)
                }

                // Errors other than a server failure neither close the dialog nor call either
                // listener.
                override fun onOtherError(e: Throwable) {
                    requesting = false
                    e.printStackTrace()
                    ToastUtil.show(EVBaseNetworkClient.getContext(), "开红包异常")
                }
            })
    }
}
