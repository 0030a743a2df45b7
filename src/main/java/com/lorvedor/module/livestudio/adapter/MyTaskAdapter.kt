/*
 * Shows anchor tasks with reward text, description, icon and a status label whose text, colour and
 * background depend on the status code. The adapter owns its task list and getTasks hands out that
 * same list. Callers fill or change it there and then notify the adapter themselves. Rows look up
 * their views on every bind, because the holder keeps no references.
 */
package com.lorvedor.module.livestudio.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.bean.message.AnchorTask

class MyTaskAdapter(changeNum : (change:Int) -> Unit) : RecyclerView.Adapter<MyTaskAdapter.AnchorTaskAdapterHolder>() {
    /**
     * The only data source for getItemCount and onBindViewHolder, and it starts empty.
     */
    private val tasks = ArrayList<AnchorTask>()

    private val changeListener = changeNum

    override fun getItemCount(): Int {
        return tasks.size
    }

    /**
     * Returns the live list, not a copy, so edits through it change what the adapter shows after
     * the next notify.
     */
    fun getTasks(): ArrayList<AnchorTask> {
        return tasks
    }

    override fun onBindViewHolder(holder: AnchorTaskAdapterHolder, position: Int) {
        holder.itemView.run {
            val task = getTasks()[position]
            // Formats the task_reward string resource with the task's reward value.
            this.findViewById<AppCompatTextView>(R.id.task_reward).text =context.getString(R.string.task_reward,task.reward)
            this.findViewById<AppCompatTextView>(R.id.task_content).text = task.description
            Glide.with(context).load(task.icon).into(this.findViewById<AppCompatImageView>(R.id.head_image))
            // Only status 1 and 2 get their own styles. Every other value, including 0 or an
            // unknown code, falls through to the unfinished style.
            when(task.status) {
                1-> {
                    this.findViewById<AppCompatTextView>(R.id.task_status).run {
                        setText(R.string.make_rice_receive)
                        setTextColor(Color.parseColor("#842513"))
                        setBackgroundResource(R.drawable.ic_receive)
                    }
                }
                2 -> {
                    this.findViewById<AppCompatTextView>(R.id.task_status).run {
                        setText(R.string.already_finish)
                        setTextColor(Color.parseColor("#842513"))
                        // Clearing the background matters for recycled rows, which may still carry
                        // ic_receive or ic_unfinished from a previous bind.
                        background = null
                    }
                }
                else -> {
                    this.findViewById<AppCompatTextView>(R.id.task_status).run {
                        setText(R.string.make_rice_task_un_complete)
                        setTextColor(Color.parseColor("#FFFFFF"))
                        setBackgroundResource(R.drawable.ic_unfinished)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyTaskAdapter.AnchorTaskAdapterHolder {
        return AnchorTaskAdapterHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.live_studio_my_task_item, parent, false)
        )
    }

    /**
     * An inner class with no fields, so all view lookups happen in onBindViewHolder.
     */
    inner class AnchorTaskAdapterHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
