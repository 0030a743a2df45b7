/*
 * Shows the current user's task list and balance. The myTask LiveData of a fragment-scoped
 * RankModel is observed from onActivityCreated until onDestroy, and loadMyTask is then called.
 * Each emission adds tasks to the adapter, writes gcoin into the asset text and binds the mall
 * button to a bottom web dialog opened at 70% height with the session id.
 */
package com.lorvedor.module.livestudio.fragment

import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.adapter.MyTaskAdapter
import com.lorvedor.module.livestudio.bean.message.MyTask
import com.lorvedor.module.livestudio.model.RankModel
import com.lorvedor.sdk.network.session.UserSession
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog

class MyTaskFragment : Fragment() {

    private val rankModel by lazy {
        ViewModelProvider(this)[RankModel::class.java]
    }

    private val myTaskObserver by lazy {
        MyTaskObserver()
    }

    lateinit var myTaskAdapter: MyTaskAdapter

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // observeForever ignores lifecycle, so this observer stays active until it is removed in
        // onDestroy.
        rankModel.myTask.observeForever(myTaskObserver)

        // The changeNum callback does nothing here.
        myTaskAdapter = MyTaskAdapter(changeNum = {

        })
        requireView().findViewById<RecyclerView>(R.id.recycler_view).apply {

            layoutManager = LinearLayoutManager(this@MyTaskFragment.requireContext())
        }.adapter=myTaskAdapter

        rankModel.loadMyTask()
    }

    override fun onDestroy() {
        super.onDestroy()
        rankModel.myTask.removeObserver(myTaskObserver)
    }


    inner class MyTaskObserver : Observer<MyTask> {
        override fun onChanged(t: MyTask) {

            t.apply {
                taskList?.apply {
                    // Tasks are added to the adapter's existing list, so each emission appends to
                    // what is already shown.
                    myTaskAdapter.getTasks().addAll(this)
                    myTaskAdapter.notifyDataSetChanged()
                }

                // Stops before touching views once the view is gone; by then any tasks have
                // already been added to the adapter.
                if (view == null) return

                requireView().findViewById<AppCompatTextView>(R.id.asset).text =
                    gcoin.toString()

                // The listener is replaced on every emission, so the dialog uses the latest
                // anchorMallUrl, or an empty URL when it is null.
                requireView().findViewById<AppCompatTextView>(R.id.mall).setOnClickListener {
                    WebViewBottomDialog.Builder(childFragmentManager)
                        .setUrl(anchorMallUrl.orEmpty())
                        .addParam("sessionid", UserSession.getSessionId())
                        .setHeightPercent(0.7f)
                        .build().show()
                }
            }
        }
    }
}
