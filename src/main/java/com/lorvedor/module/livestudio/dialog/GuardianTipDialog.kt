/*
 * A centered dialog that asks the user to open a guardian. Its button label depends on `isSolo`,
 * and its gift line depends on `level`. The button runs the `openFans` callback and then closes
 * the dialog, while the close icon only closes it. `binding` is created in `onCreateView` and read
 * in `onViewCreated`, so the view must be created before the texts and listeners are set.
 */
package com.lorvedor.module.livestudio.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.LiveStudioDialogGuardianTipBinding
import com.brivatix.ui.dialog.BaseCenterDialog

/**
 * 开通守护提示弹窗
 */
class GuardianTipDialog(manager: FragmentManager,private val isSolo: Boolean, private val level: Int, private val tips: String, val openFans: () -> Unit) :
    BaseCenterDialog(manager) {

    private lateinit var binding: LiveStudioDialogGuardianTipBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LiveStudioDialogGuardianTipBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.openGuard.text = if (isSolo) {
            context?.getString(R.string.ready_know)
        } else {
            context?.getString(R.string.open_guard)
        }

        // The formatted string embeds `level`. When `level` is 0 it is replaced by the caller's
        // `tips`, and the `guardGet` view is hidden. For example, level 3 keeps the formatted text
        // and shows `guardGet`.
        var giftString = context?.getString(R.string.can_get_exclusive_gift2, level)

        if (level == 0) {
            binding.guardGet.visibility = View.GONE
            giftString = tips
        } else {
            binding.guardGet.visibility = View.VISIBLE
        }

        binding.guardGift.text = giftString

        binding.ivClose.setOnClickListener { onCloseClick(it) }
        binding.openGuard.setOnClickListener { onOpenFansClick(it) }
    }

    /**
     * 取消点击回调
     */
    private fun onCloseClick(it: View) {
        dismiss()
    }

    /**
     * 开通粉丝团
     */
    private fun onOpenFansClick(it: View) {
        // The callback runs before `dismiss`, so the caller acts while the dialog is still
        // attached.
        openFans.invoke()
        dismiss()
    }
}
