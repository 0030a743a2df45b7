/*
 * Shows a paged list of guard members for the current live room and lets the user follow them or
 * change their room-manager role. onActivityCreated builds the adapter, wires refresh and
 * load-more, and requests the first page; FansGuardModel.guardList then delivers each page to
 * GuardLoadMoreObserver, which replaces or appends the adapter's members and reports them through
 * callDataBack. The role flags on those members are changed by the set and delete callbacks, by
 * the manager_list_success and manager_delete_success bus events, and follow state by
 * FriendObserver. Both observeForever registrations made in onActivityCreated stay active until
 * onDestroy removes them.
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
import com.lorvedor.module.livestudio.adapter.GuardMemberAdapter
import com.lorvedor.module.livestudio.bean.message.GuardListMember
import com.lorvedor.module.livestudio.bean.message.LoadMoreList
import com.lorvedor.module.livestudio.dialog.SetManagerDialog
import com.lorvedor.module.livestudio.model.FansGuardModel
import com.lorvedor.module.livestudio.util.LiveStudioParams2
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.util.ToastUtil
import com.brivatix.ui.view.RefreshView
import com.talteren.bridge.livedata.LiveDataBusX
import com.talteren.network.bean.Manager
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * isShowTitle false hides the count and back views, isAnchor goes to the adapter, dismiss runs on
 * the back click, and callDataBack gets the member list after every page.
 */
