/*
 * Bottom dialog that lists recommended users in a two-column grid and reports choices through two
 * optional callbacks. onViewCreated wires the grid and both buttons. onStart turns off canceling,
 * so taps outside and the back key leave it open. The back button dismisses it, and dismiss also
 * empties the adapter's list. The exit button only hands the dialog to onExitListener.
 */
package com.lorvedor.module.livestudio.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.brivatix.ui.dialog.BaseBottomDialog
import com.brivatix.ui.view.GlideRecyclerView
import com.lorvedor.module.livestudio.R
import com.talteren.network.bean.RecommendUserEntity

class LiveRecommendDialog protected constructor() : BaseBottomDialog(null), OnItemClickListener{

    /**
     * Both callbacks are nullable. While they are unset, tapping a user or the exit button has no
     * effect.
     */
    private var onUserSelected :((RecommendUserEntity) -> Unit)? = null
    private var onExitListener :((LiveRecommendDialog) -> Unit)? = null


    private val adapter = LiveRecommendDialogAdapter()

    companion object {
        private val TAG = LiveRecommendDialog::class.java.simpleName
    }

    private fun onBackButtonClick(view: View) {
        dismiss()

    }

    private fun onExitButtonClick(view: View) {
       // Exiting does not dismiss here. Whether and how the dialog closes is left to the listener,
       // which receives this dialog.
       onExitListener?.invoke(this)
    }

    override fun dismiss() {
        super.dismiss()
        // Clearing the backing list after dismissal means a later show begins with no users from
        // the previous one.
        adapter.data.clear()
    }

    /**
     * 直播间item点击事件
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Uses this dialog's own adapter rather than the adapter parameter. If getItem gives null
        // for the position, the click is ignored.
        val user = this.adapter.getItem(position) ?: return
        onUserSelected?.invoke(user)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_live_recommend, container, false)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        // Both flags are applied on every start.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView: GlideRecyclerView? = view.findViewById(R.id.recycler_view)
        recyclerView?.setHasFixedSize(true)
        // A span count of 2 lays the users out two per row.
        recyclerView?.layoutManager = GridLayoutManager(requireContext(), 2)
        recyclerView?.adapter = adapter
        adapter.setOnItemClickListener(this)
        view.findViewById<Button?>(R.id.btn_back_living_room)?.setOnClickListener { onBackButtonClick(it) }
        view.findViewById<Button?>(R.id.btn_exit_living_room)?.setOnClickListener { onExitButtonClick(it) }
    }
}
