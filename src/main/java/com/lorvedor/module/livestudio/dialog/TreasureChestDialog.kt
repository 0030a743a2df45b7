/*
 * Shows a horizontally scrolling list of treasure chests with a close button. Callers set the
 * chest list through setChestList, which returns the dialog for chaining, and then call show.
 */
package com.lorvedor.module.livestudio.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.adapter.TreasureChestAdapter
import com.lorvedor.module.livestudio.bean.message.TreasureChestBean

class TreasureChestDialog(context: Context) :
    Dialog(context, R.style.Translucent_NoTitle_Dialog) {

    private val adapter = TreasureChestAdapter()

    init {

        setContentView(R.layout.live_studio_treasure_chest_dialog)

        findViewById<TextView>(R.id.commit).setOnClickListener { onCloseClicked(it) }

        findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    /**
     * Hands the list to the adapter without refreshing it, so the refresh happens in show.
     */
    fun setChestList(list: ArrayList<TreasureChestBean>): TreasureChestDialog {
        adapter.setChests(list)
        return this
    }

    override fun show() {
        super.show()
        // Refreshing after super.show makes a list set before show appear.
        adapter.notifyDataSetChanged()
    }
}
