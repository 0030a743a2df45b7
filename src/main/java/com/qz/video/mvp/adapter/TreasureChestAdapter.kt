/*
 * Shows treasure chest entries in a RecyclerView; each row is an icon loaded by Glide plus a label
 * joining the entry's name and count.
 */
package com.qz.video.mvp.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.lorvedor.module.livestudio.bean.message.TreasureChestBean
import com.rose.lily.R

class TreasureChestAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Public and read on every bind; null shows no rows, and assigning a new list does not itself
     * notify the adapter.
     */
    var items: List<TreasureChestBean>? = null

    override fun getItemCount(): Int {
        return if (items == null) 0 else items!!.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val treasureChestBean = items?.get(position) ?: return
        // Glide is scoped to the image view, and loading into it replaces any request still
        // pending on a recycled view.
        Glide.with(holder.itemView.findViewById<ImageView>(R.id.image))
            .load(treasureChestBean.icon).into(holder.itemView.findViewById<ImageView>(R.id.image))
        // For example, name "Key" and number 3 give "Key*3".
        holder.itemView.findViewById<TextView>(R.id.name).text =
            treasureChestBean.name + "*" + treasureChestBean.number
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.treasure_chest_item, parent, false)
        )
    }
}
