/*
 * Lists the purchase options of a fan group as single-choice rows. The caller sets costs, and
 * selectedPosition marks the one highlighted row. A tap moves the highlight, rebinds every row and
 * reports the new position through block.
 */
package com.lorvedor.module.livestudio.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.recyclerview.widget.RecyclerView

import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.bean.message.Cost

import java.util.ArrayList

class FansOptionAdapter(
    private val block: (Int) -> Unit
) : RecyclerView.Adapter<FansOptionAdapter.FansOptionHolder>() {

    /**
     * A null list yields zero rows.
     */
    var costs: ArrayList<Cost>? = null
    /**
     * Starts at 0, so the first option is highlighted before any tap.
     */
    var selectedPosition = 0

    override fun onBindViewHolder(holder: FansOptionHolder, position: Int) {
        costs?.get(position)?.run {
            with(holder.itemView) {
                findViewById<AppCompatCheckedTextView>(R.id.title).text = name
                // Price and description are joined with no separator, so any spacing must come
                // from the data.
                findViewById<AppCompatCheckedTextView>(R.id.money).text = "$price$description"
            }
        }
        with(holder.itemView) {
            // Both branches set every state, so a reused row that was selected gets cleared.
            if (position == selectedPosition) {
                findViewById<AppCompatCheckedTextView>(R.id.title).isChecked = true
                findViewById<AppCompatCheckedTextView>(R.id.money).isChecked = true
                findViewById<LinearLayout>(R.id.item_layout).setSelected(true)
            } else {
                findViewById<AppCompatCheckedTextView>(R.id.title).isChecked = false
                findViewById<AppCompatCheckedTextView>(R.id.money).isChecked = false
                findViewById<LinearLayout>(R.id.item_layout).setSelected(false)
            }
        }
        holder.itemView.setOnClickListener {
            // The new selection is stored before notifyDataSetChanged rebinds all rows, which
            // clears the old highlight. It is also stored before block runs, so the callback sees
            // the updated selectedPosition.
            selectedPosition = position
            notifyDataSetChanged()
            block(position)
        }
    }

    override fun getItemCount(): Int {
        return costs?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FansOptionHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.live_studio_fans_option_item, parent, false)
        return FansOptionHolder(view)
    }

    inner class FansOptionHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
