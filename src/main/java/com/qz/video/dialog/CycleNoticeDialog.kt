/*
 * Shows content in a centered dialog, with a close icon that dismisses it.
 */
package com.qz.video.dialog

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivatix.ui.dialog.BaseCenterDialog
import com.gartelor.tree.databinding.DialogCycleNoticeBinding

class CycleNoticeDialog(private val content: String) : BaseCenterDialog(null) {

    private lateinit var mViewBinding: DialogCycleNoticeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = DialogCycleNoticeBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.tvNotice.text = content
        // ScrollingMovementMethod lets the TextView itself scroll by touch when the text is taller
        // than the view.
        mViewBinding.tvNotice.movementMethod = ScrollingMovementMethod.getInstance()
        mViewBinding.ivClose.setOnClickListener {
            dismiss()
        }
    }
}
