/*
 * Shows one user's short videos in a two-column grid that pages forward by load-more, opens a
 * player when an item is tapped, and lets the user delete clips after confirming. initView reads
 * the user id from the arguments, builds the adapter, wires the click handlers and then calls
 * reload. reload resets the shared nextPage cursor to 0 and calls loadVideos. Each response stores
 * the cursor that the next load-more call will send. A successful delete calls reload, so the grid
 * is rebuilt from the first page.
 */
package com.qz.video.fragment

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.gartelor.tree.databinding.FragmentUserPageShortVideoBinding
import com.talteren.bridge.activity.BaseFragment
import com.talteren.network.bean.ShortVideoListBean
import com.talteren.network.jetpackmvvm.BaseViewModel
import com.qz.video.adapter_new.UserPageShortVideoAdapter
import com.talteren.network.bean.PageBean
import com.qz.video.mvp.qz.activity.YZBTikTokActivity
import com.qz.video.utils.ToastUtils
import com.qz.video.utils.DialogUtils
import com.rose.lily.R
import app.network.observer.PhoneRegisterObserver
import app.chat.service.LotusApi
import com.lorvedor.sdk.network.session.UserSession
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UserPageShortVideoFragment :
    BaseFragment<BaseViewModel, FragmentUserPageShortVideoBinding>() {

    companion object {
        /**
         * The id is stored under "data" and read back in initView; a null id is kept as null, and
         * loadVideos then never sends a request.
         */
        fun newInstance(userId: String?): UserPageShortVideoFragment {
            return UserPageShortVideoFragment().apply {
                arguments = Bundle().apply {
                    putString("data", userId)
                }
            }
        }
    }

    private var userId : String? = null
    private var isSelf = false
    private lateinit var mAdapter: UserPageShortVideoAdapter
    private var nextPage: Int = 0
    override fun initView() {
        userId = arguments?.getString("data")
        // True only for a non-null id equal to the session user name; the adapter receives this
        // flag at construction.
        isSelf = (userId != null && userId == UserSession.getUserName())
        mAdapter = UserPageShortVideoAdapter(isSelf)
        binding.recyclerView.layoutManager = GridLayoutManager(
            requireContext(), 2
        )
        binding.recyclerView.adapter = mAdapter

        // Registering the delete view's id here is what routes its taps to the child click
        // listener below.
        mAdapter.addChildClickViewIds(R.id.delete)
        mAdapter.setOnItemChildClickListener { _, view, i ->
            if (view.id == R.id.delete) {
                val item = mAdapter.getItem(i)
                // Items without a clipsId are skipped, so no dialog opens for them.
                item.clipsId?.let { confirmDelete(it) }
            }
        }
        mAdapter.setOnItemClickListener { _, _, i ->
            startActivity(Intent(requireContext(), YZBTikTokActivity::class.java).apply {
                // The position is the index among the items loaded so far, sent together with the
                // user name and type "4".
                putExtra("position", i)
                putExtra("userName", userId)
                putExtra("type", "4")
            })
        }

        // Requests the first page as soon as the view is set up.
        reload()

        binding.refreshView.setOnLoadMoreListener { loadVideos() }
        binding.refreshView.setEnableRefresh(false)
    }

    private fun confirmDelete(clipsId: String) {
        // deleteVideo runs only from the confirm callback.
        DialogUtils.createConfirmDialog(requireContext(), getString(R.string.are_you_sure_you_want_to_delete_such_a_good_video), getString(R.string.confirm)) {
            deleteVideo(clipsId)
        }.show()
    }

    private fun deleteVideo(clipsId: String) {
        LotusApi.deleteClip(clipsId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : PhoneRegisterObserver<Any?, Any?>() {
                override fun onSuccess(t: Any?) {
                    // If the fragment is detached there is no context, so the toast and the reload
                    // are both skipped.
                    val ctx = context ?: return
                    ToastUtils.showToast(ctx, getString(R.string.delete_success))
                    reload()
                }

            })
    }

    fun reload() {
        // Resetting to 0 makes the response report a start of 0 or less, which clears the old
        // items before the new ones are added.
        nextPage = 0
        loadVideos()
    }

    /**
     * 加载视频
     */
    private fun loadVideos() {
        // Clamps a negative cursor stored from a response to 0, which requests the first page.
        if (nextPage <= 0) {
            nextPage = 0
        }
        userId?.let {
            // Pages hold 20 items. With a null userId nothing is requested and the pending
            // load-more is never finished.
            LotusApi.getAnchorShortVideos(it, nextPage, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                    PhoneRegisterObserver<PageBean<ShortVideoListBean>, Any?>() {
                    override fun onSuccess(t: PageBean<ShortVideoListBean>) {
                        // The response can arrive after the fragment view is destroyed. Returning here
                        // keeps it from touching the adapter or binding.
                        if (view == null || !isAdded) {
                            return
                        }
                        // The following load-more call sends this cursor.
                        nextPage = t.next
                        val start = t.start
                        // A first-page response replaces the grid, so a reload after a delete does
                        // not append duplicates.
                        if (start <= 0) {
                            mAdapter.clear()
                        }
                        val list = t.list
                        // An empty later page also sets the empty view, and any items already in
                        // the adapter stay.
                        if (list.isNullOrEmpty()) {
                            mAdapter.setEmptyView(R.layout.item_recycler_user_center_gift_empty)
                        } else {
                            mAdapter.addData(list)
                        }
                        binding.refreshView.finishLoadMore()
                        // For example, next = 40 keeps load-more on, while next = 0 turns it off.
                        binding.refreshView.setEnableLoadMore(t.next > 0)
                    }

                })
        }
    }

}
