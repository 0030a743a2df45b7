/*
 * Shows a centered fan-task dialog whose buttons depend on fromType and on a started flag. Callers
 * may call setStarted and setCountDown at any time; they change views only while isDialogShowing
 * is true, and onResume reapplies the button state held in isStarted. The open button sends a
 * request keyed by the stored nickname, and TaskObserver handles the result. The gift button
 * closes the dialog and then hands control to the supplied callback.
 */
package com.lorvedor.module.livestudio.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.api.LiveStudioRepository
import com.lorvedor.module.livestudio.bean.message.LongBean
import com.lorvedor.module.livestudio.databinding.LiveStudioDialogFansTaskBinding
import com.lorvedor.module.livestudio.util.LiveStudioParams2
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.DelaySchedulerUtil
import com.brivatix.common.util.ToastUtil
import com.brivatix.ui.dialog.BaseCenterDialog

class FansTaskDialog(
    fragmentManager: FragmentManager,
    private val fromType: Int,
    private val giftDialogCall: () -> Unit
) : BaseCenterDialog(fragmentManager) {
    private lateinit var mViewBinding: LiveStudioDialogFansTaskBinding
    /**
     * Selects between the before-start and after-start button sets. setStarted can set it while
     * the dialog is hidden, and updateButtons applies it later.
     */
    private var isStarted = false

    private fun requestFansTask(vid: String) {
        // Null or empty input stops here and no request is made. The open button passes an empty
        // string when nickName is null, so that case sends nothing.
        if (TextUtils.isEmpty(vid)) return
        DelaySchedulerUtil.applySchedulers(LiveStudioRepository.fetchLongBean(vid))
            .subscribe(TaskObserver())
    }

    private fun updateButtons() {
        // The title is reset to the fixed task text only before start. Once started, the title
        // keeps whatever setCountDown last wrote.
        if (!isStarted) mViewBinding.taskTitle.setText(context?.getString(R.string.fans_task))
        // fromType 2 shows the open and not-now pair until started, then hides all four buttons.
        // Any other value shows unopenTask before start and giveGift after. For example, fromType
        // 1 with isStarted true leaves only giveGift visible.
        if (fromType == 2) {
            mViewBinding.giveGift.setVisibility(View.GONE)
            mViewBinding.unopenTask.setVisibility(View.GONE)
            if (isStarted) {
                mViewBinding.openTask.setVisibility(View.GONE)
                mViewBinding.unopenNow.setVisibility(View.GONE)
            } else {
                mViewBinding.openTask.setVisibility(View.VISIBLE)
                mViewBinding.unopenNow.setVisibility(View.VISIBLE)
            }
        } else {
            mViewBinding.openTask.setVisibility(View.GONE)
            mViewBinding.unopenNow.setVisibility(View.GONE)
            if (isStarted) {
                mViewBinding.giveGift.setVisibility(View.VISIBLE)
                mViewBinding.unopenTask.setVisibility(View.GONE)
            } else {
                mViewBinding.unopenTask.setVisibility(View.VISIBLE)
                mViewBinding.giveGift.setVisibility(View.GONE)
            }
        }
    }

    fun setStarted(started: Boolean) {
        isStarted = started
        // While hidden, only the flag is stored; onResume calls updateButtons, so the stored value
        // still takes effect once the dialog is shown.
        if (isDialogShowing()) {
            updateButtons()
        }
    }

    fun setCountDown(countDown: String) {
        if (isDialogShowing()) {
            // A later updateButtons call with isStarted false replaces this text with the fixed
            // task title.
            mViewBinding.taskTitle.setText(countDown)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = LiveStudioDialogFansTaskBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onResume() {
        super.onResume()
        updateButtons()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.giveGift.setOnClickListener {
            // Dismisses before invoking the callback, so the gift dialog is opened after this one
            // is asked to close.
            dismiss()
            giftDialogCall()
        }
        mViewBinding.openTask.setOnClickListener {
            val nickName = LiveStudioParams2.nickName
            requestFansTask(nickName ?: "")
        }
        mViewBinding.unopenNow.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Success is ignored. A failed response shows its own message, and any other error shows a
     * fixed message, both through the application context. As a nested, non-inner class, it holds
     * no reference to the dialog.
     */
    private class TaskObserver : ResponseObserver<LongBean, Any>() {
        override fun onSuccess(t: LongBean) {
        }

        override fun onOtherError(e: Throwable) {
            ToastUtil.show(EVBaseNetworkClient.getAppContext(), "请求失败，请稍后再试...")
        }

        override fun onFail(response: FailResponse<Any>?) {
            ToastUtil.show(EVBaseNetworkClient.getAppContext(), response?.message)
        }
    }
}
