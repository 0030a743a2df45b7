/*
 * Lists, page by page, the users who sought the current user, each with a seek-back button.
 * MySeekViewModel loads the pages, and its seekUsersLiveData drives both the list and the host
 * activity's title count. A button tap asks the view model to seek that user; once that succeeds,
 * the row is marked and SeekSuccessDialog opens.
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
import com.lorvedor.module.livestudio.adapter.MySeekAdapter
import com.lorvedor.module.livestudio.databinding.FragmentSeekBinding
import com.lorvedor.module.livestudio.model.MySeekViewModel
import com.lorvedor.module.livestudio.view.SeekSuccessDialog

/** The people who sought me (觅心), paged; seeking one of them back is a match. */
class MySeekListFragment : Fragment() {

    /**
     * Held only between onCreateView and onDestroyView, and cleared there so the destroyed view is
     * not kept.
     */
    private var binding: FragmentSeekBinding? = null
    private val adapter = MySeekAdapter()
    private val viewModel by lazy { ViewModelProvider(this)[MySeekViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentSeekBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewBinding = binding ?: return
        // The header that counts who sought me is hidden, because this list shows those people.
        viewBinding.seekInfoView.visibility = View.GONE
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.recyclerView.adapter = adapter
        adapter.addChildClickViewIds(R.id.seek_bt)
        adapter.setOnItemChildClickListener { _, _, position ->
            val user = adapter.data.getOrNull(position) ?: return@setOnItemChildClickListener
            // A user already sought is ignored, so a second tap sends no request.
            if (user.seek) return@setOnItemChildClickListener
            viewModel.requestSeek(user.name) { sought ->
                if (sought) {
                    user.seek = true
                    adapter.notifyItemChanged(position)
                    SeekSuccessDialog(childFragmentManager).setAnchorAvatar(user.logourl)   // shows it
                }
            }
        }
        viewBinding.refreshView.setOnRefreshListener { viewModel.refresh() }
        viewBinding.refreshView.setOnLoadMoreListener { viewModel.loadMore() }
        viewModel.seekUsersLiveData.observe(viewLifecycleOwner) { page ->
            val users = page.list ?: arrayListOf()
            // A load-more page is appended and any other page replaces the rows; a page without a
            // list clears them.
            if (page.isLoadMore) adapter.addData(users) else adapter.setList(users)
            viewBinding.refreshView.finishRefresh()
            viewBinding.refreshView.finishLoadMore()
            // A next of -1 marks the last page and turns load-more off; for example, next 2 keeps
            // it on.
            viewBinding.refreshView.setEnableLoadMore(page.next != -1)
            (activity as? MySeekListActivity)?.setTitleCount(page.total)
        }
        viewModel.refresh()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
