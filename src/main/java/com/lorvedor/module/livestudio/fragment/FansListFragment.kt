/*
 * Shows a paged list of fan-group members for the current live room, with a follow toggle and a
 * fan-group renewal action on each row. onActivityCreated registers two inner observers on the
 * ViewModels' LiveData with observeForever, builds the adapter whose row callbacks call those
 * ViewModels, and requests the first page. onDestroy removes both observers again. Paging state
 * lives in offset and pageSize: refresh resets offset, load-more advances it, and the page
 * observer either replaces or appends rows depending on the response's start. Follow results come
 * back through a separate LiveData and update only the reported row.
 */
package com.lorvedor.module.livestudio.fragment

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.immodule.bean.FollowFriendObserver
import com.lorvedor.module.immodule.model.ChatSurroundingModel
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.adapter.FansMemberAdapter
import com.lorvedor.module.livestudio.bean.message.FansList
import com.lorvedor.module.livestudio.bean.message.FansLoadMoreBean
import com.lorvedor.module.livestudio.model.FansGuardModel
import com.lorvedor.module.livestudio.util.LiveStudioParams2
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.util.ToastUtil
import com.brivatix.ui.view.RefreshView

/**
 * When isShowTitle is false, the count header and back icon are hidden; dismiss runs when the back
 * icon is tapped.
 */
class FansListFragment(@LayoutRes contentLayoutId: Int, private val isShowTitle: Boolean, private val dismiss: () -> Unit) : Fragment(contentLayoutId) {
    /** The framework's restore after process death or recreation; see onCreate. */
    constructor() : this(0, false, {})
    lateinit var fansMemberAdapter: FansMemberAdapter
    private val fansGuardModel by lazy { ViewModelProvider(this)[FansGuardModel::class.java] }
    private val chatSurroundingModel by lazy { ViewModelProvider(this)[ChatSurroundingModel::class.java] }
    /**
     * Start index of the next request, e.g. 0, then 20 and 40 after two load-mores with the
     * default pageSize.
     */
    var offset = 0
    var pageSize = 20
        private set
    /**
     * Lazy gives one stable instance, so removeObserver in onDestroy receives the same object that
     * observeForever registered.
     */
    private val fansLoadMoreBeanObserver by lazy {
        FansLoadMoreBeanObserver()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored list has lost its callback, so it goes; its holder adds a new one when asked.
        if (savedInstanceState != null) parentFragmentManager.beginTransaction().remove(this).commit()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // observeForever is not tied to a lifecycle, so these registrations stay active until
        // onDestroy removes them.
        fansGuardModel.fansList.observeForever(fansLoadMoreBeanObserver)
        chatSurroundingModel.followLiveData.observeForever(mFriendObserver)
        if (!isShowTitle) {
            requireView().findViewById<AppCompatTextView>(R.id.tv_fans_count).visibility = View.GONE
            requireView().findViewById<AppCompatImageView>(R.id.ic_player_back).visibility = View.GONE
        }
        // First callback toggles the follow state of a member, second one renews the fan group
        fansMemberAdapter = FansMemberAdapter({
            // The callback argument is the row position; a null followed flag counts as not
            // followed, so the tap follows. A missing name is sent as an empty string.
            if (fansMemberAdapter.members[it].followed == true) {
                chatSurroundingModel.unfollowFriend(it, fansMemberAdapter.members[it].name ?: "")
            } else {
                chatSurroundingModel.followFriend(it, fansMemberAdapter.members[it].name ?: "")
            }
        }, {
            // Renews the member's fan group using the row's name and type plus the current
            // nickname; the trailing lambda only shows a success toast.
            fansGuardModel.buyFansGroup(
                fansMemberAdapter.members[it].name ?: "",
                fansMemberAdapter.members[it].type.toString(),
                LiveStudioParams2.nickName ?: ""
            ) {
                ToastUtil.show(EVBaseNetworkClient.appContext, getString(R.string.xufei_success))
            }

        })
        requireView().findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = fansMemberAdapter
        }
        requireView().findViewById<RefreshView>(R.id.smart_refresh_layout).setEnableRefresh(true)
        requireView().findViewById<RefreshView>(R.id.smart_refresh_layout).setOnRefreshListener {
            // Resetting to 0 makes the response arrive with start 0, so the observer clears the
            // list instead of appending.
            offset = 0
            fansGuardModel.loadFansList(LiveStudioParams2.liveId ?: "", pageSize, offset)
        }
        requireView().findViewById<RefreshView>(R.id.smart_refresh_layout).setOnLoadMoreListener {
            // Advances by one page, e.g. offset 20 becomes 40.
            offset = offset + pageSize
            fansGuardModel.loadFansList(LiveStudioParams2.liveId ?: "", pageSize, offset)
        }
        fansGuardModel.loadFansList(LiveStudioParams2.liveId ?: "", pageSize, offset)
        requireView().findViewById<AppCompatImageView>(R.id.ic_player_back).setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Must run, or the ViewModels keep calling into this fragment after it is gone.
        fansGuardModel.fansList.removeObserver(fansLoadMoreBeanObserver)
        chatSurroundingModel.followLiveData.removeObserver(mFriendObserver)

    }

    inner class FansLoadMoreBeanObserver : Observer<FansLoadMoreBean<FansList>> {
        override fun onChanged(mobj: FansLoadMoreBean<FansList>) {
            // Start 0 is a first page or a refresh: the rows, level, group name and member count
            // are replaced, and the refresh spinner stops. The header shows memberList.count, or 0
            // when it is absent.
            if (mobj.start == 0) {
                fansMemberAdapter.members.clear()
                fansMemberAdapter.level = mobj.bean?.level
                fansMemberAdapter.groupName = mobj.bean?.groupName

                mobj.bean?.memberList?.list?.let { fansMemberAdapter.members.addAll(it) }
                fansMemberAdapter.notifyDataSetChanged()
                val liveViewerNum = mobj.bean?.memberList?.count ?: 0
                requireView().findViewById<AppCompatTextView>(R.id.tv_fans_count).text = getString(R.string.fan_member, liveViewerNum)
                requireView().findViewById<RefreshView>(R.id.smart_refresh_layout).finishRefresh()
            } else {
                // Any later page is appended to the existing rows, and the load-more spinner
                // stops.
                mobj.bean?.memberList?.list?.let { fansMemberAdapter.members.addAll(it) }
                fansMemberAdapter.notifyDataSetChanged()
                requireView().findViewById<RefreshView>(R.id.smart_refresh_layout).finishLoadMore()
            }
            // Load-more is switched off once the response reports no further pages, so a pull-up
            // stops sending requests.
            requireView().findViewById<RefreshView>(R.id.smart_refresh_layout).setEnableLoadMore(mobj.hasMore)
        }
    }

    private val mFriendObserver by lazy {
        FriendObserver()
    }

    inner class FriendObserver : Observer<FollowFriendObserver> {
        override fun onChanged(it: FollowFriendObserver) {
            ToastUtil.show(
                EVBaseNetworkClient.appContext, if (it.isFollow) getString(R.string.msg_follow_success) else getString(
                    R.string.msg_un_follow_success
                )
            )
            // positon is the row index that the follow callback passed to followFriend or
            // unfollowFriend; only that row is updated and redrawn.
            fansMemberAdapter.members[it.positon].followed = it.isFollow
            fansMemberAdapter.notifyItemChanged(it.positon)
        }


    }
}
