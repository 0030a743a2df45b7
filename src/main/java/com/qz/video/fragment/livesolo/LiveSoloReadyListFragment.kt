/*
 * Shows a two-column staggered grid of solo entries, filtered by the ready type passed in the
 * arguments, and lets the user open the waiting-call screen from an entry or from the
 * start-matching button. Pull-to-refresh and load-more call the view model, and the soloListData
 * observer writes each result into soloEntities, which backs the adapter. The isRefreshing flag is
 * set by those two listeners and read by the observer to decide between replacing and appending.
 * Lifecycle callbacks pause, refresh or clear the adapter's players.
 */
package com.qz.video.fragment.livesolo

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.lorvedor.module.livestudio.click.ClickDebounceListener
import com.brivatix.common.util.ToastUtil
import com.gartelor.tree.databinding.FragmentLayoutLiveSoloReadyBinding
import com.talteren.bridge.activity.BaseFragment
import com.talteren.network.bean.SoloEntity
import com.qz.video.activity.LiveWaitingCallActivity
import com.qz.video.adapter.PrivateCharGridAdapter
import com.qz.video.app.YZBApplication
import com.qz.video.dialog.SoloMatchFailedDialog
import com.qz.video.livedata.viewmodel.solo.LiveSoloReadyType
import com.qz.video.livedata.viewmodel.solo.LiveSoloReadyViewModel
import com.qz.video.manager.WrapContentStaggeredGridLayoutManager
import com.qz.video.utils.ChannelFlags
import com.qz.video.view_new.MoreRecommendFriendType
import com.rose.lily.R

