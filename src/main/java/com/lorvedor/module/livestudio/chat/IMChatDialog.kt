/*
 * Shows one IM conversation in a bottom sheet by hosting an IMChatFragment inside a frame sized to
 * 60% of the screen height. The fragment is built when the dialog is constructed and is added as a
 * child in onViewCreated, once the binding exists. The caller's closeListener runs from both
 * onCancel and onDismiss. The fragment's own close request dismisses the dialog, which reaches
 * onDismiss.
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

class IMChatDialog(
    fragmentManager: FragmentManager,
    remoteImId: String?,
    remoteNickname: String?,
    remoteAvatar: String?,
    private val closeListener: () -> Unit,
) :
    BaseBottomDialog(fragmentManager) {

    private lateinit var mViewBinding: DialogImChatBinding

    /**
     * Created eagerly with the remote user's id, nickname and avatar. The constructor's types
     * allow null for each of them.
     */
    private val chatFragment =
        IMChatFragment.newInstance(false, remoteImId, remoteNickname, remoteAvatar, true)

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        closeListener.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = DialogImChatBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        closeListener.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run after onCreateView, since the container id comes from mViewBinding.
        childFragmentManager.beginTransaction()
            .add(mViewBinding.frameLayout.id, chatFragment)
            .commit()

        mViewBinding.frameLayout.apply {
            val params = mViewBinding.frameLayout.layoutParams as ConstraintLayout.LayoutParams
            params.width = ConstraintLayout.LayoutParams.MATCH_PARENT
            // Same 60% of full screen height as the room list, e.g. 2000 px gives 1200 px.
            params.height = (Resources.getSystem().displayMetrics.heightPixels * 0.6f).toInt()
            layoutParams = params
        }
        chatFragment.setCloseCallback {
            this@IMChatDialog.dismiss()
        }


        // Image requests from the fragment are ignored here.
        chatFragment.setImageCallback {}

    }
}
