/*
 * Shows a full-screen dialog with a transparent background that lists won prizes horizontally
 * along with their total worth. The caller passes the manager to the constructor and hands in data
 * through setPrizeData. onShown later copies the worth into the price view and the prize list into
 * the adapter. The adapter exists from construction and is attached to the RecyclerView in
 * onViewCreated, so entries added in onShown appear in the list. The submit button closes the
 * dialog through dismissIfShowing.
 */
package com.lorvedor.module.livestudio.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvedor.module.livestudio.adapter.PrizeSuccessAdapter
import com.lorvedor.module.livestudio.databinding.PrizeSuccessDialogViewBinding
import com.brivatix.ui.dialog.BasicDialog
import com.talteren.network.bean.PrizeData

class PrizeSuccessDialog(manager: FragmentManager) : BasicDialog() {
    private lateinit var mBindView: PrizeSuccessDialogViewBinding

    /**
     * Stays null until setPrizeData is called, and while it is null, onShown leaves the views
     * untouched.
     */
    private var prizeData: PrizeData? = null

    init {
        setFragmentManager(manager)
    }

    private val adapter = PrizeSuccessAdapter()

    override fun getDimAmount(): Float? {
        return null
    }

    override fun getThemeRes(): Int? {
        return null
    }

    override fun configureWindow(window: Window) {
        val layoutParams = window.attributes
        layoutParams.gravity = Gravity.CENTER
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = layoutParams
        // The transparent window background means only the layout's own drawing shows across the
        // full-screen area.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onDismissed() {
    }

    override fun onShown() {
        prizeData?.apply {
            mBindView.price.text = prizeWorth.toString()
            val list = prizeList
            if (list != null) {
                // Clearing first stops a second onShown from duplicating entries. A null prizeList
                // leaves the previous entries in place.
                adapter.clear()
                adapter.addData(list)
            }
        }
    }

    /**
     * Returns this so the call can be chained with other calls on the dialog.
     */
    fun setPrizeData(data: PrizeData): PrizeSuccessDialog {
        this.prizeData = data
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBindView = PrizeSuccessDialogViewBinding.inflate(inflater)
        return mBindView.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBindView.submit.setOnClickListener { onSubmitClick(this, it) }
        mBindView.recyclerView.layoutManager = LinearLayoutManager(context).also {
            it.orientation = LinearLayoutManager.HORIZONTAL
        }
        mBindView.recyclerView.adapter = adapter
    }

    companion object {
        private fun onSubmitClick(dialog: PrizeSuccessDialog, view: View) {
            dialog.dismissIfShowing()
        }
    }
}
