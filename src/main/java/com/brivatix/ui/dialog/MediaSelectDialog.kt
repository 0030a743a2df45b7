/*
 * A bottom sheet that offers up to four media choices plus a cancel row, and shows only the
 * choices a caller supplied an action for. Each public setter stores two actions and then shows
 * the dialog. When the view is created, any row whose action is still null is hidden, and every
 * row gets its click handler. A choice click passes this dialog to its action, so closing it is
 * left to the caller, while cancel dismisses directly and the close callback runs on dismissal.
 */
package com.brivatix.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.databinding.MediaSelectDialogBinding

class MediaSelectDialog(fragmentManager: FragmentManager) : BaseBottomDialog(fragmentManager) {

    /**
     * A null action both hides its row in onViewCreated and turns its click into a no-op; nothing
     * here clears an action once it is set.
     */
    private var videotapeAction: ((BasicDialog) -> Unit)? = null
    private var photographAction: ((BasicDialog) -> Unit)? = null
    private var localImgAction: ((BasicDialog) -> Unit)? = null
    private var localVideoAction: ((BasicDialog) -> Unit)? = null
    private var closeAction: (() -> Unit)? = null

    private lateinit var binding: MediaSelectDialogBinding

    /**
     * The close callback runs for whatever triggered the dismissal, not only for the cancel row.
     */
    override fun onDismissed() {
        super.onDismissed()
        closeAction?.invoke()
    }

    /**
     * Returns this dialog so the call can be chained before one of the show setters.
     */
    fun setCloseListener(close: () -> Unit): MediaSelectDialog {
        closeAction = close
        return this
    }

    /**
     * 拍照和本地图片
     */
    fun setPhotographAndLocalImg(photograph: (BasicDialog) -> Unit, localImg: (BasicDialog) -> Unit) {
        photographAction = photograph
        localImgAction = localImg
        // The actions are assigned before showing because onViewCreated reads them to decide
        // visibility. For this pair, lx and localVideo end up hidden, leaving pz, localImg and
        // cancle.
        super.showDialog()
    }

    /**
     * 本地视频和本地图片
     */
    fun setLocalVideoAndLocalImg(localVideo: (BasicDialog) -> Unit, localImg: (BasicDialog) -> Unit) {
        localVideoAction = localVideo
        localImgAction = localImg
        super.showDialog()
    }

    /**
     * 录像和拍照
     */
    fun setVideotapeAndPhotograph(videotape: (BasicDialog) -> Unit, photograph: (BasicDialog) -> Unit) {
        videotapeAction = videotape
        photographAction = photograph
        super.showDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MediaSelectDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (null == videotapeAction) {
            binding.lx.visibility = View.GONE
        }
        if (null == photographAction) {
            binding.pz.visibility = View.GONE
        }
        if (null == localImgAction) {
            binding.localImg.visibility = View.GONE
        }
        if (null == localVideoAction) {
            binding.localVideo.visibility = View.GONE
        }
        binding.lx.setOnClickListener(this::onVideotapeClick)
        binding.pz.setOnClickListener(this::onPhotographClick)
        binding.cancle.setOnClickListener(this::onCancelClick)
        binding.localImg.setOnClickListener(this::onLocalImgClick)
        binding.localVideo.setOnClickListener(this::onLocalVideoClick)
    }

    private fun onVideotapeClick(view: View) {
        videotapeAction?.invoke(this)
    }

    private fun onPhotographClick(view: View) {
        photographAction?.invoke(this)
    }

    private fun onCancelClick(view: View) {
        dismissIfShowing()
    }

    private fun onLocalImgClick(view: View) {
        localImgAction?.invoke(this)
    }

    private fun onLocalVideoClick(view: View) {
        localVideoAction?.invoke(this)
    }
}
