/*
 * Builds one page of beauty controls in code: a 0..100 seek bar above a horizontal list of the
 * page's items, loaded from BeautyManager's engine according to the page argument. Each Item pairs
 * its stored intensity with a lambda that pushes a value to the engine, so the list and the bar
 * work only through items. Picking an item enables the bar at that item's value, and dragging the
 * bar writes the new intensity back into the item and applies it.
 */
package com.lorvedor.module.livestudio.fragment.beauty

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivatix.live.beauty.BeautyManager

/**
 * One page of the beauty panel: the items of [PAGE_BEAUTY] (skin), [PAGE_RESHAPE] (face shape) or
 * [PAGE_FILTER] (colour filters) of the ByteDance engine, and a bar for the intensity of the item
 * picked. A change goes to the engine at once, which also stores it.
 */
class BeautyByteDanceFragment : Fragment() {

    /** An item as this page shows it: its icons, title and stored intensity (0..1). */
    private class Item(val normalIcon: Int, val checkedIcon: Int, val title: String?, var intensity: Float, val apply: (Float) -> Unit)

    /**
     * Refilled on each onCreateView; selected holds an index into it.
     */
    private val items = ArrayList<Item>()
    /**
     * -1 means nothing is picked: the bar stays disabled and bar moves are ignored until a pick.
     */
    private var selected = -1
    private lateinit var seekBar: SeekBar
    private lateinit var list: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        loadItems()
        seekBar = SeekBar(context).apply {
            max = 100
            isEnabled = false
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
                    val item = items.getOrNull(selected) ?: return
                    // Only a user drag applies a value. Setting progress in select also calls
                    // this, with fromUser false, and is ignored here. For example, a drag to 35
                    // stores 0.35 and sends it to the engine.
                    if (!fromUser) return
                    item.intensity = progress / 100f
                    item.apply(item.intensity)
                }

                override fun onStartTrackingTouch(bar: SeekBar?) {}
                override fun onStopTrackingTouch(bar: SeekBar?) {}
            })
        }
        list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = ItemAdapter()
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(24, 16, 24, 16)
            addView(seekBar)
            addView(list)
        }
    }

    private fun loadItems() {
        items.clear()
        // With no engine the page stays empty and the bar never enables.
        val engine = BeautyManager.getInstance().beautyEngine ?: return
        // A missing argument or an unknown page number shows the skin items.
        when (arguments?.getInt(KEY_PAGE) ?: PAGE_BEAUTY) {
            // Filters use imageId as their picked icon and are applied by path; the other pages
            // apply by node type.
            PAGE_FILTER -> engine.getFilters().forEach { filter ->
                items.add(Item(filter.normalIcon, filter.imageId, filter.title, filter.intensity) { engine.updateFilter(filter.path, it) })
            }
            PAGE_RESHAPE -> engine.getBeautyComposeNodes2().forEach { node ->
                items.add(Item(node.normalIcon, node.checkedIcon, node.title, node.intensity) { engine.updateComposeNode(node.type, it) })
            }
            else -> engine.getBeautyComposeNodes1().forEach { node ->
                items.add(Item(node.normalIcon, node.checkedIcon, node.title, node.intensity) { engine.updateComposeNode(node.type, it) })
            }
        }
    }

    private fun select(position: Int) {
        val item = items.getOrNull(position) ?: return
        selected = position
        seekBar.isEnabled = true
        // An intensity of 0.355 becomes progress 35, because the product is truncated, not
        // rounded.
        seekBar.progress = (item.intensity * 100).toInt()
        // Picking a filter applies it at its stored intensity; a skin or shape item changes only
        // when the bar moves.
        if (arguments?.getInt(KEY_PAGE) == PAGE_FILTER) item.apply(item.intensity)
        // Every row is redrawn, so the old pick loses its highlight and the new one gains it.
        list.adapter?.notifyDataSetChanged()
    }

    private inner class ItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = TextView(parent.context).apply {
                gravity = Gravity.CENTER
                setPadding(16, 8, 16, 8)
                textSize = 11f
            }
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            (holder.itemView as TextView).apply {
                text = item.title
                val checked = position == selected
                setTextColor(if (checked) Color.parseColor("#FF4081") else Color.DKGRAY)
                setCompoundDrawablesWithIntrinsicBounds(0, if (checked) item.checkedIcon else item.normalIcon, 0, 0)
                // The position is read at click time; a row not bound to any position gives -1,
                // which select ignores.
                setOnClickListener { select(holder.bindingAdapterPosition) }
            }
        }
    }

    companion object {
        const val PAGE_BEAUTY = 0
        const val PAGE_RESHAPE = 1
        const val PAGE_FILTER = 2

        private const val KEY_PAGE = "key_beauty_page"

        /**
         * Stores the page in the arguments, where loadItems and select read it.
         */
        @JvmStatic
        fun newInstance(page: Int = PAGE_BEAUTY) = BeautyByteDanceFragment().apply {
            arguments = Bundle().apply { putInt(KEY_PAGE, page) }
        }
    }
}
