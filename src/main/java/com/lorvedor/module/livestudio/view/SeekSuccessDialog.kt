/*
 * Centered dialog that pairs the anchor's avatar on the left with the logged-in user's avatar on
 * the right and closes from its single button. setAnchorAvatar both stores the URL and calls
 * showDialog, so it is the entry point for showing the dialog. When the view is created,
 * onViewCreated loads each avatar that is present and leaves the layout's default image wherever a
 * value is null.
 */
package com.lorvedor.module.livestudio.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import com.lorvedor.module.livestudio.databinding.DialogSeekSuccessBinding
import com.brivatix.ui.dialog.BaseCenterDialog
import com.talteren.bridge.utils.AppLocalConfig
import com.brivatix.ui.view.ImageLoader

class SeekSuccessDialog(manager: FragmentManager? = null) : BaseCenterDialog(manager) {

    private lateinit var mBinding: DialogSeekSuccessBinding
    private var anchorAvatar: String? = null


    override fun configureWindow(window: Window) {
        super.configureWindow(window)
    }

    private fun onConfirmClick(view: View) {
        dismissIfShowing()
    }

    fun setAnchorAvatar(avatar: String?) {
        anchorAvatar = avatar
        showDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // onViewCreated reads mBinding, so this assignment must run first; touching mBinding
        // earlier throws because the lateinit is still uninitialized.
        mBinding = DialogSeekSuccessBinding.inflate(inflater)
        return mBinding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.apply {
            btn.setOnClickListener(this@SeekSuccessDialog::onConfirmClick)
        }
        AppLocalConfig.getUserInfo()?.let {
            mBinding.apply {
                it.avatar?.let { load ->
                    ImageLoader.loadImage(rightHead, load)
                }
            }
        }
        anchorAvatar?.let {
            ImageLoader.loadImage(mBinding.leftHead, it)
        }
    }
}