class GuardListFragment(
    @LayoutRes contentLayoutId: Int,
    private val isShowTitle: Boolean,
    private val isAnchor: Boolean,
    private val dismiss: () -> Unit,
    private val callDataBack: (ArrayList<GuardListMember>) -> Unit
) : Fragment(contentLayoutId) {
    /** The framework's restore after process death or recreation; see onCreate. */
    constructor() : this(0, false, false, {}, {})

    /**
     * Offset for the next loadGuardList request: onRefresh sets it to 0 and each load-more adds 20
     * before asking, so two load-mores after a refresh request 20 and then 40.
     */
    var loadOffset = 0

    /**
     * Scoped to this fragment, so the model lives as long as this fragment instance does.
     */
    private val fansGuardModel by lazy { ViewModelProvider(this).get(FansGuardModel::class.java) }

    /**
     * Assigned in onActivityCreated, and its members list is the shared state that every handler
     * here reads and changes.
     */
    lateinit var guardMemberAdapter: GuardMemberAdapter

    /**
     * Lazy single instances, so onDestroy removes the same objects that observeForever registered.
     */
    private val guardLoadMoreObserver by lazy { GuardLoadMoreObserver() }
    private val mFriendObserver by lazy { FriendObserver() }
    private val chatSurroundingModel by lazy { ViewModelProvider(this).get(ChatSurroundingModel::class.java) }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        loadOffset = 0
        // A null liveId is sent as an empty string. Offset 0 makes the observer replace the list,
        // not append to it.
        fansGuardModel.loadGuardList(LiveStudioParams2.liveId ?: "", loadOffset)
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        // The offset moves forward when the request is made, not when the result arrives.
        loadOffset += 20
        fansGuardModel.loadGuardList(LiveStudioParams2.liveId ?: "", loadOffset)
    }

    private fun onBackClick(view: View) {
        dismiss()
    }

    /**
     * Matches members to managers by name, checking every manager for each member. A match copies
     * isSuperManager, and sets isManager only when the manager is not a super manager. isManager
     * is never cleared here. A null or empty list returns early and does not redraw.
     */
    private fun onManagerListLoaded(list: java.util.ArrayList<Manager>?) {
        if (list == null || list.isEmpty()) {
            return
        }
        for (member in guardMemberAdapter.members) {
            for (itemIndex in 0..(list.size - 1)) {
                if (member.name == list[itemIndex].name) {
                    member.isSuperManager = list[itemIndex].isSuperManager
                    if (!member.isSuperManager) {
                        member.isManager = true
                    }
                }
            }
        }
        guardMemberAdapter.notifyDataSetChanged()
    }

    /**
     * Clears both role flags on every member with this name. A null name matches members whose own
     * name is null.
     */
    private fun onManagerDeleted(name: String?) {
        for (member in guardMemberAdapter.members) {
            if (member.name == name) {
                member.isSuperManager = false
                member.isManager = false
            }
        }
        guardMemberAdapter.notifyDataSetChanged()
    }

    /**
     * Asks for a plain manager role. The callback reads the member at position when it runs, not
     * when it was asked for. A member with a null name sends no request.
     */
    private fun setDoManager(position: Int) {
        val name = guardMemberAdapter.members[position].name
        if (name != null) {
            updateManager(name, false) {
                ToastUtil.showToast(
                    EVBaseNetworkClient.getContext(),
                    getString(R.string.set_manager_success)
                )
                guardMemberAdapter.members[position].isSuperManager = false
                guardMemberAdapter.members[position].isManager = true
                guardMemberAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Both role changes go through this wrapper. callBack is only handed to
     * FansGuardModel.setRoomManager to run.
     */
    private fun updateManager(showName: String, superManager: Boolean, callBack: () -> Unit) {
        fansGuardModel.setRoomManager(name = showName, superManager = superManager, callBack = callBack)
    }

    /**
     * Same flow as setDoManager, but it asks for the super role and sets the flags the other way
     * round.
     */
    private fun setSuperManager(position: Int) {
        val name = guardMemberAdapter.members[position].name
        if (name != null) {
            updateManager(name, true) {
                ToastUtil.showToast(
                    EVBaseNetworkClient.getContext(),
                    getString(R.string.set_super_manager_success)
                )
                guardMemberAdapter.members[position].isSuperManager = true
                guardMemberAdapter.members[position].isManager = false
                guardMemberAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored list has lost its callbacks, so it goes; its holder adds a new one when asked.
        if (savedInstanceState != null) parentFragmentManager.beginTransaction().remove(this).commit()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // observeForever is not tied to a lifecycle, so these stay registered until onDestroy
        // removes them.
        fansGuardModel.guardList.observeForever(guardLoadMoreObserver)
        chatSurroundingModel.followLiveData.observeForever(mFriendObserver)

        if (!isShowTitle) {
            requireView().findViewById<AppCompatTextView>(R.id.tv_fans_count).visibility =
                View.GONE
            requireView().findViewById<AppCompatImageView>(R.id.ic_player_back).visibility =
                View.GONE
        }

        // The adapter reports a row position and an action type for each click.
        guardMemberAdapter = GuardMemberAdapter(isAnchor) { position, type ->
            // type 0 toggles follow; any other type opens the manager dialog
            if (type == 0) {
                if (guardMemberAdapter.members[position].isFollowed) {
                    chatSurroundingModel.unfollowFriend(
                        position,
                        guardMemberAdapter.members[position].name ?: ""
                    )
                } else {
                    chatSurroundingModel.followFriend(
                        position,
                        guardMemberAdapter.members[position].name ?: ""
                    )
                }
            } else {
                // A member counts as having a role when either flag is set.
                val hasManager =
                    guardMemberAdapter.members[position].isManager or guardMemberAdapter.members[position].isSuperManager
                if (!hasManager) {
                    // A member with no role gets a dialog whose two actions make them a plain
                    // manager or a super manager.
                    SetManagerDialog.showDialog(childFragmentManager,
                        !hasManager, false, {
                            setDoManager(position)
                        }) {
                        setSuperManager(position)
                    }
                } else {
                    // For a member who has a role, the first action switches it (super to plain,
                    // plain to super). The second action removes it, passing the isSuperManager
                    // value read at click time, and clears both flags once the delete succeeds.
                    SetManagerDialog.showDialog(childFragmentManager,
                        !hasManager, guardMemberAdapter.members[position].isSuperManager, {
                            if (guardMemberAdapter.members[position].isSuperManager) {
                                setDoManager(position)
                            } else {
                                setSuperManager(position)
                            }
                        }) {
                        fansGuardModel.deleteRoomManager(
                            name = guardMemberAdapter.members[position].name,
                            superManager = guardMemberAdapter.members[position].isSuperManager
                        ) {
                            ToastUtil.showToast(
                                EVBaseNetworkClient.getContext(),
                                getString(R.string.cancel_manager_success)
                            )
                            guardMemberAdapter.members[position].isSuperManager = false
                            guardMemberAdapter.members[position].isManager = false
                            guardMemberAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }

        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter =
            guardMemberAdapter

        // Refresh is always on. Load-more is switched on or off by GuardLoadMoreObserver from each
        // page's hasMore.
        requireView().findViewById<RefreshView>(R.id.smart_refresh_layout)
            .setEnableRefresh(true)

        requireView().findViewById<RefreshView>(R.id.smart_refresh_layout)
            .setOnRefreshListener { onRefresh(it) }

        requireView().findViewById<RefreshView>(R.id.smart_refresh_layout)
            .setOnLoadMoreListener { onLoadMore(it) }

        // First request. loadOffset is still 0 here on a new instance, so the result replaces the
        // list.
        fansGuardModel.loadGuardList(LiveStudioParams2.liveId ?: "", loadOffset)

        requireView().findViewById<AppCompatImageView>(R.id.ic_player_back).setOnClickListener {
            onBackClick(it)
        }

//        这里监听管理者列表回调
        LiveDataBusX.getInstance()
            .with("manager_list_success", ArrayList::class.java as Class<ArrayList<Manager>>)
            .observe(
                this@GuardListFragment
            ) { list ->
                onManagerListLoaded(list)
            }

//        这里监听删除管理者回调
        LiveDataBusX.getInstance().with("manager_delete_success", String::class.java)
            .observe(
                this@GuardListFragment
            ) { name ->
                onManagerDeleted(name)
            }
    }

    /**
     * Undoes the two observeForever registrations. The bus observers are bound to this fragment's
     * lifecycle and are not removed here.
     */
    override fun onDestroy() {
        super.onDestroy()
        fansGuardModel.guardList.removeObserver(guardLoadMoreObserver)
        chatSurroundingModel.followLiveData.removeObserver(mFriendObserver)
    }

    /**
     * Puts each guard-list page into the adapter and updates the refresh view to match.
     */
    inner class GuardLoadMoreObserver : Observer<LoadMoreList<GuardListMember>> {
        override fun onChanged(t: LoadMoreList<GuardListMember>) {
            // Pages that arrive after the view is gone are dropped, because the rest of the method
            // needs requireView.
            if (view == null) return
            // start 0 is a refresh: the list is replaced, the count text shows t.total, and the
            // refresh spinner stops. Any other start, such as 20, appends and stops the load-more
            // spinner.
            if (t.start == 0) {
                guardMemberAdapter.members.clear()
                if (t.list != null) {
                    guardMemberAdapter.members.addAll(t.list!!)
                }

                guardMemberAdapter.notifyDataSetChanged()

                requireView().findViewById<AppCompatTextView>(R.id.tv_fans_count).text =
                    getString(R.string.guard_member, t.total)

                requireView().findViewById<RefreshView>(R.id.smart_refresh_layout)
                    .finishRefresh()
            } else {
                if (t.list != null) {
                    guardMemberAdapter.members.addAll(t.list!!)
                }
                guardMemberAdapter.notifyDataSetChanged()

                requireView().findViewById<RefreshView>(R.id.smart_refresh_layout)
                    .finishLoadMore()
            }
            // Runs after both branches, so the holder sees the full accumulated list and not just
            // the latest page.
            callDataBack.invoke(guardMemberAdapter.members)
            // When hasMore is false, load-more stays off until a later page says more is
            // available.
            requireView().findViewById<RefreshView>(R.id.smart_refresh_layout)
                .setEnableLoadMore(t.hasMore)
        }
    }

    /**
     * Handles the result of a follow or unfollow request started from a row, found by t.positon.
     */
    inner class FriendObserver : Observer<FollowFriendObserver> {
        override fun onChanged(t: FollowFriendObserver) {
            val item = guardMemberAdapter.members[t.positon]
            // The message is chosen from the state before the flip: a member who was followed has
            // just been unfollowed.
            ToastUtil.showToast(
                EVBaseNetworkClient.getContext(),
                if (item.isFollowed) context?.getString(R.string.msg_un_follow_success) else
                    context?.getString(R.string.msg_follow_success)
            )
            guardMemberAdapter.members[t.positon].isFollowed =
                !guardMemberAdapter.members[t.positon].isFollowed
            // Redraws only the affected row, not the whole list.
            guardMemberAdapter.notifyItemChanged(t.positon)
        }
    }
}
