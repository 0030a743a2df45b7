/*
 * One shared soloEntities list backs the grid adapter, and the view model's list observer fills
 * that list. Pull-to-refresh calls reload and replaces the list; load-more calls refresh and adds
 * to it; the refreshing flag tells the observer which of the two is running. The start-matching
 * button asks the view model for a match. A match with a name opens the waiting-call screen, and
 * anything else shows the match-failed dialog. Video previews are paused on pause, when the host
 * hides, and in onDestroyView, where the players are also released.
 */
package com.qz.video.activity_new.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.gartelor.tree.databinding.FragmentNewPrivateChatLayoutBinding
import com.qz.video.activity.LiveWaitingCallActivity
import com.qz.video.adapter.PrivateCharGridAdapter
import com.qz.video.dialog.SoloMatchFailedDialog
import com.qz.video.livedata.viewmodel.solo.LiveSoloReadyViewModel
import com.talteren.network.bean.SoloEntity

/**
 * The one-to-one page of the newer home style: the grid of anchors waiting for a paid call
 * (previews paused while the page is hidden), pull to reload, and a start-matching button.
 */
class NewPrivateChatFragmet : Fragment() {

    private var binding: FragmentNewPrivateChatLayoutBinding? = null
    /**
     * Scoped to this fragment, so the same view model and its data outlive the view being
     * recreated.
     */
    private val viewModel by lazy { ViewModelProvider(this)[LiveSoloReadyViewModel::class.java] }
    private val soloEntities = ArrayList<SoloEntity>()
    private var gridAdapter: PrivateCharGridAdapter? = null
    /**
     * Starts true, so the first result replaces the list rather than adding to it.
     */
    private var refreshing = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentNewPrivateChatLayoutBinding.inflate(inflater, container, false)
        binding = b
        // Two columns of cells with different heights, laid out vertically.
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        b.recyclerView.layoutManager = layoutManager
        gridAdapter = PrivateCharGridAdapter(requireActivity(), layoutManager).apply {
            // The adapter holds the fragment's own list, so the observer's changes plus
            // notifyDataSetChanged are all it takes to redraw.
            setEntities(soloEntities)
            setOnItemClickListener { entity ->
                startActivity(Intent(requireActivity(), LiveWaitingCallActivity::class.java).putExtra("data", entity))
            }
        }
        b.recyclerView.adapter = gridAdapter
        b.smartRefreshLayout.setOnRefreshListener {
            // A reload replaces the list, so the observer has to clear it first.
            refreshing = true
            viewModel.reload()
        }
        b.smartRefreshLayout.setOnLoadMoreListener {
            // Load-more keeps the rows already shown and adds the new ones after them.
            refreshing = false
            viewModel.refresh()
        }
        b.btnStartMatching.setOnClickListener { viewModel.loadOneToOneInfo() }
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.soloListData.observe(viewLifecycleOwner) { list ->
            val b = binding ?: return@observe
            // Both loaders are stopped, since this one observer serves both the refresh and the
            // load-more.
            b.smartRefreshLayout.finishRefresh()
            b.smartRefreshLayout.finishLoadMore()
            // With refreshing still false after a load-more, an answer adds to the rows; only
            // after a pull or the first load are they cleared.
            if (refreshing) soloEntities.clear()
            soloEntities.addAll(list)
            gridAdapter?.notifyDataSetChanged()
            // The empty view depends on the whole list, not on this page of results, so an empty
            // load-more keeps the grid showing.
            b.emptyLayout.visibility = if (soloEntities.isEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.oneToOneData.observe(viewLifecycleOwner) { match ->
            if (match != null && !TextUtils.isEmpty(match.name)) {
                startActivity(Intent(requireActivity(), LiveWaitingCallActivity::class.java).putExtra("data", match.soloEntity))
            } else {
                SoloMatchFailedDialog(requireContext()).show()
            }
        }
        // Loads the first page each time the view is made; refreshing is still true from its start
        // value, or from the last pull.
        viewModel.reload()
    }

    /** The host page was hidden or shown: the previews stop, or the visible ones start again. */
    fun onParentHiddenChanged(hidden: Boolean) {
        // Calls made before the view exists have no adapter and are ignored.
        val adapter = gridAdapter ?: return
        if (hidden) adapter.pauseAll() else adapter.refreshVisibleItems()
    }

    /**
     * Previews stop whenever the fragment is paused, even while the host page stays visible.
     */
    override fun onPause() {
        super.onPause()
        gridAdapter?.pauseAll()
    }

    override fun onDestroyView() {
        // Players are paused before they are released, and the binding is dropped last so no
        // observer writes to the old views.
        gridAdapter?.pauseAll()
        gridAdapter?.releasePlayers()
        binding = null
        super.onDestroyView()
    }
}
