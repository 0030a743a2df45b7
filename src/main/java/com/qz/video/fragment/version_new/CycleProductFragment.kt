/*
 * Shows a paged, vertical list of circle posts, loading each page from one of five CycleModel
 * queries picked by type, with load-more driven by the refresh layout. Page results arrive through
 * LiveData and either replace or extend the adapter's list. Taps on a row's parts start star,
 * follow, comment, profile, delete and topic actions, and their results come back through
 * observers that patch rows with notifyItemChanged payloads. The fields position, starredId and
 * page carry state between a request and its result, and type, categoryId and userId are meant to
 * be set through create before the view is built.
 */
package com.qz.video.fragment.version_new

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brivatix.commen.util.ClickThrottle
import com.gartelor.tree.databinding.FragmentCycleClassBinding
import com.talteren.bridge.activity.BaseFragment
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.livedata.LiveDataBusX
import com.talteren.network.bean.cycle.CycleBasePageEntity
import com.talteren.network.bean.cycle.CycleDetailEntity
import com.talteren.network.model.CycleModel
import com.luck.picture.lib.tools.ScreenUtils
import com.qz.video.activity_new.CycleDetailBrowseActivity
import com.qz.video.activity_new.CycleHomeActivity
import com.qz.video.activity_new.CyclePublishActivity
import com.qz.video.adapter_new.CycleProductAdapter
import com.qz.video.dialog.CycleCommentDialog
import com.qz.video.dialog.CycleConfirmDialog
import com.qz.video.dialog.CycleMenuDialog
import com.qz.video.dialog.CycleSecurityDialog
import com.qz.video.view.SimpleDividerDecoration
import com.rose.lily.R
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * 圈子作品列表
 */
class CycleProductFragment : BaseFragment<CycleModel, FragmentCycleClassBinding>() {

    /**
     * Created in initView; while it is null, the ?. calls in initObserver register no listeners.
     */
    private var adapter: CycleProductAdapter? = null

    /**
     * Row index of the last item or child click. The follow and delete results act on this row,
     * so it must be set before the matching request is sent.
     */
    private var position = 0
    /** Id of the last starred entry; the star result acts on that entry wherever it now sits. */
    private var starredId = 0
    /**
     * Zero-based page index; onPageLoaded treats 0 as a fresh load that replaces the list and any
     * other value as a page to append.
     */
    private var page = 0

    /**
     * Picks the query in loadData: 0 recommended, 1 followed, 2 and 3 by categoryId, 4 by userId;
     * any other value loads nothing.
     */
    private var type = 0
    private var categoryId = 0
    private var userId = ""

    /**
     * Passes the refresh flag through and asks for the current page index, so page must be set
     * before the call.
     */
    private fun loadData(refresh: Boolean) {
        when (type) {
            0 -> viewModel.fetchRecommend(refresh, page)
            1 -> viewModel.fetchFollowed(refresh, page)
            2 -> viewModel.fetchRefresh(refresh, categoryId, page)
            3 -> viewModel.fetchHot(refresh, categoryId, page)
            4 -> viewModel.fetchCycleByName(refresh, userId, page)
        }
    }

    fun loadNextPage() {
        // Increments first, so the first load-more after a fresh load asks for page 1.
        page++
        loadData(false)
    }

    fun clearCache() {
        // Only requests the publish permission; the answer reaches onPublishClick through the
        // permission observer.
        viewModel.fetchPublishPermission()
    }

    fun refresh() {
        // Resetting to 0 makes onPageLoaded replace the list rather than append to it.
        page = 0
        loadData(true)
        binding.rvCycle.scrollToPosition(0)
    }

    fun setType(type: Int) {
        this.type = type
    }

    fun setCategoryId(categoryId: Int) {
        this.categoryId = categoryId
    }

    fun setUserId(userId: String) {
        this.userId = userId
    }

    fun getPage(): Int = page

    fun getCategoryId(): Int = categoryId

