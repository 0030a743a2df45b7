/*
 * Shows a paged list of interactive notifications for one group and lets the user follow or
 * unfollow the name held in each row's newFriendData. onCreate registers two observers on
 * ChatSurroundingModel's LiveData with observeForever, then asks for the first page. onDestroy
 * removes the same two observers. Refresh and load-more only change page and request again. The
 * list observer either replaces or appends rows depending on the result's start. Follow results
 * arrive with a row position, and the follow observer toggles that row's isfollow and redraws it.
 */
package com.lorvedor.module.immodule.activity

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorvedor.module.immodule.adapter.NewFriendAdapter
import com.lorvedor.module.immodule.bean.FollowFriendObserver
import com.lorvedor.module.immodule.bean.InteractiveNotificationItemResponse
import com.lorvedor.module.immodule.bean.LoadMoreBean
import com.lorvedor.module.immodule.model.ChatSurroundingModel
import com.brivatix.ui.view.RefreshView
import com.rose.lily.R
import com.scwang.smart.refresh.layout.api.RefreshLayout


class NewFriendActivity : AppCompatActivity() {

    /**
     * Scoped to this activity by ViewModelProvider and created on first use in onCreate.
     */
    private val chatSurroundingModel: ChatSurroundingModel by lazy {
        ViewModelProvider(this).get(ChatSurroundingModel::class.java)
    }
    private var adapter: NewFriendAdapter? = null
    /**
     * Read once from the "groupId" extra, and empty when the extra is missing. Only this class can
     * set it.
     */
    var groupId = ""
        private set

    /**
     * Sent as the second argument of every load. It grows by 20 on each load-more (0, 20, 40…) and
     * goes back to 0 on refresh.
     */
    var page = 0

    /**
     * The observers are kept as fields so that onDestroy can remove exactly the instances that
     * onCreate registered.
     */
    private val interactiveNotificationList by lazy { InteractiveNotificationList() }
    private val friendObserver by lazy { FriendObserver() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_friend)
        // observeForever ignores the activity lifecycle, so these observers stay active until they
        // are removed in onDestroy.
        chatSurroundingModel.interactiveLiveData.observeForever(interactiveNotificationList)
        chatSurroundingModel.followLiveData.observeForever(friendObserver)
        groupId = intent.getStringExtra("groupId") ?: ""
        chatSurroundingModel.loadInteractiveNotifications(groupId,page)
        adapter = NewFriendAdapter()

        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)

        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        adapter?.setOnItemChildClickListener { baseQuickAdapter, view, i ->
            onItemChildClick(
                baseQuickAdapter,
                view,
                i
            )
        }
        adapter?.setOnItemClickListener { adapter, view, position ->
            onItemClick(
                adapter,
                view,
                position
            )
        }
        adapter?.addChildClickViewIds()
        findViewById<AppCompatImageView>(R.id.back).setOnClickListener { onBackClick(it) }
        findViewById<RefreshView>(R.id.smart_refresh_layout).setEnableLoadMore(true)
        findViewById<RefreshView>(R.id.smart_refresh_layout).setEnableRefresh(true)
        findViewById<RefreshView>(R.id.smart_refresh_layout).setOnLoadMoreListener { refreshLayout ->
            onLoadMore(
                refreshLayout
            )
        }
        findViewById<RefreshView>(R.id.smart_refresh_layout).setOnRefreshListener { refreshLayout ->
            onRefresh(
                refreshLayout
            )
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        chatSurroundingModel.interactiveLiveData.removeObserver(interactiveNotificationList)
        chatSurroundingModel.followLiveData.removeObserver(friendObserver)
    }

    /**
     * A row whose isfollow is 0 triggers a follow request, and any other value triggers an
     * unfollow. The position i is passed along so the result can be matched back to its row. A row
     * with no name sends nothing.
     */
    private fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int
    ) {
        val item =
            this@NewFriendActivity.adapter?.getItem(i) as? InteractiveNotificationItemResponse
        if (item != null) {
            if (item.isfollow == 0) {
                item?.content?.newFriendData?.name?.let { chatSurroundingModel.followFriend(i, it) }
            } else {
                item?.content?.newFriendData?.name?.let {
                    chatSurroundingModel.unfollowFriend(
                        i, it
                    )
                }
            }
        }
    }

    private fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int
    ) {
        Toast.makeText(this@NewFriendActivity, "跳转到个人中心", Toast.LENGTH_SHORT).show()
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * For example, after two load-mores the request uses 40.
     */
    private fun onLoadMore(refreshLayout: RefreshLayout) {
        page = page.plus(20)
        chatSurroundingModel.loadInteractiveNotifications(groupId,page)
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        page = 0
        chatSurroundingModel.loadInteractiveNotifications(groupId,page)

    }

    inner class InteractiveNotificationList :
        Observer<LoadMoreBean<InteractiveNotificationItemResponse>> {
        override fun onChanged(t: LoadMoreBean<InteractiveNotificationItemResponse>) {
            // A start of 0 means the first page, so the adapter's rows are replaced and the
            // refresh spinner stops. Any other start appends the rows, or nothing if the list is
            // null, and stops the load-more spinner.
            if (t.start == 0) {
                this@NewFriendActivity.adapter?.setList(t.list)
                findViewById<RefreshView>(R.id.smart_refresh_layout).finishRefresh()
            } else {
                t.list?.let { this@NewFriendActivity.adapter?.addData(it) }
                findViewById<RefreshView>(R.id.smart_refresh_layout).finishLoadMore()
            }
            // When hasMore is false, load-more is turned off until a later result sets it back to
            // true.
            findViewById<RefreshView>(R.id.smart_refresh_layout).setEnableLoadMore(t.hasMore)
        }
    }

    inner class FriendObserver : Observer<FollowFriendObserver> {
        override fun onChanged(t: FollowFriendObserver) {
            // Acts only when t.isFollow is true. It then flips isfollow at t.positon: 0 becomes 1
            // and any other value becomes 0. For example, a row at 0 becomes 1 and is redrawn. The
            // position indexes the adapter's current data.
            val p = adapter?.data?.get(t.positon)?.isfollow
            if (t.isFollow) {
                if (p == 0)
                    this@NewFriendActivity.adapter?.data?.get(t.positon)?.isfollow =1
                else
                   this@NewFriendActivity.adapter?.data?.get(t.positon)?.isfollow =0
                this@NewFriendActivity.adapter?.notifyItemChanged(t.positon)
            }
        }
    }

    companion object
}
