/*
 * Feeds the upload grid for a circle post. The first cell is the cover slot, the following cells
 * show chosen pictures, and a trailing add cell appears while fewer than 11 entries are held. Each
 * cell is sized from the screen width at bind time, and a recycled holder switches between its add
 * state and its image state according to position and list content. Taps on a cell and on its
 * delete button go to the single OnItemActionListener with the holder's layout position.
 */
package com.qz.video.adapter_new

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.gartelor.tree.databinding.ItemCycleImageChooseBinding
import com.luck.picture.lib.tools.ScreenUtils
import com.qz.video.mvp.util.image.GlideImageLoader
import com.rose.lily.R
import java.util.ArrayList

/**
 *  description: 圈子上传图片
 */
class CycleImageChooseAdapter(private val context: Context, data: ArrayList<String>) : RecyclerView.Adapter<CycleImageChooseAdapter.ImageUpViewHolder>() {
    /**
     * Assigning a new list refreshes every cell through notifyDataSetChanged.
     */
    var data = data
        set(datas) {
            field = datas
            notifyDataSetChanged()
        }

    var listener: OnItemActionListener? = null
        set(listener) {
            field = listener
        }

    /**
     * Fewer than 11 entries give one extra add cell, and 11 or more always give 11 cells; e.g. 4
     * entries give 5 cells and 15 entries give 11.
     */
    override fun getItemCount(): Int {
        return if (data.size < 11) {
            data.size + 1
        } else {
            11
        }
    }

    override fun onBindViewHolder(holder: ImageUpViewHolder, position: Int) {
        // Three cells per row, using the screen width minus 60dp split in three; e.g. a screen
        // 1080px wide at density 3 gives (1080 - 180) / 3 = 300px per cell, 104dp tall with 5dp
        // margins.
        val widthScreen = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 60f)) / 3
        val margin = ScreenUtils.dip2px(context, 5f)

        val layoutParams = RecyclerView.LayoutParams(widthScreen,
                ScreenUtils.dip2px(context, 104f))

        layoutParams.setMargins(margin, margin, margin, margin)
        holder.itemView.layoutParams = layoutParams
        if (position != 0) {
            // Holders are reused across positions, so the cover label, add icon and add text are
            // reset for every non-cover cell.
            holder.coverText.visibility = View.GONE
            holder.addImage.setImageResource(R.drawable.ic_add_image)
            holder.addText.text = context.resources.getText(R.string.cycle_publish_upload_img)
            // The add cell is the position equal to the list size, which exists only while fewer
            // than 11 entries are held; e.g. 3 entries put it at position 3.
            if (data.size < 11 && (data.size == position)) {
                holder.delButton.visibility = View.GONE
                holder.addGroup.visibility = View.VISIBLE
                holder.activeImage.visibility = View.GONE
            } else {
                holder.delButton.visibility = View.VISIBLE
                holder.addGroup.visibility = View.GONE
                holder.activeImage.visibility = View.VISIBLE

                GlideImageLoader.loadRoundedUrl(holder.activeImage,ScreenUtils.dip2px(context, 7f), data[position])
            }
        } else {
            // Position 0 reads data[0], so the list needs an entry at index 0 even before a cover
            // is picked; a null or empty entry shows the add-cover state.
            holder.addImage.setImageResource(R.drawable.ic_add_cover)
            holder.addText.text = context.resources.getText(R.string.cycle_publish_upload_cover)
            if (data[0] == null || data[0] == "") {
                holder.delButton.visibility = View.GONE
                holder.addGroup.visibility = View.VISIBLE
                holder.activeImage.visibility = View.GONE

                holder.coverText.visibility = View.GONE
            } else {
                holder.delButton.visibility = View.VISIBLE
                holder.addGroup.visibility = View.GONE
                holder.activeImage.visibility = View.VISIBLE

                holder.coverText.visibility = View.VISIBLE
                GlideImageLoader.loadRoundedUrl(holder.activeImage,ScreenUtils.dip2px(context, 7f), data[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageUpViewHolder {

        // The view is inflated without a parent, and its layout parameters are set in
        // onBindViewHolder instead.
        val binding = ItemCycleImageChooseBinding.inflate(LayoutInflater.from(context)).root
        return ImageUpViewHolder(binding)
    }

    inner class ImageUpViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var activeImage = view.findViewById<ImageView>(R.id.active_img)
        var addGroup = view.findViewById<Group>(R.id.group_add)
        var delButton = view.findViewById<ImageView>(R.id.del_btn)
        var addImage = view.findViewById<ImageView>(R.id.iv_img_add)
        var addText = view.findViewById<TextView>(R.id.tv_add)
        var coverText = view.findViewById<TextView>(R.id.tv_cover)

        /**
         * layoutPosition is read at click time, so callbacks get the cell's current position.
         */
        init {
            view.setOnClickListener {
                if (listener != null) {
                    listener!!.onItemClick(it, layoutPosition)
                }
            }
            // the delete callback receives the whole item view, not the button
            delButton.setOnClickListener {
                if (listener != null) {
                    listener!!.onDeleteClick(view, layoutPosition)
                }
            }
        }
    }

    interface OnItemActionListener {
        fun onItemClick(view: View, position: Int)
        fun onDeleteClick(view: View, position: Int)
    }
}
