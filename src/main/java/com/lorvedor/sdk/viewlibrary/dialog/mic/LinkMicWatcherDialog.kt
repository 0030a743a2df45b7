/*
 * Viewer-side bottom dialog that shows the link-mic queue read-only and offers either an apply
 * button or a cancel button. setUserList replaces the builder's userList and, if the dialog is
 * showing, calls refreshContent, which onViewCreated also calls. refreshContent retitles the
 * dialog, gives the adapter a copy of the list and picks the button through isUserWaiting. Both
 * buttons dismiss the dialog first and then notify the listener.
 */
package com.lorvedor.sdk.viewlibrary.dialog.mic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvedor.sdk.viewlibrary.databinding.DialogLinkMicWatcherBinding

/**
 * 直播间观众侧：连麦dialog
 */
class LinkMicWatcherDialog private constructor(private val builder: Builder) :
    LinkMicDialog(builder.fragmentManager) {

    private lateinit var mViewBinding: DialogLinkMicWatcherBinding

    private val adapter = LinkMicQueueListAdapter()

    class Builder(val fragmentManager: FragmentManager) {

        val userList = ArrayList<LinkMicDialogUserItem>()

        private var title: String? = null

        private var listener: WatcherLinkMicListener? = null

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun getTitle() = title

        fun getListener() = listener

        fun setListener(listener: WatcherLinkMicListener?): Builder {
            this.listener = listener
            return this
        }

        fun build() = LinkMicWatcherDialog(this)
    }

    private fun refreshContent() {
        builder.apply {
            if (userList.isEmpty()) {
                mViewBinding.tvTitle.setText("连麦")
                adapter.setNewInstance(null)
            } else {
                mViewBinding.tvTitle.setText(String.format("当前有%s人申请连麦", userList.size))
                // A copy, so a later clear and addAll on builder.userList leave the adapter's data
                // untouched until the next refresh.
                adapter.setNewInstance(ArrayList(userList))
            }
            // When waiting, apply hides and cancel shows; otherwise the reverse. Each refresh
            // rebinds the click listener of the button it shows.
            if (isUserWaiting(builder.userList)) {
                mViewBinding.btnApplyLinkMic.visibility = View.GONE
                mViewBinding.btnCancelLinkMic.apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        dismiss()
                        builder.getListener()?.onCancelLinkMic()
                    }
                }
            } else {
                mViewBinding.btnApplyLinkMic.apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        dismiss()
                        builder.getListener()?.onApplyLinkMic()
                    }
                }
                mViewBinding.btnCancelLinkMic.visibility = View.GONE
            }
        }
    }

    /**
     * Returns true as soon as any queued item's userId equals the builder's title. A null list
     * gives false.
     */
    private fun isUserWaiting(waitUserList: ArrayList<LinkMicDialogUserItem>?): Boolean {
        waitUserList?.forEach { it ->
            if (it.userId == builder.getTitle()) {
                return true
            }
        }
        return false
    }

    /**
     * Unlike the host dialog, this keeps no selection; null or empty input just empties the list.
     */
    fun setUserList(userList: ArrayList<LinkMicDialogUserItem>?) {
        builder.userList.clear()
        if (!userList.isNullOrEmpty()) {
            builder.userList.addAll(userList)
        }
        //是否已弹出后刷新数据
        if (dialog?.isShowing == true) {
            refreshContent()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mViewBinding = DialogLinkMicWatcherBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.setEmptyView(mLinkMicEmptyView)
        mViewBinding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context.applicationContext, LinearLayoutManager.HORIZONTAL, false)
            adapter = this@LinkMicWatcherDialog.adapter
        }
        refreshContent()
    }

}
