/*
 * Shows a centered message dialog with a single button that closes it. The message is set once the
 * view exists, and no result is reported back to the caller.
 */
package com.lorvedor.module.livestudio.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.lorvedor.module.livestudio.databinding.DialogLayoutCommonConfirmBinding
import com.brivatix.ui.dialog.BaseCenterDialog

/**
 * 通用确认提示弹窗
 * @property content String
 */
class CommonConfirmDialog(
    fragmentManager: FragmentManager, private val content: String,
) : BaseCenterDialog(fragmentManager) {
    private lateinit var mViewBinding: DialogLayoutCommonConfirmBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated against the container without being attached, so its root takes
        // its layout parameters from the parent that the dialog supplies.
        mViewBinding = DialogLayoutCommonConfirmBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.textMessage.text = content
        // The submit button only dismisses the dialog, and nothing else observes the press.
        mViewBinding.btnSubmit.setOnClickListener { onCancelClick(it) }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }
}
