/*
 * Lists plain strings and reports the tapped row's position through changeNumCallback. A null list
 * gives zero rows.
 */
package com.lorvedor.module.livestudio.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorvedor.module.livestudio.R

class ContinuousDeliveryAdapter(
    private val items: ArrayList<String>?,
    private val changeNumCallback: (num: Int) -> Unit
) :
    RecyclerView.Adapter<ContinuousDeliveryAdapter.ContinuousDelivery>() {
    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: ContinuousDelivery, position: Int) {
        // The position is always below getItemCount, so a non-null list is indexed within range.
        holder.itemView.findViewById<TextView>(R.id.text_view).text = items?.get(position)
        holder.itemView.setOnClickListener {
            // The position is captured when the row is bound, and the listener is replaced on each
            // bind.
            changeNumCallback(position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ContinuousDelivery {
        return ContinuousDelivery(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.live_studio_continuous_send_gift_item, parent, false)
        )
    }

    inner class ContinuousDelivery(itemView: View) : RecyclerView.ViewHolder(itemView)
}
