/*
 * Shows a pull-to-refresh vertical list of cycles loaded through CycleModel and hands the tapped
 * one back to the caller. Loading starts once from setListeners and again on each pull; the cycles
 * observer fills the adapter and ends the refresh. A tap returns RESULT_OK with the item under the
 * extra "topic" and closes the screen. The adapter is lateinit, so initView must run before the
 * observer or click listener touches it.
 */
package com.qz.video.activity_new

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.gartelor.tree.databinding.ActivityCycleChooseBinding
import com.talteren.bridge.activity.BaseActivity
import com.talteren.network.model.CycleModel
import com.qz.video.adapter_new.CycleChooseAdapter
import com.rose.lily.R
import java.io.Serializable

class CycleChooseActivity : BaseActivity<CycleModel, ActivityCycleChooseBinding>() {

    private lateinit var adapter: CycleChooseAdapter

    override fun initObserver() {
        viewModel.cycles.observe(this) {
            // Each emission replaces the whole list, and finishRefresh ends the pull indicator for
            // the first load as well as later refreshes.
            adapter.setList(it)
            binding.refreshView.finishRefresh()
        }
    }

    override fun setListeners() {
        viewModel.fetchCycles(false)
    }

    override fun initListener() {
        binding.refreshView.setOnRefreshListener {
            viewModel.fetchCycles(false)
        }

        adapter.setOnItemClickListener { _, _, position ->
            val intent = Intent()
            // The row object is put into the result Intent as a Serializable, so the caller reads
            // it back with the same "topic" key.
            setResult(Activity.RESULT_OK, intent.putExtra("topic", adapter.data[position] as Serializable))
            finish()
        }
    }

    override fun initView() {
        binding.ntb.setTitleText(resources.getString(R.string.cycle_publish_choose))

        adapter = CycleChooseAdapter(mutableListOf())
        binding.rvCycle.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvCycle.adapter = adapter

        // Only pull-to-refresh is enabled; the list has no paging.
        binding.refreshView.setEnableLoadMore(false)
    }
}