class LiveSoloReadyListFragment :
    BaseFragment<LiveSoloReadyViewModel, FragmentLayoutLiveSoloReadyBinding>() {

    companion object Factory {
        /**
         * The type is stored by its enum name, and initView reads it back with valueOf, so the
         * stored string must match a LiveSoloReadyType constant.
         */
        fun create(soloReadyType: LiveSoloReadyType): LiveSoloReadyListFragment {
            val fragment = LiveSoloReadyListFragment()
            val args = Bundle().apply {
                putString("key_solo_ready_type", soloReadyType.name)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Handed to the adapter once in initView; after that it is only changed in place by the
     * soloListData observer, which then calls notifyDataSetChanged.
     */
    private val soloEntities: MutableList<SoloEntity> = mutableListOf()
    private lateinit var mAdapterLiveSoloReady: PrivateCharGridAdapter
    /**
     * Lazy, so requireActivity is only called when the dialog is first needed, after the fragment
     * is attached.
     */
    private val soloMatchFailedDialog: SoloMatchFailedDialog by lazy {
        SoloMatchFailedDialog(
            requireActivity()
        )
    }

    // When true, the next list result replaces the current entries instead of being appended.
    private var isRefreshing: Boolean = true

    override fun initView() {
        // With no argument this falls back to ALL; a string that names no constant makes valueOf
        // throw IllegalArgumentException.
        val type =
            LiveSoloReadyType.valueOf(arguments?.getString("key_solo_ready_type") ?: LiveSoloReadyType.ALL.name)
        viewModel.setReadyType(type)
        binding.apply {
            layoutMoreRecommendFriendContainer.apply {
                bind(
                    this@LiveSoloReadyListFragment,
                    this@LiveSoloReadyListFragment.viewLifecycleOwner,
                    MoreRecommendFriendType.LIVE_SOLO
                )
                // The empty-state reload goes through autoRefresh, so it runs the same refresh
                // listener as a pull.
                setReloadDataCallback {
                    binding.smartRefreshLayout.autoRefresh()
                }
            }
            recyclerView.apply {
                setHasFixedSize(true)
                itemAnimator = null
                layoutManager =
                    WrapContentStaggeredGridLayoutManager(
                        2,
                        StaggeredGridLayoutManager.VERTICAL
                    )
                adapter =
                    PrivateCharGridAdapter(
                        requireActivity(),
                        layoutManager as StaggeredGridLayoutManager
                    ).apply {
                        setEntities(soloEntities)
                        // The waiting-call screen opens with the tapped entity only while live
                        // mode is off; otherwise a toast explains why.
                        setOnItemClickListener { soloEntity ->
                            if (!YZBApplication.getInstance().isLiveModeEnabled()) {
                                requireActivity().startActivity(
                                    Intent(
                                        requireActivity(),
                                        LiveWaitingCallActivity::class.java
                                    ).apply {
                                        putExtra("data", soloEntity)
                                    })
                            } else {
                                ToastUtil.show(
                                    YZBApplication.getInstance(),
                                    R.string.is_waiting_cant_solo
                                )
                            }
                        }
                    }.also {
                        this@LiveSoloReadyListFragment.mAdapterLiveSoloReady = it
                    }
                // The button hides while a fling settles and shows again when scrolling stops; a
                // drag in progress leaves it as it is.
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        when (newState) {
                            RecyclerView.SCROLL_STATE_IDLE -> {
                                setStartMatchingVisible(true)
                            }

                            RecyclerView.SCROLL_STATE_SETTLING -> {
                                setStartMatchingVisible(false)
                            }
                        }
                    }
                })
            }
            smartRefreshLayout.apply {
                // isRefreshing must be set before reload so that the next result replaces the
                // list. Players are paused and released before the entries they belong to are
                // swapped out.
                setOnRefreshListener {
                    this@LiveSoloReadyListFragment.isRefreshing = true
                    mAdapterLiveSoloReady.pauseAll()
                    mAdapterLiveSoloReady.releasePlayers()
                    viewModel.reload()
                    binding.layoutMoreRecommendFriendContainer.refreshData()
                }
                setOnLoadMoreListener {
                    // False makes the next result append to the current entries.
                    this@LiveSoloReadyListFragment.isRefreshing = false
                    viewModel.refresh()
                }
                // Load-more stays off until hasMoreData or a non-empty list result turns it on.
                setEnableLoadMore(false)
                setEnableAutoLoadMore(true)
            }
            btnStartMatching.setOnClickListener(
                ClickDebounceListener(
                    View.OnClickListener {
                        viewModel.loadOneToOneInfo()
                    })
            )
        }
        // Observers are registered before autoRefresh, so the first result is handled.
        observeViewModel2()
        binding.smartRefreshLayout.autoRefresh()

        setStartMatchingVisible(true)
    }

    private fun setStartMatchingVisible(visible: Boolean) {
        // The button is visible only when visible is requested, live mode is off and the channel
        // is not restricted; in every other case it is GONE.
        if (!YZBApplication.getInstance().isLiveModeEnabled() && !ChannelFlags.isRestrictedChannel() && visible) {
            binding.btnStartMatching.visibility = View.VISIBLE
        } else {
            binding.btnStartMatching.visibility = View.GONE
        }
    }

    private fun observeViewModel2() {
        // A non-null result with a non-empty name opens the waiting-call screen. A null result or
        // an empty name shows the failed dialog instead, and the isShowing check keeps repeated
        // failures from showing it twice.
        viewModel.oneToOneData.observe(viewLifecycleOwner) { oneToOneEntity ->
            if (oneToOneEntity != null && !TextUtils.isEmpty(oneToOneEntity.name)) {
                requireActivity().startActivity(Intent(requireActivity(), LiveWaitingCallActivity::class.java).apply {
                    putExtra("data", oneToOneEntity.soloEntity)
                })
            } else {
                binding.root.post {
                    if (soloMatchFailedDialog.isShowing) {
                        return@post
                    }
                    soloMatchFailedDialog.show()
                }
            }
        }
        // Both this observer and soloListData set load-more, so the later emission wins.
        viewModel.hasMoreData.observe(viewLifecycleOwner) {
            binding.smartRefreshLayout.setEnableLoadMore(it)
        }
        viewModel.soloListData.observe(viewLifecycleOwner) {
            // Both finish calls run on every result, so whichever indicator is active stops.
            binding.smartRefreshLayout.finishRefresh()
            binding.smartRefreshLayout.finishLoadMore()
            // An empty page turns load-more off.
            binding.smartRefreshLayout.setEnableLoadMore(it.isNotEmpty())
            // For example, a refresh that returns 3 items followed by a load-more that returns 2
            // leaves 5 entries; the next refresh drops back to only its own result.
            if (isRefreshing) {
                soloEntities.clear()
            }
            soloEntities.addAll(it)
            mAdapterLiveSoloReady.notifyDataSetChanged()
            updateEmptyView()
        }
    }

    private fun updateEmptyView() {
        // With no entries, the recommend-friend container stands in as the empty view.
        if (soloEntities.isEmpty()) {
            binding.layoutMoreRecommendFriendContainer.visibility = View.VISIBLE
        } else {
            binding.layoutMoreRecommendFriendContainer.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mAdapterLiveSoloReady.clearPlayers()
    }

    /**
     * Players pause while the fragment is hidden, and visible items are refreshed when it is shown
     * again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            mAdapterLiveSoloReady.pauseAll()
        } else {
            mAdapterLiveSoloReady.refreshVisibleItems()
        }
    }

    override fun onPause() {
        super.onPause()
        mAdapterLiveSoloReady.pauseAll()
    }

    override fun onResume() {
        super.onResume()
        // Players are refreshed only when userVisibleHint is true; onPause has already paused
        // them.
        if (userVisibleHint) {
            mAdapterLiveSoloReady.refreshVisibleItems()
        }
    }
}
