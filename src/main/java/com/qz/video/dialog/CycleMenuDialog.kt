/*
 * Builds a centered dialog from its view binding with a cancel and a delete button. No text is set
 * from code, so the layout alone supplies the labels.
 */
package com.qz.video.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivatix.ui.dialog.BaseCenterDialog
import com.gartelor.tree.databinding.DialogCycleMenuBinding

//点击删除时执行回调的弹窗
class CycleMenuDialog(val action: () -> Unit) : BaseCenterDialog(null) {

    private lateinit var mViewBinding: DialogCycleMenuBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = DialogCycleMenuBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mViewBinding.tvCancel.setOnClickListener {
            dismiss()
        }

        mViewBinding.tvDelete.setOnClickListener {
            // action runs before dismiss, so it executes while the dialog is still attached.
            action()
            dismiss()
        }

    }

}
