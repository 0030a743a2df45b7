/*
 * Shows a centered confirmation dialog with a message, a cancel action and a confirm action.
 * onCreateView inflates the binding, onViewCreated fills in the text and wires both buttons, and
 * configureWindow sizes the window. Both buttons dismiss the dialog, and only confirm then runs
 * submitCallback.
 */
package com.lorvedor.module.livestudio.dialog

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.lorvedor.module.livestudio.databinding.DialogCloseSpecialEffectBinding
import com.brivatix.ui.dialog.BaseCenterDialog

/**
 * 关闭特效弹窗
 * @property content String
 * @property submitCallback Function0<Unit>
 */
class CloseSpecialEffectDialog(
    fragmentManager: FragmentManager, private val content: String, private val submitCallback: () -> Unit,
) : BaseCenterDialog(fragmentManager) {
    /**
     * Holds the inflated layout. It is assigned in onCreateView, so onViewCreated can read it only
     * after that call has run.
     */
    private lateinit var mViewBinding: DialogCloseSpecialEffectBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = DialogCloseSpecialEffectBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.tvContent.text = content
        mViewBinding.tvCancel.setOnClickListener { onCancelClick(it) }
        mViewBinding.tvConfirm.setOnClickListener { onConfirmClick(it) }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        // The dialog is dismissed before the callback runs, so any work started by submitCallback
        // happens while this dialog is already closing.
        dismiss()
        submitCallback.invoke()
    }

    override fun configureWindow(window: Window) {
        val params = window.attributes
        val screenWidth: Int = Resources.getSystem().displayMetrics.widthPixels
        // The width is 70% of the full display width taken from the system resources, so a 1080 px
        // wide display gives 756 px, and the height follows the content.
        params.width = (screenWidth * 0.7).toInt()
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.horizontalMargin = 0f
        // A dim amount of zero leaves the content behind the dialog undimmed.
        params.dimAmount = 0f
        window.attributes = params
    }
}
