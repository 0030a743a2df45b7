/*
 * Lists the anchor's tasks for the current live room in a RecyclerView, fed by a RankModel scoped
 * to this fragment. onActivityCreated registers the observer, sets up the adapter and then asks
 * the model to load. Each emission of anchorTasks passes through the observer into the adapter.
 * The observer is registered with observeForever, so it stays active whatever the lifecycle state
 * until onDestroy removes it.
 */
package com.lorvedor.module.livestudio.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.adapter.AnchorTaskAdapter
import com.lorvedor.module.livestudio.bean.message.AnchorTask
import com.lorvedor.module.livestudio.model.RankModel
import com.lorvedor.module.livestudio.util.LiveStudioParams2

class AnchorTaskFragment : Fragment() {

    /**
     * Created on first use, which happens in onActivityCreated.
     */
    private val rankModel: RankModel by lazy {
        ViewModelProvider(this).get<RankModel>(
            RankModel::class.java
        )
    }

    private val anchorTaskListObserver: AnchorTaskListObserver by lazy { AnchorTaskListObserver() }

    lateinit var anchorTaskAdapter: AnchorTaskAdapter

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        rankModel.anchorTasks.observeForever(anchorTaskListObserver)
        anchorTaskAdapter = AnchorTaskAdapter { }
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = anchorTaskAdapter

        // A missing liveId is sent as an empty string.
        rankModel.loadAnchorTasks(LiveStudioParams2.liveId ?: "")
    }

    override fun onDestroy() {
        super.onDestroy()
        rankModel.anchorTasks.removeObserver(anchorTaskListObserver)
    }

    inner class AnchorTaskListObserver : Observer<ArrayList<AnchorTask>> {
        override fun onChanged(data: ArrayList<AnchorTask>) {
            // Appends rather than replaces: an emission of three tasks after one of four leaves
            // seven rows.
            anchorTaskAdapter.tasks.run {
                addAll(data)
            }
            anchorTaskAdapter.notifyDataSetChanged()
        }
    }
}
