/*
 * Shows the friend list page with pull-to-refresh and load-more paging, and opens a chat when a
 * friend is tapped. initView starts the first load, attaches two observers to view-model LiveData
 * and wires the list and refresh callbacks; onDestroy detaches the observers.
 * GoodFriendListObserver receives friend results and replaces or appends rows according to the
 * response's start offset. A tap loads user info, which UserInfoEntityObserver caches and passes
 * to IMChatActivity.
 */
package com.qz.video.im

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.im.chat.user.cache.ChatUserCache
import com.lorvedor.module.immodule.adapter.MyFriendAdapter
import com.lorvedor.module.immodule.bean.GoodFriend
import com.lorvedor.module.immodule.bean.LoadMoreBean
import com.lorvedor.module.immodule.model.ChatSurroundingModel
import com.brivatix.common.util.JsonUtils
import com.brivatix.common.util.LogUtils
import com.gartelor.tree.databinding.ActivityMyFriendBinding
import com.talteren.bridge.activity.BaseFragment
import com.talteren.network.response.UserInfoEntity

class MyFriendFragment : BaseFragment<ChatSurroundingModel,ActivityMyFriendBinding>() {

    /**
     * 好友列表适配器
     */
    private var adapter: MyFriendAdapter? = null

    /**
     * 好友列表加载的起始位置
     */
    var page = 0

    override fun initView() {
        viewModel.loadGoodFriends(page)
        // observeForever is not tied to the fragment lifecycle, so onDestroy must remove these
        // same instances. LiveData also gives a newly added observer its latest value, so a result
        // set before this line still arrives.
        viewModel.goodFriendsLiveData.observeForever(goodFriendObserver)
        viewModel.userInfoLiveData.observeForever(userInfoObserver)
        adapter = MyFriendAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        adapter?.setOnItemClickListener { adapter, view, position ->
            //点击事件，获取用户消息
            viewModel.loadUserInfo(this.adapter?.getItem(position)?.name ?: "")
        }
        binding.smartRefreshLayout.setEnableLoadMore(true)
        binding.smartRefreshLayout.setEnableRefresh(true)
        binding.smartRefreshLayout.setOnLoadMoreListener {
            // Example: after the first load page is 0, one pull-up makes it 20 and a second makes
            // it 40.
            page += 20
            viewModel.loadGoodFriends(page)
        }
        binding.smartRefreshLayout.setOnRefreshListener {
            page = 0
            viewModel.loadGoodFriends(page)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.goodFriendsLiveData.removeObserver(goodFriendObserver)
        viewModel.userInfoLiveData.removeObserver(userInfoObserver)
    }

    inner class UserInfoEntityObserver : Observer<UserInfoEntity> {

        override fun onChanged(t: UserInfoEntity) {
            //记录聊天对象的信息
            ChatUserCache.setName(t.name)
            ChatUserCache.setAvatar(t.avatar)
            ChatUserCache.setNickname(t.nickname)
            ChatUserCache.setImUser(t.imUser)
            // Each new value opens a chat using the user's imUser, nickname and avatar.
            IMChatActivity.start(requireContext(), t.imUser, t.nickname, t.avatar)
        }

    }

    /**
     * 好友列表数据变化
     */
    inner class GoodFriendListObserver : Observer<LoadMoreBean<GoodFriend>> {
        override fun onChanged(t: LoadMoreBean<GoodFriend>) {
            LogUtils.log("好友列表", JsonUtils.toJson(t))
            // A start of 0 counts as a first page or refresh and replaces the rows; any other
            // start appends them.
            if (t.start == 0) {
                //刷新界面
                binding.smartRefreshLayout.finishRefresh()
                //刷新的话，以前的数据源需要刷新
                if (t.list != null) {
                    if (t.list?.isNotEmpty() == true) {
                        binding.noFriendEmptyLayout.visibility = View.GONE
                        binding.recyclerView.visibility = View.VISIBLE
                        adapter?.setList(t.list)
                    } else {
                        binding.noFriendEmptyLayout.visibility = View.VISIBLE
                        binding.recyclerView.visibility = View.GONE
                    }
                } else {
                    // A null list is treated like an empty one, and the empty layout is shown.
                    binding.noFriendEmptyLayout.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                }
            } else {
                //加载更多，追加数据
                t.list?.let {
                    adapter?.addData(it)
                }
                binding.smartRefreshLayout.finishLoadMore()
            }
            // Load-more stays enabled only while the response's hasMore is true.
            binding.smartRefreshLayout.setEnableLoadMore(t.hasMore)
        }

    }

    private val userInfoObserver by lazy { UserInfoEntityObserver() }
    private val goodFriendObserver by lazy { GoodFriendListObserver() }

}
