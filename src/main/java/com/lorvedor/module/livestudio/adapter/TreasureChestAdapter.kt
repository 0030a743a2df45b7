/*
 * Lists treasure chest rewards, each row an icon plus a name with a count. setChests only stores
 * the caller's list, so the caller must notify the adapter afterwards for rows to change. A null
 * list gives zero rows.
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
import com.lorvedor.module.livestudio.bean.message.TreasureChestBean

class TreasureChestAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var chests: ArrayList<TreasureChestBean>? = null

    override fun getItemCount(): Int {
        return chests?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        chests?.get(position)?.let {
            // Passing the view to Glide.with binds the request to the screen that holds this view.
            Glide.with(holder.itemView.findViewById<ImageView>(R.id.image))
                .load(it.icon)
                .into(holder.itemView.findViewById<ImageView>(R.id.image))
            // A chest named Gold with number 3 shows as Gold*3.
            holder.itemView.findViewById<TextView>(R.id.name).text = "${it.name}*${it.number}"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.live_studio_treasure_chest_item, parent, false)
        return ItemViewHolder(itemView)
    }

    /**
     * Keeps the reference rather than a copy, so later changes the caller makes to that list show
     * after the next notify.
     */
    fun setChests(list: ArrayList<TreasureChestBean>?) {
        chests = list
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
