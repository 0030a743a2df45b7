/*
 * Shows a list of recharge rewards, one row per RechargeAward, each with an icon, a count and two
 * text lines. Callers assign awards and then notify the adapter. Each bind looks its views up in
 * the item view again, because the holder keeps no view references.
 */
package com.lorvedor.module.livestudio.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lorvedor.module.livestudio.R
import com.talteren.network.bean.RechargeAward

class RechargeAwardAdapter : RecyclerView.Adapter<RechargeAwardAdapter.RechargeAwardHolder>() {
    /**
     * Null counts as an empty list and gives zero rows.
     */
    var awards: ArrayList<RechargeAward>? = null

    override fun getItemCount(): Int {
        return awards?.size ?: 0
    }

    override fun onBindViewHolder(holder: RechargeAwardHolder, position: Int) {
        awards?.get(position)?.let {
            Glide.with(holder.itemView.context).load(it.iconUrl)
                .placeholder(R.drawable.somebody)
                .into(holder.itemView.findViewById<ImageView>(R.id.iv_gift))
            // The count gets an x prefix, so 5 shows as x5. The title view gets description and
            // the name view gets title.
            holder.itemView.findViewById<TextView>(R.id.tv_gift_num).text = "x${it.number}"
            holder.itemView.findViewById<TextView>(R.id.tv_gift_title).text = it.description
            holder.itemView.findViewById<TextView>(R.id.tv_gift_name).text = it.title
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RechargeAwardHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.live_studio_recharge_award_item, parent, false)
        return RechargeAwardHolder(itemView)
    }

    inner class RechargeAwardHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
