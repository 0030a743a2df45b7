/*
 * Host-side bottom dialog that lists users queued to link mic and lets the host pick exactly one
 * to agree to. The builder's userList holds the data and is handed straight to the adapter.
 * setUserList rewrites that list and re-marks the pick. refreshContent runs from onViewCreated, or
 * from setUserList once the dialog is showing; it retitles the dialog, loads the adapter and
 * updates the agree button. An item click goes through selectUser, and the agree button passes
 * selectedUser to the listener and then dismisses.
 */
package com.lorvedor.sdk.viewlibrary.dialog.mic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvedor.sdk.viewlibrary.databinding.DialogLinkMicAnchorBinding

/**
 * 直播间主持人侧：连麦dialog
 */
class LinkMicAnchorDialog private constructor(private val builder: Builder) :
    LinkMicDialog(builder.fragmentManager) {

    private lateinit var mViewBinding: DialogLinkMicAnchorBinding

    /**
     * The current pick. It is null before any list arrives and after an empty or null list; while
     * it is null the agree button stays disabled.
     */
    private var selectedUser: LinkMicDialogUserItem? = null

    private val adapter = LinkMicQueueListAdapter()

    class Builder(val fragmentManager: FragmentManager) {

        val userList = ArrayList<LinkMicDialogUserItem>()

        private var title: String? = null

        private var listener: AnchorLinkMicListener? = null

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun getListener() = listener

        fun setListener(listener: AnchorLinkMicListener?): Builder {
            this.listener = listener
            return this
        }

        fun build() = LinkMicAnchorDialog(this)
    }

    /**
     * An empty list loads null so the adapter falls back to its empty view. Otherwise the title
     * shows the count, so 3 users gives "3人想与你连麦".
     */
    private fun refreshContent() {
        builder.apply {
            if (userList.isEmpty()) {
                mViewBinding.tvTitle.setText("连麦")
                adapter.setNewInstance(null)
            } else {
                mViewBinding.tvTitle.setText(String.format("%s人想与你连麦", userList.size))
                adapter.setNewInstance(userList)
                adapter.notifyDataSetChanged()
            }
            updateAgreeButton()
        }
    }

    /**
     * The button is hidden when the adapter has no items; otherwise it is shown but enabled only
     * while selectedUser is set.
     */
    private fun updateAgreeButton() {
        if (adapter.data.isEmpty()) {
            mViewBinding.btnAgreeLinkMic.visibility = View.GONE
        } else {
            mViewBinding.btnAgreeLinkMic.visibility = View.VISIBLE
            mViewBinding.btnAgreeLinkMic.isEnabled = selectedUser != null
        }
    }

    /**
     * Single selection: only the item at position is flagged and stored in selectedUser. A
     * position outside the data clears every flag but leaves selectedUser as it was.
     */
    private fun selectUser(position: Int) {
        adapter.data.forEachIndexed { index, user ->
            if (index == position) {
                selectedUser = user
            }
            user.isSelected = index == position
        }
        //此处全部都刷一遍，更新选中标记框
        adapter.notifyDataSetChanged()
        updateAgreeButton()
    }

    /**
     * Keeps the earlier pick by matching userId: with A selected, [B, A] flags A and clears B.
     * With no match, as in [B, C], the first item B is flagged and selected. A null or empty list
     * sets selectedUser to null. On a match, selectedUser still refers to the earlier object, not
     * to the new list's item.
     */
    fun setUserList(userList: ArrayList<LinkMicDialogUserItem>?) {
        var hasFoundSelectedUser = false
        selectedUser?.let { hasSelectedUser ->
            //检查是否已选择了用户
            userList?.forEach { user ->
                if (hasSelectedUser.userId == user.userId) {
                    hasFoundSelectedUser = true
                    user.isSelected = true
                } else {
                    user.isSelected = false
                }
            }
        }
        //如果之前选择的用户已离开连麦，取列表第一个用户做初始化选中
        if (!hasFoundSelectedUser) {
            val firstUser = userList?.firstOrNull()
            firstUser?.isSelected = true
            selectedUser = firstUser
        }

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
        mViewBinding = DialogLinkMicAnchorBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // mLinkMicEmptyView was built in the base class's onCreate, which runs before this.
        adapter.setEmptyView(mLinkMicEmptyView)
        mViewBinding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context.applicationContext, LinearLayoutManager.HORIZONTAL, false)
            adapter = this@LinkMicAnchorDialog.adapter
        }
        adapter.setOnItemClickListener { _, _, position -> selectUser(position) }
        mViewBinding.btnAgreeLinkMic.setOnClickListener {
            // Nothing happens when no user is picked; otherwise the listener gets the pick and the
            // dialog closes.
            selectedUser?.let {
                builder.getListener()?.onAgreeLinkMic(it)
                dismiss()
            }
        }
        //数据。刷新UI
        refreshContent()
    }

}
