/*
 * Shows the room's manager list in a pull-to-refresh RecyclerView and lets the user promote,
 * demote or remove a manager through a dialog. loadManagers asks FansGuardModel to fetch the list,
 * and the model's roomManagers LiveData hands it to ManagerListObserver. The observer fills the
 * adapter, reports the size, stops the refresh spinner and republishes the list on the bus. Each
 * dialog action calls the model with a callback that shows a toast and reloads, so the new list
 * comes back through the same observer.
 */
package com.lorvedor.module.livestudio.fragment

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.adapter.AnchorManagerListAdapter
import com.lorvedor.module.livestudio.dialog.SetManagerDialog
import com.lorvedor.module.livestudio.model.FansGuardModel
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.util.ToastUtil
import com.brivatix.ui.view.RefreshView
import com.talteren.bridge.livedata.LiveDataBusX
import com.talteren.network.bean.Manager
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * numberUnit gets the manager count each time a list arrives; the layout must contain
 * recycler_view and smart_refresh_layout, since both are looked up by id.
 */
class GuardManagerListFragment(@LayoutRes contentLayoutId: Int, private val numberUnit: (number: Int) -> Unit) :
    Fragment(contentLayoutId) {
    /** The framework's restore; a restored list goes with the restored panel that holds it. */
    constructor() : this(0, {})

    /**
     * Scoped to the fragment rather than its view, so the fetched list outlives a view rebuild.
     */
    private val fansGuardModel by lazy {
        ViewModelProvider(this).get(FansGuardModel::class.java)
    }

    /**
     * Assigned in onViewCreated.
     */
    lateinit var managerAdapter: AnchorManagerListAdapter

    /**
     * Kept as one instance so the object given to observeForever is the same one removeObserver
     * receives.
     */
    private val managerListObserver by lazy { ManagerListObserver() }

    /**
     * Size of the last delivered list, 0 until the first one arrives.
     */
    var count= 0

    inner class ManagerListObserver : Observer<ArrayList<Manager>> {
        /**
         * Each delivery replaces the whole adapter data; a list of 3 managers gives numberUnit(3)
         * and count = 3.
         */
        override fun onChanged(t: ArrayList<Manager>) {
            managerAdapter.setNewInstance(t)
            managerAdapter.notifyDataSetChanged()
            numberUnit.invoke(t.size)
            count = t.size
            // Ends the refresh animation whether the reload came from a pull or from a dialog
            // action.
            requireView().findViewById<RefreshView>(R.id.smart_refresh_layout).finishRefresh()

            // Republished as a raw ArrayList for other listeners on the "manager_list_success"
            // channel.
            LiveDataBusX.getInstance().with("manager_list_success", ArrayList::class.java)
                .value = t
        }
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        loadManagers()
    }

    /**
     * superManager defaults to false, so calling it with only a name sets a regular manager.
     */
    private fun updateManager(showName: String, superManager: Boolean = false, callBack: () -> Unit) {
        fansGuardModel.setRoomManager(name = showName, superManager = superManager, callBack = callBack)
    }

    fun loadManagers(){
        fansGuardModel.loadRoomManagerList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // observeForever is not tied to the lifecycle; without this, later deliveries would reach
        // requireView(), which throws once the view is gone.
        fansGuardModel.roomManagers.removeObserver(managerListObserver)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fansGuardModel.roomManagers.observeForever(managerListObserver)

        // The adapter's click lambda receives the tapped Manager as it; isNotManager is false
        // because every row is already a manager.
        managerAdapter = AnchorManagerListAdapter {

            SetManagerDialog.showDialog(childFragmentManager, isNotManager = false, isSuperManager = it.isSuperManager,  {
                // The first dialog action toggles the rank: a super manager becomes regular and a
                // regular manager becomes super; a row with a null name does nothing.
                if (it.isSuperManager) {
                    //设置为普通管理员
                    it.name?.let { name ->
                        updateManager(name) {
                            ToastUtil.showToast(
                                EVBaseNetworkClient.getContext(),getString(
                                    R.string.set_manager_success))
                            loadManagers()
                        }
                    }
                } else {
                    //设置为超级管理员
                    it.name?.let { name ->
                        updateManager(name, true) {
                            ToastUtil.showToast(
                                EVBaseNetworkClient.getContext(),getString(
                                    R.string.set_super_manager_success))
                            loadManagers()
                        }
                    }
                }
            },{
                // The second action removes the manager and passes its current rank.
                fansGuardModel.deleteRoomManager(
                    name = it.name,
                    superManager = it.isSuperManager
                ) {
                    // Publishes the removed manager's name on "manager_delete_success" before the
                    // reload.
                    LiveDataBusX.getInstance().with("manager_delete_success", String::class.java)
                        .value = it.name
                    ToastUtil.showToast(
                        EVBaseNetworkClient.getContext(),getString(
                            R.string.cancel_manager_success))
                    loadManagers()
                }
            })
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = managerAdapter
        }

        requireView().findViewById<RefreshView>(R.id.smart_refresh_layout).apply {
            setEnableRefresh(true)
            setOnRefreshListener { onRefresh(it) }
        }

        // First load, issued after the observer, adapter and refresh listener are in place.
        loadManagers()
    }

}
