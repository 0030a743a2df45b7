/*
 * Draws a row of recharge price tabs and highlights one tab at a time. selectedIndex starts at 0,
 * so the first tab is highlighted before any click. Each bind compares its position with
 * selectedIndex to set the container's selected state and to show or hide two star icons. A click
 * on another tab stores its position, reports it through onTabSelected, and then redraws every row
 * so the old tab loses its highlight.
 */
package com.lorvedor.module.livestudio.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.R
import com.talteren.network.bean.RechargeInfo

class RechargeAwardTabAdapter(
    private var onTabSelected: (Int) -> Unit
) : RecyclerView.Adapter<RechargeAwardTabAdapter.RechargeAwardTabHolder>() {
    var rechargeInfos: ArrayList<RechargeInfo>? = null

    private var selectedIndex: Int = 0

    fun getSelectedIndex() = selectedIndex

    override fun getItemCount(): Int {
        return rechargeInfos?.size ?: 0
    }

    override fun onBindViewHolder(holder: RechargeAwardTabHolder, position: Int) {
        rechargeInfos?.get(position)?.let {
            holder.itemView.findViewById<TextView>(R.id.tv_price).text = it.rmb
            if (position == getSelectedIndex()) {
                holder.itemView.findViewById<RelativeLayout>(R.id.container).isSelected = true
                holder.itemView.findViewById<ImageView>(R.id.iv_star_1).visibility = View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.iv_star_2).visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<RelativeLayout>(R.id.container).isSelected = false
                // INVISIBLE rather than GONE keeps the space the stars take in the layout.
                holder.itemView.findViewById<ImageView>(R.id.iv_star_1).visibility = View.INVISIBLE
                holder.itemView.findViewById<ImageView>(R.id.iv_star_2).visibility = View.INVISIBLE
            }

            holder.itemView.setOnClickListener { _ ->
                if (position != getSelectedIndex()) {
                    setSelectedIndex(position)
                    onTabSelected(position)
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RechargeAwardTabHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.live_studio_recharge_award_tab_item, parent, false)
        return RechargeAwardTabHolder(itemView)
    }

    /**
     * This only stores the index, so callers must notify the adapter themselves for the rows to
     * redraw. An index outside the list leaves no tab highlighted.
     */
    fun setSelectedIndex(selectedIndex: Int) {
        this.selectedIndex = selectedIndex
    }

    inner class RechargeAwardTabHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
