/*
 * Shows SecretaryFragment inside a bottom dialog, in a frame 60% of the screen tall. Closing works
 * both ways: the fragment's close callback dismisses the dialog, and the dialog's cancel and
 * dismiss both call the caller's closeListener.
 */
package com.lorvedor.module.livestudio.chat

import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.lorvedor.module.livestudio.databinding.DialogImChatBinding
import com.brivatix.ui.dialog.BaseBottomDialog

class SecretaryDialog(fragmentManager: FragmentManager, groupId: String?, groupName: String?, groupIcon: String?, private val closeListener: () -> Unit)  :
    BaseBottomDialog(fragmentManager) {

    /**
     * Created when the dialog is constructed, so the group values are fixed before any view
     * exists.
     */
    private val fragment: SecretaryFragment = SecretaryFragment.create(groupId, groupName, groupIcon)
    private lateinit var binding: DialogImChatBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogImChatBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val frameLayout = binding.frameLayout
        val params = frameLayout.layoutParams as ConstraintLayout.LayoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Uses the system display height, for example 2000 px × 0.6 gives a 1200 px frame.
        params.height = (Resources.getSystem().displayMetrics.heightPixels * 0.6f).toInt()
        frameLayout.layoutParams = params
        // The frame's id must already be set from the binding before this add, because it is the
        // fragment's container.
        childFragmentManager.beginTransaction().add(binding.frameLayout.id, fragment).commit()
        // The fragment's toolbar back button therefore dismisses this dialog, which in turn
        // reaches onDismiss.
        fragment.setCloseListener { dismiss() }
    }

    override fun getHeightRatio(): Float {
        return 0F
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        closeListener()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        closeListener()
    }
}
