/*
 * Shows a centered tip dialog whose text comes from newInstance and whose single OK button closes
 * it. newInstance stores the message in a field, and onViewCreated copies that field into the tip
 * view. The message must therefore be set before the view is created.
 */
package com.lorvedor.module.livestudio.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorvedor.module.livestudio.databinding.DialogPermissionTipsBinding
import com.brivatix.ui.dialog.BaseCenterDialog

class PermissionTipHintDialog protected constructor() : BaseCenterDialog(null) {

    private lateinit var mViewBinding: DialogPermissionTipsBinding
    private var message: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = DialogPermissionTipsBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.tvTips.text = message
        mViewBinding.tvOk.setOnClickListener { onOkClick(this, it) }
    }
    companion object {
        /**
         * A null message leaves the tip text empty, because TextView shows null as an empty
         * string.
         */
        fun newInstance(message: String?): PermissionTipHintDialog =
            PermissionTipHintDialog().apply { this.message = message }

        private fun onOkClick(dialog: PermissionTipHintDialog, view: View) {
            dialog.dismiss()
        }
    }
}