    override fun initObserver() {
        adapter?.setOnItemClickListener(::onItemClick)
        adapter?.addChildClickViewIds(
            R.id.tv_star,
            R.id.tv_follow,
            R.id.tv_comment,
            R.id.iv_avatar,
            R.id.iv_more,
            R.id.tv_class
        )
        adapter?.setOnItemChildClickListener(::onItemChildClick)
        // The load-more callback goes to onRefresh, which moves on to the next page.
        binding.refreshView.setOnLoadMoreListener(::onRefresh)
    }

    override fun initView() {
        // The adapter takes type here, so a later setType call does not reach it.
        adapter = CycleProductAdapter(mutableListOf(), type)
        binding.rvCycle.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.rvCycle.adapter = adapter
        binding.rvCycle.addItemDecoration(
            SimpleDividerDecoration(requireContext(), 6, R.color.f7fafd)
        )
        // Types 2, 3 and 4 get a 50dp bottom margin on the list.
        if (
            type == 2 ||
            type == 3
            || type == 4
        ) {
            val mgp = binding.rvCycle.layoutParams as ViewGroup.MarginLayoutParams
            mgp.setMargins(0, 0, 0, ScreenUtils.dip2px(requireContext(), 50f))
        }
    }

    override fun onLazyLoad() {
        // The first load uses the current page value, 0 unless it was changed earlier.
        loadData(true)
    }

    override fun setListeners() {
        viewModel.recommendPage.observe(this, ::onPageLoaded)
        viewModel.starred.observe(this, ::onStarChanged)
        viewModel.followed.observe(this, ::onFollowStateChanged)
        // Follow changes posted on the "cycleDetail" bus are applied to this list as well.
        LiveDataBusX.getInstance().with("cycleDetail", CycleDetailEntity::class.java)
            .observe(this, ::onCycleDetailUpdated)
        viewModel.cycleDeleted.observe(this, ::onItemDeleted)
        viewModel.permission.observe(this, ::onPublishClick)
    }

