/*
 * Pages through users to seek with SeekViewModel and shows, in the header, the total of users who
 * sought me from MySeekViewModel. Both view models are scoped to this fragment, and both are
 * refreshed once the view is set up. Tapping a row's button follows that user through
 * SeekViewModel; on success the row is marked sought and SeekSuccessDialog shows the user's
 * avatar. Pull-to-refresh and load-more reach only the seek list, so the header count loads once
 * per view.
 */
package com.lorvedor.module.livestudio.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.activity.MySeekListActivity
import com.lorvedor.module.livestudio.adapter.SeekAdapter
import com.lorvedor.module.livestudio.databinding.FragmentSeekBinding
import com.lorvedor.module.livestudio.model.MySeekViewModel
import com.lorvedor.module.livestudio.model.SeekViewModel
import com.lorvedor.module.livestudio.view.SeekSuccessDialog

/**
 * The seek (觅心) tab: people who asked to be found, paged, each with a seek button; the header
 * counts the people who sought me and opens their list.
 */
class SeekFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever there is no view.
     */
    private var binding: FragmentSeekBinding? = null
    private val adapter = SeekAdapter()
    private val seekViewModel by lazy { ViewModelProvider(this)[SeekViewModel::class.java] }
    private val mySeekViewModel by lazy { ViewModelProvider(this)[MySeekViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentSeekBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewBinding = binding ?: return
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.recyclerView.adapter = adapter
        adapter.addChildClickViewIds(R.id.seek_bt)
        adapter.setOnItemChildClickListener { _, _, position ->
            val user = adapter.data.getOrNull(position) ?: return@setOnItemChildClickListener
            // A row already sought takes no second request.
            if (user.seek) return@setOnItemChildClickListener
            seekViewModel.followUser(user.name) { sought ->
                if (sought) {
                    user.seek = true
                    adapter.notifyItemChanged(position)
                    SeekSuccessDialog(childFragmentManager).setAnchorAvatar(user.logourl)   // shows it
                }
            }
        }
        viewBinding.refreshView.setOnRefreshListener { seekViewModel.refresh() }
        viewBinding.refreshView.setOnLoadMoreListener { seekViewModel.loadMore() }
        seekViewModel.seekUsers.observe(viewLifecycleOwner) { page ->
            val users = page.list ?: arrayListOf()
            // Load-more pages append and other pages replace the rows; a null list counts as
            // empty, so a refresh without a list clears them.
            if (page.isLoadMore) adapter.addData(users) else adapter.setList(users)
            viewBinding.refreshView.finishRefresh()
            viewBinding.refreshView.finishLoadMore()
            // Load-more stays on until a page carries next == -1.
            viewBinding.refreshView.setEnableLoadMore(page.next != -1)
        }
        viewBinding.seekInfoView.setOnClickListener { MySeekListActivity.start(requireContext()) }
        // Only the total of this page is used here; the list of those users is not shown on this
        // tab.
        mySeekViewModel.seekUsersLiveData.observe(viewLifecycleOwner) { page ->
            viewBinding.seekInfoView.setNum(page.total)
        }
        seekViewModel.refresh()
        mySeekViewModel.refresh()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
