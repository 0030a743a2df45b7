/*
 * Shows AnchorTask entries from the public tasks list, with the reward text, description, icon and
 * a status label for each. Each row is bound straight from tasks[position].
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

class AnchorTaskAdapter(private val changeNumCallback: (num: Int) -> Unit) :
    RecyclerView.Adapter<AnchorTaskAdapter.AnchorTaskAdapterHolder>() {

    /**
     * Callers fill and change this list directly and nothing here calls notify, so a change only
     * appears after the caller notifies the adapter.
     */
    val tasks = arrayListOf<AnchorTask>()
    override fun getItemCount(): Int {
        return tasks.size
    }

    override fun onBindViewHolder(holder: AnchorTaskAdapterHolder, position: Int) {
        holder.itemView.run {
            val task = tasks[position]
            findViewById<AppCompatTextView>(R.id.task_reward).text =
                context.getString(R.string.task_reward, task.reward)
            findViewById<AppCompatTextView>(R.id.task_content).text =
                task.description
            // Glide loads into the same ImageView on each bind, so a recycled row's earlier image
            // request is replaced by this task's icon.
            Glide.with(context).load(task.icon)
                .into(findViewById<AppCompatImageView>(R.id.head_image))
            // Any other status, such as 0 or an unknown code, falls to the unfinished label in the
            // darker red colour.
            when (task.status) {
                // statuses 2 and 1 both show as finished
                2, 1 -> {
                    findViewById<AppCompatTextView>(R.id.task_status).apply {
                        setText(R.string.already_finish)
                        setTextColor(Color.parseColor("#9B9191"))
                    }
                }
                else -> {
                    findViewById<AppCompatTextView>(R.id.task_status).apply {
                        setText(R.string.make_rice_task_un_complete)
                        setTextColor(Color.parseColor("#842513"))
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AnchorTaskAdapterHolder {
        // The view is inflated with attachToRoot set to false, because RecyclerView attaches item
        // views itself.
        return AnchorTaskAdapterHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.live_studio_anchor_task_item, parent, false)
        )
    }

    inner class AnchorTaskAdapterHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