    private fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val data = adapter.data[position] as CycleDetailEntity
        // Rows with neither a video nor images open nothing and leave position unchanged.
        if (data.videoUrl.isNullOrEmpty() && data.imageListUrl.isNullOrEmpty()) {
            return
        }
        this.position = position
        val intent = Intent(requireContext(), CycleDetailBrowseActivity::class.java)
        intent.putExtra("productId", data.id)
        // The clicked product is looked up again, as the list may have changed while the detail
        // screen was open.
        startActivityManage.startActivityForResult(intent) { _, result ->
            result?.let {
                val delete = it.getBooleanExtra("deleteProduct", false)
                if (delete) {
                    val index = adapter.data.indexOfFirst { row -> (row as CycleDetailEntity).id == data.id }
                    if (index >= 0) adapter.removeAt(index)
                }
            }
        }
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Rapid repeat taps return here, before position is overwritten.
        if (ClickThrottle.isFastClick()) return
        this.position = position
        val data = adapter.data[position] as CycleDetailEntity
        when (view.id) {
            R.id.tv_star -> {
                starredId = data.id
                viewModel.starCycle(
                    data.id,
                    !data.star
                )
            }
            R.id.tv_follow -> {
                // Asks for the opposite of the current follow state; onFollowStateChanged applies
                // the result.
                viewModel.followUser(
                    data.userInfo.name,
                    !data.userInfo.followed
                )
            }
            R.id.tv_comment -> {
                // The dialog's callback stores the new comment count in the row and redraws it
                // with payload 5.
                CycleCommentDialog(
                    data
                ) { count ->
                    this.adapter?.data!![position].statistics.commentCount = count
                    // payload 5: 评论数
                    this.adapter?.notifyItemChanged(this.position, 5)
                }.showDialog()
            }
            R.id.iv_avatar -> {
                AutoService.loadAppModuleService()
                    ?.startUserCenterActivity(requireContext(), data.userInfo.name)
            }
            R.id.iv_more -> {
                // Two dialogs, menu then confirmation, come before deleteCycle; onItemDeleted then
                // removes the row at position.
                CycleMenuDialog {
                    val tip = resources.getString(R.string.cycle_delete_tip)
                    CycleConfirmDialog(tip) {
                        viewModel.deleteCycle(data.id)
                    }.showDialog()
                }.showDialog()
            }
            R.id.tv_class -> {
                // Tapping the topic of the category this list already shows does nothing;
                // otherwise the first topic's id opens that circle's home screen.
                if (categoryId == data.topicList[0].id) return
                startActivityManage.startActivity(CycleHomeActivity::class) {
                    putExtra("cycleId", (adapter.data[position] as CycleDetailEntity).topicList[0].id)
                }
            }
        }
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        // Each load-more moves to the next page.
        loadNextPage()
    }

    /**
     * Example: if starredId is 42 and that entry now sits at index 3, row 3 gets star set to the
     * result and payload 1 when starred or 2 when not.
     */
    private fun onStarChanged(starred: Boolean) {
        // Looks up the starred entry's current position, as a refresh may have changed the list.
        val index = adapter?.data?.indexOfFirst { it.id == starredId } ?: -1
        if (index < 0) return
        val data = adapter?.data!![index]
        data.star = starred
        // payload 1: 点赞, 2: 取消点赞
        adapter?.notifyItemChanged(
            index,
            if (starred) 1 else 2
        )
    }

    /**
     * 刷新同一作者所有条目的关注状态
     */
    private fun onFollowStateChanged(followed: Boolean) {
        // The author is read from the last tapped row, and every row by that name is updated; an
        // author with rows 0 and 5 gets both redrawn with payload 3 after a follow.
        val name = adapter?.data!![position].userInfo.name
        for (index in adapter?.data!!.indices) {
            if (name == adapter?.data!![index].userInfo.name) {
                adapter?.data!![index].userInfo.followed = followed
                // payload 3: 已关注, 4: 未关注
                adapter?.notifyItemChanged(
                    index,
                    if (followed) 3 else 4
                )
            }
        }
    }

    /**
     * 同步作者的关注状态到列表
     */
    private fun onCycleDetailUpdated(cycleDetail: CycleDetailEntity) {
        // Matches by author name as onFollowStateChanged does, but takes the name and state from
        // the bus event instead of the tapped row.
        val name = cycleDetail.userInfo.name
        for (index in adapter?.data!!.indices) {
            if (name == adapter?.data!![index].userInfo.name) {
                adapter?.data!![index].userInfo.followed = cycleDetail.userInfo.followed
                adapter?.notifyItemChanged(
                    index,
                    if (cycleDetail.userInfo.followed) 3 else 4
                )
            }
        }
    }

    private fun onPageLoaded(cyclePage: CycleBasePageEntity<CycleDetailEntity>) {
        // Page 0 re-enables load-more and either clears the list and shows the empty layout or
        // replaces the list; later pages stop the load-more spinner and append.
        when (page) {
            0 -> {
                binding.refreshView.setEnableLoadMore(true)
                if (cyclePage.list.isNullOrEmpty()) {
                    adapter?.setList(null)
                    adapter?.setEmptyView(R.layout.layout_empty_cycle)
                } else {
                    adapter?.setList(cyclePage.list)
                }
            }
            else -> {
                binding.refreshView.finishLoadMore()
                adapter?.addData(cyclePage.list)
            }
        }
        // Load-more stays enabled only while next is not -1; for example, a page with next -1
        // turns further loading off.
        binding.refreshView.setEnableLoadMore(cyclePage.next != -1)
    }

    private fun onItemDeleted(isDeleted: Boolean) {
        // Removes the row at position, as set by the last child tap.
        adapter?.removeAt(position)
    }

    private fun onPublishClick(permission: Boolean) {
        // true opens the publish screen; false shows the security dialog.
        if (permission) {
            startActivityManage.startActivity(CyclePublishActivity::class) {

            }
        } else {
            CycleSecurityDialog().showDialog()
        }
    }

    companion object {
        /**
         * Sets type, category and user on the new instance before it is attached, so initView and
         * the first load see them.
         */
        fun create(type: Int = 0, categoryId: Int = 0, userId: String = "") = CycleProductFragment().apply {
            this.setType(type)
            this.setCategoryId(categoryId)
            this.setUserId(userId)
        }
    }
}
