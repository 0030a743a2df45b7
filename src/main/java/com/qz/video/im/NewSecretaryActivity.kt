/*
 * Shows one message group's messages as a chat-style list, loading pages through
 * MessageCenterModel with a server cursor. initViews reads the group from the intent, starts the
 * first load with cursor 0 and observes the model's status and message LiveData. Each page arrives
 * in handleMessages, which fills missing logos, prepends the page to the adapter and updates
 * nextCursor and hasMore. handleStatus then closes the loading dialog and refresh indicators.
 * Pulling down requests the next older page while the cursor stays above zero.
 */
package com.qz.video.im

import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivatix.common.util.ToastUtil
import com.lorvedor.sdk.network.session.UserSession
import com.talteren.network.bean.MessageItemEntityArray
import com.qz.video.activity_new.base.BaseRefreshListActivity
import com.qz.video.livedata.viewmodel.MessageCenterModel
import com.rose.lily.R
import com.scwang.smart.refresh.layout.api.RefreshLayout

class NewSecretaryActivity : BaseRefreshListActivity() {
    private var secretaryAdapter: SecretaryAdapter? = null

    /**
     * Set from the last page's cursor, so it is false before the first page arrives;
     * handleMessages uses that to tell a first load from a paged one.
     */
    private var hasMore: Boolean = false
    private var nextCursor: Int = 0
    private var userId: String? = null
    private var groupId: Long = 0L
    private var groupIcon: String? = null

    val messageModel: MessageCenterModel by lazy {
        ViewModelProvider(this).get(MessageCenterModel::class.java)
    }

    /**
     * A "fail" status passes the current paging state to onLoadFailed; any other status closes the
     * dialog and the refresh indicators unless the activity is already finishing.
     */
    private fun handleStatus(status: String?) {
        if (status == "fail") {
            onLoadFailed(hasMore)
        } else {
            dismissLoadingDialog()
            if (isFinishing) return
            finishLoading(hasMore)
        }
    }

    private fun handleMessages(messages: MessageItemEntityArray) {
        // The page is reversed in place, so it is in display order before it is inserted.
        messages.list?.reverse()
        if (!messages.list.isNullOrEmpty()) {
            // Messages without a sender logo fall back to the group icon
            messages.list!!.forEach { item ->
                val logoUrl = item.content?.data?.logourl
                if (logoUrl.isNullOrEmpty()) {
                    // An item with no data has nowhere to store a logo, so it is skipped.
                    val data = item.content?.data ?: return@forEach
                    data.logourl = groupIcon
                }
            }
        }
        // While hasMore is still false (the first load), the list is replaced rather than
        // extended.
        if (!hasMore) {
            secretaryAdapter?.data?.clear()
        }
        // Pages go in at index 0, so a later page lands above the rows already shown: rows
        // [m5..m9] plus a page [m0..m4] become [m0..m9].
        messages.list?.let { list -> secretaryAdapter?.data?.addAll(0, list) }
        // Only the first load jumps to the last row at the bottom; older pages leave the scroll
        // position alone.
        if (!hasMore) {
            val count = secretaryAdapter?.data?.size ?: 0
            if (count > 0) {
                recyclerView.scrollToPosition(count - 1)
            }
        }
        secretaryAdapter?.notifyDataSetChanged()
        this.nextCursor = messages.next
        // For example, next = 40 makes the next pull load from cursor 40, while next = 0 sets
        // hasMore false so later pulls only close the indicator.
        this.hasMore = this.nextCursor > 0
    }


    override fun requestData(isLoadMore: Boolean, pageIndex: Int) {

    }

    // Pulling down loads the next page while the server reports more
    override fun onRefresh(refreshLayout: RefreshLayout) {
        if (!hasMore) {
            this@NewSecretaryActivity.refreshLayout.finishRefresh()
            return
        }
        messageModel.loadMessages(groupId.toString(), nextCursor)
    }

    override fun initViews() {
        super.initViews()
        this@NewSecretaryActivity.refreshLayout.setBackgroundResource(R.color.color_f7)
        this@NewSecretaryActivity.recyclerView.setBackgroundResource(R.color.color_f7)
        userId = intent.getStringExtra("extra_user_id")
        val groupName = intent.getStringExtra("extra_message_group_name")
        setEmptyIcon(R.drawable.ic_no_firends)
        if (!TextUtils.isEmpty(groupName)) {
            setTitle2(groupName!!)
        }
        // A missing id reads as -1 and falls into the error branch below.
        groupId = intent.getLongExtra("extra_message_group_id", -1)
        groupIcon = intent.getStringExtra("extra_message_group_icon")
        if (groupId < 0) {
            ToastUtil.showToast(this, R.string.msg_error)
            finish()
        }
        if (TextUtils.isEmpty(userId)) {
            userId = UserSession.getUserId()
        }
        showLoadingDialog(R.string.loading_data, false, true)
        messageModel.loadMessages(groupId.toString(), nextCursor)

        messageModel.statusLiveData.observe(this) { handleStatus(it) }
        messageModel.messageListLiveData.observe(this) { handleMessages(it) }
    }

    /**
     * Load-more is disabled in initAdapter, so in practice this mostly stops the pull-down refresh
     * indicator after each page.
     */
    override fun finishLoading(isLoadmore: Boolean) {
        super.finishLoading(isLoadmore)
        if (!isLoadmore) {
            refreshLayout.finishLoadMore()
        }
        refreshLayout.finishRefresh()
    }

    override fun initAdapter(recyclerView: RecyclerView) {
        this.secretaryAdapter = SecretaryAdapter()
        this.recyclerView.layoutManager = LinearLayoutManager(this)
        // With load-more off, pull-down refresh is the only way to page.
        super.refreshLayout.setEnableLoadMore(false)
        this.recyclerView.adapter = this.secretaryAdapter
    }
}
