/*
 * Shows a list of named actions plus a cancel button in a full-width dialog, set up through
 * Builder.addAction. Each action's name and callback are appended to two parallel lists on the
 * Builder, so a row's position indexes its callback. When the view is created, the names are
 * copied into the adapter for the RecyclerView. Tapping a row runs the matching callback with the
 * dialog, and cancel dismisses it. On dismissal both Builder lists and the adapter's list are
 * cleared.
 */
package com.brivatix.ui.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivatix.ui.R
import com.brivatix.ui.databinding.DialogCustomActionBinding

class ActionCustomDialog(private val builder: Builder) : BasicDialog() {

    private lateinit var binding: DialogCustomActionBinding

    private var adapter: ActionCustomAdapter? = null

    class Builder(val fragmentManager: FragmentManager) {

        /**
         * Parallel to callbacks: addAction appends to both, so items[i] and callbacks[i] describe
         * the same row.
         */
        val items: ArrayList<ActionItem> = ArrayList()

        val callbacks: ArrayList<(BasicDialog) -> Unit> = ArrayList()

        /**
         * A val with no setter, so configureWindow always falls back to Gravity.CENTER.
         */
        val gravity: Int? = null

        fun addAction(name: String, callback: (BasicDialog) -> Unit): Builder {
            items += ActionItem(name, null)
            callbacks += callback
            return this
        }

        fun build(): ActionCustomDialog {
            return ActionCustomDialog(this)
        }
    }

    init {
        setFragmentManager(builder.fragmentManager)
    }

    private fun onCancelClick(view: View) {
        dismissIfShowing()
    }

    /**
     * position is the adapter position captured at bind time. It indexes builder.callbacks because
     * the adapter's items were copied from builder.items in the same order. No dismiss follows the
     * callback, so a callback must call dismissIfShowing itself if the dialog should close.
     */
    private fun onItemClick(position: Int, view: View) {
        builder.callbacks[position].invoke(this)
    }

    override fun configureWindow(window: Window) {
        val wlp = window.attributes
        wlp.gravity = builder.gravity ?: Gravity.CENTER
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = wlp
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Clearing the Builder lists means a dialog built later from the same Builder has no actions
     * unless addAction is called again.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onDismissed() {
        builder.callbacks.clear()
        builder.items.clear()
        adapter?.items?.clear()
        adapter?.notifyDataSetChanged()
    }

    override fun onShown() {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogCustomActionBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.contentView.layoutManager = LinearLayoutManager(requireContext())
        // The adapter holds its own copy of the names, taken each time the view is created.
        adapter = ActionCustomAdapter().apply {
            items += builder.items
        }
        binding.contentView.adapter = adapter

        binding.cancel.setOnClickListener {
            onCancelClick(it)
        }
    }

    override fun getDimAmount(): Float? = null

    override fun getThemeRes(): Int? = null

    inner class ActionCustomAdapter : RecyclerView.Adapter<ActionCustomAdapter.ActionCustomAdapterHolder>() {

        val items: ArrayList<ActionItem> = ArrayList()

        inner class ActionCustomAdapterHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionCustomAdapterHolder {
            return ActionCustomAdapterHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.dialog_custom_action_item, parent, false)
            )
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: ActionCustomAdapterHolder, position: Int) {
            val action = items[position]
            // The cast requires the root view of dialog_custom_action_item to be a TextView.
            val itemView = holder.itemView as TextView
            itemView.text = action.name ?: ""
            action.textColor?.let {
                itemView.setTextColor(it)
            }
            holder.itemView.setOnClickListener {
                onItemClick(position, it)
            }
        }
    }
}
