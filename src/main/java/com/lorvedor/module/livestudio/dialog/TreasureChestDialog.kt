package com.lorvedor.module.livestudio.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.LiveStudioIds
import com.lorvedor.module.livestudio.LiveStudioLayouts
import com.lorvedor.module.livestudio.LiveStudioStyles
import com.lorvedor.module.livestudio.adapter.TreasureChestAdapter
import com.lorvedor.module.livestudio.bean.message.TreasureChestBean

/**
 * Shows a horizontal list of chests. Call setChestList before show so the list is filled when it
 * appears.
 */
class TreasureChestDialog(context: Context) :
    Dialog(context, LiveStudioStyles.Translucent_NoTitle_Dialog) {

    private val adapter = TreasureChestAdapter()

    init {

        setContentView(LiveStudioLayouts.live_studio_treasure_chest_dialog)

        findViewById<TextView>(LiveStudioIds.commit).setOnClickListener { onCloseClicked(it) }

        findViewById<RecyclerView>(LiveStudioIds.recycler_view).layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(LiveStudioIds.recycler_view).adapter = adapter
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    /**
     * Returns this so the call can be chained with show().
     */
    fun setChestList(list: ArrayList<TreasureChestBean>): TreasureChestDialog {
        adapter.setChests(list)
        return this
    }

    override fun show() {
        super.show()
        // Refreshes the list after the dialog is shown, so it picks up data from setChestList.
        adapter.notifyDataSetChanged()
    }
}
