/*
 * The adapter copies each list it is given into its own images list and redraws everything. Each
 * cell is built in code: a 96dp square, center-cropped image loaded with Glide, with its level
 * range text under it. A tap on a cell passes that image's url to the callback.
 */
package com.qz.video.activity_new.item

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.qz.video.bean.guard.Images

/**
 * The guardian images an anchor can pick, each with the level range it is for; a tap hands the
 * image's url to [onImageClick].
 */
class GuardImageRvAdapter(
    private val context: Context,
    private val onImageClick: (String) -> Unit
) : RecyclerView.Adapter<GuardImageRvAdapter.ImageHolder>() {

    /**
     * The adapter's own copy, so later changes to the caller's list do not reach the rows.
     */
    private val images = ArrayList<Images>()

    fun setList(list: List<Images>?) {
        images.clear()
        // A null list empties the grid.
        if (list != null) images.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = images.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        // 96dp in pixels; at a density of 3 that is 288px on each side.
        val size = (96 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.gravity = Gravity.CENTER_HORIZONTAL
        val image = ImageView(context)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        root.addView(image, LinearLayout.LayoutParams(size, size))
        val level = TextView(context)
        level.gravity = Gravity.CENTER
        root.addView(level)
        return ImageHolder(root, image, level)
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        val item = images[position]
        Glide.with(context).load(item.url).into(holder.image)
        holder.level.text = item.levelRange
        // An image with a null url loads nothing and ignores taps.
        holder.itemView.setOnClickListener { item.url?.let(onImageClick) }
    }

    /**
     * Keeps the image and level views so binding does not have to look them up again.
     */
    class ImageHolder(view: LinearLayout, val image: ImageView, val level: TextView) : RecyclerView.ViewHolder(view)
}
