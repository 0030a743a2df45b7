/*
 * Shows a dialog with a horizontal list of treasure chest items and a commit button that closes
 * it. initRecyclerView must run before show, because show refreshes the adapter that
 * initRecyclerView creates.
 */
package com.qz.video.mvp.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qz.video.mvp.adapter.TreasureChestAdapter
import com.rose.lily.R

class TreasureChestDialog(context: Context) :
    Dialog(context, R.style.Translucent_NoTitle_Dialog),
    View.OnClickListener {

    /**
     * This field is set only in initRecyclerView; reading it earlier, as show does, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: TreasureChestAdapter

    init {
        setContentView(R.layout.treasure_chest_dialog)
        findViewById<TextView>(R.id.commit).setOnClickListener(this)
    }

    /**
     * Each call replaces the adapter with a new TreasureChestAdapter and drops any data held by
     * the previous one.
     */
    fun initRecyclerView() {
        adapter = TreasureChestAdapter()
        findViewById<RecyclerView>(R.id.recycler_view).let {
            it.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            it.adapter = adapter
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.commit -> {
                dismiss()
            }

            else -> {}
        }
    }

    override fun show() {
        super.show()
        // The refresh runs after the window is shown, so the list redraws with whatever the
        // adapter holds when the dialog opens.
        adapter.notifyDataSetChanged()
    }
}
