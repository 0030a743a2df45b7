/*
 * Lists guardian purchase options as a single-choice list. Each row shows a title and a monthly
 * coin price, and the row at selectedPosition is drawn checked. A tap moves the selection, redraws
 * all rows and then reports the new position through the constructor callback.
 */
package com.lorvedor.module.livestudio.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.bean.message.GuardianOptions

class GuardOptionAdapter(block:(Int)->Unit): RecyclerView.Adapter<GuardOptionAdapter.GuardOptionHolder>(){
    private val selectCallback = block
    /**
     * Starts at 0, so the first option shows as selected before any tap. Setting it from outside
     * does not redraw rows by itself.
     */
    var selectedPosition = 0
    /**
     * A null list shows no rows, because getItemCount returns 0 and binds skip the text.
     */
    var options:ArrayList<GuardianOptions>? = null

    override fun onBindViewHolder(holder: GuardOptionHolder, position: Int) {
        options?.get(position)?.apply {
            holder.itemView.apply {
                findViewById<AppCompatCheckedTextView>(R.id.title).setText(guardianTitle)
                findViewById<AppCompatCheckedTextView>(R.id.money).setText(String.format(context.getString(R.string.guard_coin_monthly, monthGuardianEcoin)))
            }
        }
        // Both branches write all three states, because a recycled row may still carry the checked
        // look of an earlier position.
        if (selectedPosition == position){
            holder.itemView.apply {
                findViewById<AppCompatCheckedTextView>(R.id.title).isChecked = true
                findViewById<AppCompatCheckedTextView>(R.id.money).isChecked = true
                findViewById<LinearLayout>(R.id.item_layout).isSelected = true
            }
        }else{
            holder.itemView.apply {
                findViewById<AppCompatCheckedTextView>(R.id.title).isChecked = false
                findViewById<AppCompatCheckedTextView>(R.id.money).isChecked = false
                findViewById<LinearLayout>(R.id.item_layout).isSelected = false
            }
        }
        holder.itemView.setOnClickListener{
            selectedPosition = position
            // Redraws every row, so the previous selection is cleared before the callback runs.
            notifyDataSetChanged()
            selectCallback.invoke(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuardOptionHolder {
        return GuardOptionHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.live_studio_guard_option_item, parent, false)
        )
    }

    override fun getItemCount(): Int = options?.size ?: 0

    inner class GuardOptionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }
}
